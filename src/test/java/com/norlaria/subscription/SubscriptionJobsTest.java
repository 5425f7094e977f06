package com.norlaria.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.subscription.PaymentActivity;
import com.norlaria.ui.subscription.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import outside.OutsideServers;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    @Test
    public void buyPlan() throws Exception {
        OutsideServers servers = TestEnv.servers();
        Context app = RuntimeEnvironment.getApplication();
        TestEnv.signIn(app, "Sami", "sami@example.com", "secret123");
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.recycler_plans);
        TestEnv.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0); list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        plans.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(plans).getNextStartedActivity();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        pay.findViewById(R.id.btn_confirm_payment).performClick();
        TestEnv.waitFor(() -> pay.isFinishing());
        System.out.println("NEXT " + shadowOf(pay).getNextStartedActivity());
    }
}
