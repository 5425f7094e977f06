package com.norlaria.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norlaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorDialogTest {

    @Test
    public void aTapHidesTheOverlayAndReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorDialog errorDialog = new ErrorDialog(activity);
        int[] reloads = {0};
        errorDialog.setOnReloadClickListener(() -> reloads[0]++);
        errorDialog.hide(); // called from onDestroy whether or not it shows

        errorDialog.show("", android.R.drawable.ic_dialog_alert);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(View.GONE, shown.findViewById(R.id.error_message).getVisibility());

        errorDialog.show("جاري تحضير الرابط...", android.R.drawable.ic_dialog_alert);
        assertEquals("جاري تحضير الرابط...", ((TextView) shown.findViewById(R.id.error_message)).getText().toString());

        ((View) shown.findViewById(R.id.error_image).getParent()).performClick();
        assertFalse(shown.isShowing());
        assertEquals(1, reloads[0]);
    }
}
