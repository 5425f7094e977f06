/*
 * Robolectric tests of the update screen. Each test launches UpdateActivity with the same message,
 * download link and version extras, changing only the forced flag. Each then checks whether the
 * user can get past the screen to MainActivity.
 */
package com.norlaria.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norlaria.MainActivity;
import com.norlaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateActivityTest {

    private UpdateActivity launch(boolean forced) {
        // The download link is a loopback address. These tests only check where the screen lets
        // the user go, not the download.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("message", "نسخة جديدة")
                .putExtra("update_url", "http://127.0.0.1:1/app.apk")
                .putExtra("is_forced", forced)
                .putExtra("latest_version", "9.9.9");
        // setup() takes the activity through create, start and resume, so its views and back
        // handling exist before any assertion.
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    @Test
    public void forcedUpdateOffersNoWayIntoTheApp() {
        UpdateActivity activity = launch(true);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_skip).getVisibility());

        // On a forced update, back finishes the screen and starts no activity, so the user leaves
        // the app instead of entering it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skippableUpdateContinuesToMainScreen() {
        UpdateActivity activity = launch(false);
        View skip = activity.findViewById(R.id.btn_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertFalse(activity.isFinishing());

        skip.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK starts MainActivity in a cleared task, so the update screen is not left
        // beneath it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
