/*
 * Launches the app's launcher activity in a Robolectric sandbox against the outside servers,
 * follows the splash to the screen it starts, and prints and saves each screen. run starts the
 * servers, puts the app on Wi-Fi and grants the notification permission. It then builds the
 * activity the manifest marks as launcher, waits for the splash to start another activity, and
 * builds that one from the same intent. show prints the view tree through dump and writes a PNG of
 * the same decor view through save. The native graphics mode and fixed-size qualifier give save a
 * real bitmap to draw into.
 */
package com.norlaria.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.testing.TestEnv;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import outside.OutsideServers;

/** Not a test (surefire skips the name): RunApp drives it through JUnit to get a Robolectric sandbox. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    @Test
    public void run() throws Exception {
        OutsideServers servers = OutsideServers.start(); // the app's backend and the other outside servers
        System.out.println("Outside servers: backend " + servers.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Set before launch, so the splash's checks run with a connection.
        TestEnv.onWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // The launcher is looked up from the manifest's launch intent rather than a fixed class,
        // so whichever activity is marked as launcher is the one driven.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the decor view is measured and laid out
        // before show reads its size.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        show(splash, "target/run-app-splash.png");

        // The splash checks the device, loads Remote Config and the server info, then opens the next screen.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // get removes the intent that peek only looked at. Robolectric does not start it, so the
        // next screen is built by hand from this intent, extras included.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // A timeout in waitFor surfaces as AssertionError; catching it lets an empty home grid
        // still be printed and saved instead of ending the run.
        try {
            TestEnv.waitFor(() -> {
                RecyclerView grid = screen.findViewById(R.id.recyclerView); // the home tab's grid
                return grid != null && grid.getChildCount() > 0;
            });
        } catch (AssertionError e) {
            System.out.println("(the home grid is still empty)");
        }
        show(screen, "target/run-app-main.png");
    }

    static void show(Activity activity, String png) throws Exception {
        System.out.println("Screen " + activity.getComponentName().flattenToShortString()
                + " in " + activity.getApplication().getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        save(root, png);
    }

    static void dump(View v, String indent) {
        // Only TextView and its subclasses get their text quoted.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Views without an id report NO_ID (-1), so they print no id; any other id prints its
        // resource entry name.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first, in child index order; each level adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    static void save(View root, String path) throws Exception {
        // createBitmap rejects a zero width or height, so the root must already be laid out; at
        // 360x640dp and xhdpi (2x) that is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
