/*
 * Drives account flows under Robolectric: sign-in through an external authorization page and its
 * redirect, email login through AuthViewModel, registration checks, the signed-out profile tab,
 * logout, profile edits, quest rewards with coin and badge events, stats refreshes and coin
 * redemption. Results are checked through screens, toasts, listener callbacks and the token and
 * user name FirebaseAuthManager reports. Most calls are asynchronous, so tests poll with
 * TestEnv.waitFor and pass values out of callbacks through AtomicReference or list holders before
 * asserting.
 */
package com.norlaria.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.GamificationManager;
import com.norlaria.managers.QuestManager;
import com.norlaria.models.QuestItem;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.repository.GamificationRepository;
import com.norlaria.response.RedeemResponse;
import com.norlaria.response.UserStatsResponse;
import com.norlaria.testing.TestEnv;
import com.norlaria.ui.auth.AuthResult;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.auth.RegisterActivity;
import com.norlaria.ui.more.AuthViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
import retrofit2.Response;

/** Signing in and out, the profile tab, quests, the coin shop, stats. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Only the redirect test uses it, to get an authorization code for a given account.
     */
    private OutsideServers servers;
    private Application app;

    /**
     * Runs before every test, so each starts after TestEnv.freshStore() and TestEnv.servers() have
     * been called.
     */
    @Before
    public void setUp() throws Exception {
        TestEnv.freshStore();
        servers = TestEnv.servers();
        app = RuntimeEnvironment.getApplication();
    }

    private static String lastToast() {
        // Reads the message from the R.id.toast_text view in the latest toast's custom layout, so
        // it fits only toasts built with that layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    // The login button opens One2Auth; the redirect back with a code signs in.
    @Test
    public void one2AuthRedirectSignsIn() {
        // setup() takes the activity through create, start and resume, as on a real launch.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.btn_one2auth).performClick();
        // Robolectric records the started intent instead of opening a browser, so the
        // authorization URL can be inspected.
        Intent browser = shadowOf(login).getNextStartedActivity();
        // The redirect target must be the app's own callback URI, the same one the intent built
        // below uses.
        assertEquals("norlaria://auth/callback", browser.getData().getQueryParameter("redirect_uri"));
        // back from the sign-in page without finishing it, the button can be used again
        controller.pause().resume();
        assertTrue(login.findViewById(R.id.btn_one2auth).isEnabled());

        // Builds the intent a browser would send back, with a code the servers accept for account
        // 77.
        Intent redirect = new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlaria://auth/callback?code=" + servers.one2authCode(77, "nour@site.example", "Nour")));
        // Checks that the manifest routes the callback URI to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        // Delivered as a new intent to the running activity, the path taken when the browser
        // returns to an existing login screen.
        controller.newIntent(redirect);
        // The code exchange is asynchronous; success finishes the activity with RESULT_OK.
        TestEnv.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(FirebaseAuthManager.getUserToken(app));
        // A new manager instance must report the signed-in name, so the result outlives the
        // activity.
        assertEquals("nour", new FirebaseAuthManager(app).getUserName());
    }

    @Test
    public void one2AuthBadCodeFailsAndStaysSignedOut() {
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("norlaria://auth/callback?code=used-up"));
        // Here the redirect is the launch intent, covering a login screen started directly from
        // the callback.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, redirect).setup().get();
        TestEnv.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast joins a fixed Arabic prefix with the server's error text.
        assertEquals("فشل تسجيل الدخول: The authorization code is invalid or expired.", lastToast());
        // On failure the screen stays open and no token is stored.
        assertFalse(login.isFinishing());
        assertNull(FirebaseAuthManager.getUserToken(app));
    }

    // Email login has no screen; the view model's path answers a wrong password with the server's message.
    @Test
    public void emailLoginWithWrongPasswordFails() {
        // Creates the account, then the local logout below drops the token, passing null as the
        // listener.
        TestEnv.signIn(app, "Huda", "huda@site.example", "huda-pass-1");
        new FirebaseAuthManager(app).performLocalLogout(null);
        // A plain resumed FragmentActivity supplies the ViewModelStore and lifecycle owner; no
        // login screen is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthViewModel vm = new ViewModelProvider(host).get(AuthViewModel.class);
        AtomicReference<AuthResult> result = new AtomicReference<>();
        // The observer copies each AuthResult into result so the test thread can poll it.
        vm.getAuthResult().observe(host, result::set);
        vm.loginUser("huda@site.example", "wrong-pass");
        TestEnv.waitFor(() -> result.get() != null);
        assertFalse(result.get().isSuccess());
        assertEquals("البريد الإلكتروني أو كلمة المرور غير صحيحة", result.get().getErrorMessage());
        // A failed login leaves no token behind.
        assertNull(FirebaseAuthManager.getUserToken(app));
    }

    // The register form sends nothing while a field is empty.
    @Test
    public void registerWithEmptyNameShowsErrorAndSendsNothing() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.input_email)).setText("rami@site.example");
        ((EditText) register.findViewById(R.id.input_password)).setText("rami-pass-1");
        ((EditText) register.findViewById(R.id.input_password_confirm)).setText("rami-pass-1");
        // Gender is chosen so the empty name is the only missing input.
        register.findViewById(R.id.radio_male).performClick();
        register.findViewById(R.id.btn_register).performClick();
        // Only the name's error line shows; the filled email's error stays hidden.
        assertEquals(View.VISIBLE, register.findViewById(R.id.error_name).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.error_email).getVisibility());
        // An enabled button and no stored token are how the test sees that nothing was sent.
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        assertNull(FirebaseAuthManager.getUserToken(app));
    }

    // Signed out, the profile tab shows the guest row, whose prompt leads to login and register.
    @Test
    public void profileTabSignedOutOffersLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navi)).setSelectedItemId(R.id.profi);
        // The profile page's views appear only after its fragment is attached, so the test waits
        // for the guest row to exist and be visible.
        TestEnv.waitFor(() -> main.findViewById(R.id.loginshow) != null
                && main.findViewById(R.id.loginshow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.logout_button).getVisibility());
        // A signed-out user is shown with the Arabic guest label.
        assertEquals("زائر", ((TextView) main.findViewById(R.id.name_text_view)).getText().toString());

        main.findViewById(R.id.loginshow).performClick();
        // The guest prompt is a dialog whose login button starts LoginActivity.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
    // Logging out revokes at One2Auth and forgets the stored account.
    @Test
    public void logoutForgetsStoredAccount() {
        TestEnv.signIn(app, "Lina", "lina@site.example", "lina-pass-1");
        AtomicReference<String> done = new AtomicReference<>();
        // logoutUser reports through the listener when done; the helper turns that into "ok" or
        // the error text.
        new FirebaseAuthManager(app).logoutUser(listener(done));
        TestEnv.waitFor(() -> done.get() != null);
        assertNull(FirebaseAuthManager.getUserToken(app));
        // With no account stored the manager falls back to the name "Guest".
        assertEquals("Guest", new FirebaseAuthManager(app).getUserName());
    }

    // Saving the profile stores what the server returns; a taken username is refused with its message.
    @Test
    public void editProfileSavesAndRefusesTakenUsername() {
        TestEnv.signIn(app, "Lina", "lina@site.example", "lina-pass-1");
        FirebaseAuthManager auth = new FirebaseAuthManager(app);
        AtomicReference<String> done = new AtomicReference<>();
        // Changes the display name and username; the other arguments are left empty or null.
        auth.updateUserFull(app, "Lina K", "linak", "hello", "", null, null, listener(done));
        TestEnv.waitFor(() -> done.get() != null);
        assertEquals("ok", done.get());
        assertEquals("linak", auth.getUserName());

        // Cleared so the wait below sees only the second call's result.
        done.set(null);
        // The username asked for already belongs to another account on the servers.
        auth.updateUserFull(app, "Lina K", "sara", "hello", "", null, null, listener(done));
        TestEnv.waitFor(() -> done.get() != null);
        assertEquals("اسم المستخدم محجوز", done.get());
        // A refused update leaves the stored username as it was.
        assertEquals("linak", auth.getUserName());
    }

    // A completed quest is claimed once; the stats refresh then reports the coins earned and the
    // badge the first title added earned, which a later refresh lists without announcing it again.
    @Test
    public void claimQuestRewardOnceAndReportCoins() throws Exception {
        TestEnv.signIn(app, "Lina", "lina@site.example", "lina-pass-1");
        String token = FirebaseAuthManager.getUserToken(app);
        // Adds content 1 to favorites through a direct synchronous API call, which sets up the
        // badge checked later.
        ApiClient.getRetrofit(app).create(ApiService.class).toggleLibrary("Bearer " + token, "favorites", "1").execute();
        List<Integer> earned = new ArrayList<>();
        List<String> unlocked = new ArrayList<>();
        // GamificationManager is a shared instance, so this listener receives the coin and badge
        // events fired by the claim below.
        GamificationManager.getInstance(app).setEventListener(new GamificationManager.GamificationEventListener() {
            @Override public void onCoinsEarned(int amount) { earned.add(amount); }
            @Override public void onBadgeUnlocked(UserStatsResponse.BadgeItem badge) { unlocked.add(badge.name); }
            @Override public void onStreakIncreased(int streak) { }
        });
        AtomicReference<List<QuestItem>> quests = new AtomicReference<>();
        AtomicReference<String> outcome = new AtomicReference<>();
        QuestManager.QuestCallback callback = new QuestManager.QuestCallback() {
            @Override public void onQuestsLoaded(List<QuestItem> list) { quests.set(list); }
            @Override public void onRewardClaimed(int progressId, int newCoins) { outcome.set(progressId + ":" + newCoins); }
            @Override public void onError(String message) { outcome.set(message); }
        };
        QuestManager.getInstance(app).loadQuests(token, callback);
        TestEnv.waitFor(() -> quests.get() != null);
        QuestItem done = null;
        // Keeps the last quest that is completed but not yet claimed; in this data it has progress
        // id 4.
        for (QuestItem q : quests.get()) if (q.isCompleted && !q.isClaimed) done = q;
        assertEquals(4, done.progressId);

        QuestManager.getInstance(app).claimReward(token, done, callback);
        // Waits for three separate signals: the claim callback, the coin event and the badge
        // event.
        TestEnv.waitFor(() -> outcome.get() != null && !earned.isEmpty() && !unlocked.isEmpty());
        // Formatted as progressId:newCoins, so claiming quest 4 leaves the balance at 5.
        assertEquals("4:5", outcome.get());
        assertEquals(List.of(5), earned);
        // The local coin count matches the single earned event of 5.
        assertEquals(5, GamificationManager.getInstance(app).getLocalCoins());
        assertEquals(List.of("جامع الأعمال"), unlocked);

        // what the profile tab's grid is given (the tab itself can't be opened signed in, see the README)
        AtomicReference<UserStatsResponse> stats = new AtomicReference<>();
        GamificationManager.getInstance(app).refreshStats(token, new GamificationManager.StatsCallback() {
            @Override public void onStatsUpdated(UserStatsResponse s) { stats.set(s); }
            @Override public void onError(String error) { }
        });
        TestEnv.waitFor(() -> stats.get() != null);
        // The refreshed stats list the one badge, dated today by the device's default time zone.
        assertEquals(1, stats.get().badges.size());
        assertEquals(java.time.LocalDate.now().toString(), stats.get().badges.get(0).date);
        // Still one entry: the refresh lists the badge without firing onBadgeUnlocked again.
        assertEquals(List.of("جامع الأعمال"), unlocked);

        // a refused refresh reaches the caller's onError, which hides the tab's spinner
        AtomicReference<String> refused = new AtomicReference<>();
        // A token the server refuses; only the onError call is awaited, not its text.
        GamificationManager.getInstance(app).refreshStats("expired-token", new GamificationManager.StatsCallback() {
            @Override public void onStatsUpdated(UserStatsResponse s) { }
            @Override public void onError(String error) { refused.set(error); }
        });
        TestEnv.waitFor(() -> refused.get() != null);

        // Reset so the wait sees only the second claim's outcome.
        outcome.set(null);
        QuestManager.getInstance(app).claimReward(token, done, callback);
        TestEnv.waitFor(() -> outcome.get() != null);
        // A second claim of the same quest is refused and comes back through onError.
        assertEquals("Already claimed or invalid", outcome.get());
    }

    // The shop lists the server's options; buying without enough coins is refused and costs nothing.
    @Test
    public void redeemWithoutEnoughCoinsIsRefused() throws Exception {
        TestEnv.signIn(app, "Lina", "lina@site.example", "lina-pass-1");
        String token = FirebaseAuthManager.getUserToken(app);
        GamificationRepository shop = new GamificationRepository(app);
        // The repository returns Retrofit calls, run here synchronously with execute(); the "day"
        // option costs 100 coins.
        assertEquals(100, shop.getRedeemOptions(token).execute().body().options.get("day").coins);
        Response<RedeemResponse> answer = shop.redeemCoins(token, "day").execute();
        // The purchase is refused with the Arabic message and the balance reported stays at 0.
        assertFalse(answer.body().success);
        assertEquals("لا تملك عملات كافية", answer.body().message);
        assertEquals(0, answer.body().newCoins);
    }

    /**
     * Turns an AuthListener into one string, "ok" on success or else the error text, so a test
     * waits for any non-null value and then checks which arrived.
     */
    private static com.norlaria.ui.auth.AuthListener listener(AtomicReference<String> done) {
        return new com.norlaria.ui.auth.AuthListener() {
            @Override public void onSuccess() { done.set("ok"); }
            @Override public void onFailure(String error) { done.set(error); }
        };
    }
}
