/*
 * Drives the app's entry activities under Robolectric against OutsideServers. It covers
 * SplashScreen's network and environment gates and its update check, MainActivity's handling of
 * push extras, deep links and open_fragment, a tapped push notification, and the page-time trace
 * sent once MainActivity stops. setUp grants the notification permission, clears the process-wide
 * singletons and resets the backend before every test. The activities do work on their own
 * threads, so started activities are awaited through TestEnv.waitFor, which idles the main looper
 * until its condition holds.
 */
package com.norlaria.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.dashboard.UpdateActivity;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.tools.CryptoManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import outside.OutsideServers;

/** SplashScreen's gates and its way into MainActivity, MainActivity's extras, a push notification, page time. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;
    /**
     * Reset in setUp; only the page-time test reads from it, through its recorded traces.
     */
    private OutsideServers servers;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // no permission screen in between
        TestEnv.freshStore();
        servers = TestEnv.servers();
    }

    /**
     * Waits for the activity to start another one, then takes that intent off the queue. A second
     * call on the same activity therefore waits for the next start instead of returning the first
     * one again.
     */
    private static Intent next(Activity activity) {
        TestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onWifiSplashStoresServerInfoAndOpensMain() {
        TestEnv.onWifi(app);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra("open_fragment")); // the online way in, not the offline one
        // The player URL comes from the server info the online splash fetched and stored; the
        // offline test below expects an empty string instead.
        assertEquals("https://site.example/player.apk", SplashScreen.getplayerdirecturl(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashGoesStraightToMain() {
        // With every network removed the splash takes its offline path: it fetches no server info
        // and passes open_fragment to MainActivity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra("open_fragment"));
        assertEquals("", SplashScreen.getplayerdirecturl(splash)); // no server info fetched
    }

    @Test
    public void bannedAppOrVpnBlocksTheSplash() {
        PackageInfo capture = new PackageInfo();
        // A package installed under this name is enough for the splash to stop.
        capture.packageName = "com.guoshi.httpcanary";
        shadowOf(app.getPackageManager()).installPackage(capture);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertBlocked(splash);

        // The package is removed first, so the second splash is blocked by the VPN transport on
        // the active network alone.
        shadowOf(app.getPackageManager()).deletePackage("com.guoshi.httpcanary");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        assertBlocked(Robolectric.buildActivity(SplashScreen.class).setup().get());
    }

    /**
     * A blocked splash shows a dialog that cannot be cancelled and starts nothing. After the
     * looper has idled once more, no activity has been started and the splash is not finishing.
     */
    private static void assertBlocked(SplashScreen splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable()); // its only button exits the app: not clicked here
        // With a condition that always holds, waitFor only idles the main looper once, so any
        // posted start would have happened before the check below.
        TestEnv.waitFor(() -> true);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void requiredUpdateOpensUpdateActivityAndClosesTheApp() throws Exception {
        // SplashScreen reads the saved update under the key CryptoManager.decrypt("") gives, the key its
        // other settings share, so here the update is stored right before the check runs (offline, after the
        // splash's own way on to MainActivity).
        shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The offline splash's own start of MainActivity is taken off the queue here, so the next
        // start after the check is the update screen.
        next(splash);
        SecureSettingsManager.getInstance(app).putString(CryptoManager.decrypt(""), new JSONObject()
                .put("latest_version", "2.0").put("minimum_version", "1.0").put("update_url", "https://site.example/u")
                .put("is_required", true).put("can_skip", false).toString());
        // The check is called directly through reflection, after the update has been stored, so it
        // reads that JSON: required and not skippable, which the is_forced extra must reflect.
        ReflectionHelpers.callInstanceMethod(splash, "checkUpdateAndGoNext");

        Intent update = next(splash);
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra("is_forced", false));
        assertEquals("2.0", update.getStringExtra("latest_version"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void openVideoExtraAndDeepLinkOpenTheContentPage() {
        // VIDEO_ID is given as a string, and the content page receives it as the int extra
        // content_id, so "7" arrives as 7.
        Intent push = new Intent(app, MainActivity.class).putExtra("OPEN_VIDEO", true).putExtra("VIDEO_ID", "7");
        assertContentPage(Robolectric.buildActivity(MainActivity.class, push).setup().get(), 7);

        // A link with the path /content/12 opens content 12.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/content/12"));
        assertContentPage(Robolectric.buildActivity(MainActivity.class, link).setup().get(), 12);
    }

    private static void assertContentPage(Activity main, int contentId) {
        // Read without waiting, because the content page is started during MainActivity's setup
        // itself.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(contentId, page.getIntExtra("content_id", 0));
    }

    @Test
    public void openFragmentSelectsItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("open_fragment", "search")).setup().get();
        // One idle lets the posted tab switch run; open_fragment "search" is expected to select
        // the discover item.
        TestEnv.waitFor(() -> true);
        assertEquals(R.id.discover, ((BottomNavigationView) main.findViewById(R.id.navi)).getSelectedItemId());
    }

    @Test
    public void notificationOpensItsTarget() throws Exception {
        // A video push first starts MainActivity. That intent is then built into a real
        // MainActivity, whose own start is the content page for id 5.
        open(new JSONObject().put("action_type", "video").put("video_id", "5"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertContentPage(Robolectric.buildActivity(MainActivity.class, main).setup().get(), 5);

        open(new JSONObject().put("action_type", "url").put("url", "site.example/news"));
        assertEquals(Uri.parse("http://site.example/news"), shadowOf(app).getNextStartedActivity().getData());

        open(new JSONObject().put("action_type", "watch_party").put("video_id", "5")); // no room code
        // Nothing at all is started for this push, not even MainActivity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A tap on a push: the OneSignal SDK's own activity reads it and hands it to the app's handler. */
    private static void open(JSONObject additionalData) throws Exception {
        // A fresh UUID goes under "i" on every call, and the additional data goes under "a",
        // inside the custom field of onesignalData.
        String custom = new JSONObject().put("i", java.util.UUID.randomUUID().toString()).put("a", additionalData).toString();
        Intent tap = new Intent().putExtra("androidNotificationId", 1)
                .putExtra("onesignalData", new JSONObject().put("title", "Norlaria").put("alert", "new").put("custom", custom).toString());
        // Setting up the SDK's opened-notification activity delivers the tap. The app's handler
        // then starts its target from the application, which is why the test reads shadowOf(app)
        // and not an activity.
        Robolectric.buildActivity(com.onesignal.NotificationOpenedReceiver.class, tap).setup();
        TestEnv.waitFor(() -> true);
    }

    @Test
    public void pageTimeReachesTheTraceEndpoint() throws Exception {
        TestEnv.onWifi(app);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup();
        Thread.sleep(1100); // TraceManager counts whole seconds of the wall clock
        // The trace is awaited only after MainActivity is paused and stopped, the point at which
        // its time on the page is reported.
        main.pause().stop();

        // Polls the recorded traces for an event whose page_name is MainActivity; waitFor ends the
        // test with an error after 15 seconds.
        TestEnv.waitFor(() -> servers.traces().stream().anyMatch(t ->
                t.getAsJsonObject("event").get("page_name").getAsString().equals("MainActivity")));
    }
}
