package com.norlaria.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.norlaria.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IOSDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachButtonCallsItsListenerWithItsWhichAndDismisses() {
        List<Integer> calls = new ArrayList<>();
        List<DialogInterface> dialogs = new ArrayList<>();
        DialogInterface.OnClickListener record = (d, which) -> {
            dialogs.add(d);
            calls.add(which);
        };

        IOSDialog dialog = new IOSDialog.Builder(activity).setTitle("حذف").setMessage("متأكد؟")
                .setPositiveButton("حذف", record).setNegativeButton("إلغاء", record).show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertSame(dialog, dialogs.get(0));

        IOSDialog second = new IOSDialog.Builder(activity).setTitle("t").setMessage("m")
                .setPositiveButton("ok", record).setNegativeButton("إلغاء", record).show();
        second.findViewById(R.id.cancel_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), calls);

        // A null listener (LibraryFragment's "cancel") still closes the dialog.
        IOSDialog third = new IOSDialog.Builder(activity).setTitle("t").setMessage("m")
                .setPositiveButton("ok", record).setNegativeButton("إلغاء", null).show();
        third.findViewById(R.id.cancel_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(third.isShowing());
        assertEquals(2, calls.size());
    }

    @Test
    public void showsOnlyTheButtonsThatWereSetWithHairlinesBetweenThem() {
        IOSDialog dialog = new IOSDialog.Builder(activity).setTitle("تنبيه").setMessage("نص")
                .setPositiveButton("حسناً", null).setCancelable(false).show();

        assertEquals("تنبيه", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("حسناً", ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.neutral_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.vertical_line_1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.vertical_line_2).getVisibility());

        // Not cancelable: back leaves it open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
