/*
 * Runs the subscription screens end to end against OutsideServers: choosing a plan in
 * SubscriptionActivity, paying in PaymentActivity, and reading, renewing or cancelling it in
 * ManageSubscriptionActivity, plus the download quota check. Each test starts from fresh
 * singletons and a reset backend, and signs in through TestEnv where it needs an account. Payment
 * and time change only through the servers (markPaymentPaid, passDays). ManageSubscriptionActivity
 * is rebuilt after each change and settle() waits for its backend calls, so each assertion reads a
 * screen built from the backend's current answer.
 */
package com.norlaria.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.managers.SubscriptionManager;
import com.norlaria.models.Plan;
import com.norlaria.network.ApiClient;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.subscription.ManageSubscriptionActivity;
import com.norlaria.ui.subscription.PaymentActivity;
import com.norlaria.ui.subscription.SubscriptionActivity;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import outside.OutsideServers;

/** Buying a plan and seeing, renewing or cancelling it: billing is the backend stand-in's, which stays unpaid until a test pays. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    /**
     * The account the signed-in tests register; markPaymentPaid is called with this address to pay
     * for it.
     */
    private static final String EMAIL = "sami@example.com";
    /**
     * A 30-day plan priced 4.99 in the backend's JSON shape, turned into a Plan by Gson for
     * PaymentActivity's PLAN_DATA extra.
     */
    private static final String MONTHLY = "{\"id\":1,\"name\":\"شهري\",\"price\":\"4.99\",\"duration\":30}";

    /**
     * Read when the test instance is made, which JUnit does for each test method, so it is that
     * test's application.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private OutsideServers servers;

    @Before
    public void setUp() throws Exception {
        TestEnv.freshStore();
        servers = TestEnv.servers();
    }

    @Test
    public void buysAPlanThroughKofiAndIsSubscribedOnlyOncePaid() {
        TestEnv.signIn(app, "Sami", EMAIL, "secret123");
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.recycler_plans);
        TestEnv.waitFor(() -> list.getAdapter() != null);
        // The yearly tab lists exactly one plan, so position 0 is the only choice.
        plans.findViewById(R.id.btn_yearly).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        pick(list, 0);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.badge_popular).getVisibility()); // 15 < 39.99 < 50
        assertEquals("اشتراك في سنوي", ((TextView) plans.findViewById(R.id.btn_continue)).getText().toString());
        // Continue starts PaymentActivity with the chosen plan during the click, so its intent is
        // taken below without waiting.
        plans.findViewById(R.id.btn_continue).performClick();

        ActivityController<PaymentActivity> pay =
                Robolectric.buildActivity(PaymentActivity.class, shadowOf(plans).getNextStartedActivity()).setup();
        assertEquals("39.99$", text(pay.get(), R.id.txt_price_tag));
        openKofi(pay.get());
        // Coming back to the payment screen with nothing paid leaves it open and shows no toast.
        pay.pause().resume(); // back from the payment page, nothing paid
        // Waits for the status call made on resume to be answered before those checks.
        settle();
        assertFalse(pay.get().isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // The payment page is opened again and only then marked paid, so the next resume finds it
        // paid.
        openKofi(pay.get());
        assertTrue(servers.markPaymentPaid(EMAIL));
        pay.pause().resume();
        // This time the resume ends with the screen finishing, a success toast, and
        // SubscriptionActivity started.
        TestEnv.waitFor(() -> pay.get().isFinishing());
        assertEquals("تم تفعيل اشتراكك بنجاح!", ShadowToast.getTextOfLatestToast());
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(pay.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfirmedPaymentWaitsThenCountsUntilItsEndDate() {
        TestEnv.signIn(app, "Sami", EMAIL, "secret123");
        PaymentActivity pay = payment();
        // Confirming sends the payment request without paying, so the subscription stays pending
        // until the servers mark it paid.
        pay.findViewById(R.id.btn_confirm_payment).performClick();
        // The request is recorded, then AuthViewModel's status refresh (the one asked for, then the one
        // on the auth state) cannot build its request: its settings key and header names are hidden
        // constants (decrypt("") gives ""), as committed.
        for (int i = 0; i < 2; i++) assertThrows(IllegalArgumentException.class, () -> TestEnv.waitFor(() -> false));

        ManageSubscriptionActivity manage = manage();
        // Before payment the title carries the hourglass and the days line reports that
        // confirmation is awaited.
        assertEquals("شهري ⏳", text(manage, R.id.txt_plan_title));
        assertTrue(text(manage, R.id.txt_days_left).startsWith("بانتظار تأكيد الإدارة"));

        assertTrue(servers.markPaymentPaid(EMAIL));
        manage = manage();
        assertEquals("شهري 🚀", text(manage, R.id.txt_plan_title));
        // Right after payment the 30-day plan shows 29 days left. passDays moves the servers'
        // clock, so 28 more days leave 1, and 2 more after that (30 in all) end it.
        assertEquals("باقي لك 29 يوم من المتعة! 🍿", text(manage, R.id.txt_days_left));

        servers.passDays(28);
        assertTrue(text(manage(), R.id.txt_days_left).startsWith("أوه! باقي 1 أيام فقط"));

        servers.passDays(2);
        manage = manage();
        assertEquals("انتهى اشتراكك. المميزات مقفلة حالياً 🔒", text(manage, R.id.txt_days_left));
        assertEquals("إعادة تفعيل المميزات ⚡", text(manage, R.id.btn_renew));
        // For an ended subscription the renew button leads back to the plan list.
        manage.findViewById(R.id.btn_renew).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelsASubscription() {
        TestEnv.signIn(app, "Sami", EMAIL, "secret123");
        PaymentActivity pay = payment();
        openKofi(pay);
        assertTrue(servers.markPaymentPaid(EMAIL));
        // Once paid, another tap on the payment button opens a dialog about the active
        // subscription instead of a new payment page.
        pay.findViewById(R.id.btn_open_kofi).performClick(); // paying again asks first
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("اشتراك نشط ⭐", text(ShadowDialog.getLatestDialog(), R.id.title));

        ManageSubscriptionActivity manage = manage();
        manage.findViewById(R.id.btn_cancel_request).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The confirm dialog is replaced by a different one, so waiting on identity rather than on
        // null catches the result dialog.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("تم الإلغاء", text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The result dialog's button takes the user to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        // A screen built after cancelling shows the same ended state as one whose end date has
        // passed.
        assertEquals("انتهى اشتراكك. المميزات مقفلة حالياً 🔒", text(manage(), R.id.txt_days_left));
    }

    @Test
    public void paymentFormChecksItsInput() {
        // Signed out: no token and no e-mail; the subscription's own screen closes at once.
        assertTrue(Robolectric.buildActivity(ManageSubscriptionActivity.class).setup().get().isFinishing());
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.recycler_plans);
        TestEnv.waitFor(() -> list.getAdapter() != null);
        View next = plans.findViewById(R.id.btn_continue);
        next.performClick();
        // With no plan picked, continue starts nothing.
        assertNull(shadowOf(plans).getNextStartedActivity());
        pick(list, 0);
        plans.findViewById(R.id.btn_quarterly).performClick(); // another tab drops the choice
        next.performClick();
        assertNull(shadowOf(plans).getNextStartedActivity());
        // The button is disabled while no plan is chosen, which is why the click above did not go
        // on.
        assertFalse(next.isEnabled());
        // Picking again in the quarterly tab lets continue through, and the payment screen names
        // the quarterly plan.
        pick(list, 0);
        next.performClick();

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        assertEquals("ربع سنوي", text(pay, R.id.txt_selected_plan_info));
        pay.findViewById(R.id.btn_confirm_payment).performClick(); // no e-mail: nothing is sent
        assertEquals(View.GONE, pay.findViewById(R.id.loading_overlay).getVisibility());
        // Signed out, preparing the payment gives an error toast instead of opening a page.
        pay.findViewById(R.id.btn_open_kofi).performClick();
        TestEnv.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("تعذر تحضير الدفع، حاول لاحقاً", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadQuotaAsksNothingSignedOut() {
        // A fresh manager with no stored sign-in; its answer is read right after the call, so the
        // expired-token case is reported without waiting for anything.
        SubscriptionManager quota = new SubscriptionManager(app);
        AtomicReference<String> answer = new AtomicReference<>();
        SubscriptionManager.OnDownloadCheckListener listener = new SubscriptionManager.OnDownloadCheckListener() {
            @Override public void onAllowed(int remaining) { answer.set("allowed " + remaining); }
            @Override public void onDenied(String message) { answer.set("denied " + message); }
            @Override public void onError(String error) { answer.set("error " + error); }
            @Override public void onTokenExpired() { answer.set("expired"); }
        };
        quota.checkAndLogDownload(5, 1, listener); // signed out: asks nothing
        assertEquals("expired", answer.get());
    }

    /**
     * Opens PaymentActivity directly with the monthly plan, skipping the plan list.
     */
    private PaymentActivity payment() {
        Intent intent = new Intent(app, PaymentActivity.class).putExtra("PLAN_DATA", new Gson().fromJson(MONTHLY, Plan.class));
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    /**
     * A new screen each time so that it asks the backend again; settle waits for that call and for
     * the callback that fills the views.
     */
    private ManageSubscriptionActivity manage() {
        ManageSubscriptionActivity manage = Robolectric.buildActivity(ManageSubscriptionActivity.class).setup().get();
        settle();
        return manage;
    }

    /** Ko-fi: the backend prepares a payment and the app opens its page in a Custom Tab. */
    private static void openKofi(PaymentActivity pay) {
        // Clicks the payment button, then expects a VIEW intent for a /pay/ page. Taking it off
        // the queue means later checks see only later starts.
        pay.findViewById(R.id.btn_open_kofi).performClick();
        TestEnv.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("/pay/"));
    }

    private static void pick(RecyclerView list, int position) {
        // The row is waited for because the list lays out its items on the main looper after its
        // adapter is set.
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits until the app's backend calls are answered and their callbacks have run. */
    private void settle() {
        // The app's Retrofit client runs on OkHttp, so its dispatcher tells how many backend calls
        // are still running.
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofit(app).callFactory();
        TestEnv.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // One more idle runs the callbacks those calls posted to the main looper.
        TestEnv.waitFor(() -> true);
    }

    /**
     * Reads the text of the view with this id from an activity; the cast expects a TextView there,
     * as does the dialog version below.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
