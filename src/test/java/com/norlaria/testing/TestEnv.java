package com.norlaria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.norlaria.db.AppDatabase;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.GamificationManager;
import com.norlaria.managers.QuestManager;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.repository.EpisodeSeenRepository;
import com.norlaria.managers.WatchPartyManager;
import com.norlaria.network.ApiClient;
import com.norlaria.ui.auth.AuthListener;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import outside.OutsideServers;

/** What the job tests share: the outside servers' stand-in, a signed-in user, and waiting for background work. */
public final class TestEnv {

    private TestEnv() {
    }

    /** The outside servers, started once per process, with a fresh backend (nothing the app wrote before). */
    public static OutsideServers servers() throws Exception {
        OutsideServers servers = OutsideServers.start();
        servers.reset();
        return servers;
    }

    /** Forgets the app's singletons that hold a context: a previous test's still point at its own application. */
    public static void freshStore() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(SecureSettingsManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EpisodeSeenRepository.class, "instance", null);
        // Made again at once for this test's application: a previous test's HTTP thread still
        // running would otherwise make it for its own (old) application and database.
        SecureSettingsManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(com.norlaria.managers.DownloadManage.class, "instance", null);
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        ReflectionHelpers.setStaticField(GamificationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(QuestManager.class, "instance", null);
        ReflectionHelpers.setStaticField(WatchPartyManager.class, "instance", null);
    }

    /** Gives the device a Wi-Fi network, the kind SplashScreen takes for online (Robolectric's default has none). */
    public static void onWifi(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** Runs the main looper until the condition holds: the app's HTTP calls and threads finish in their own time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no backend call is in flight, then runs the replies that they left for the main looper. */
    public static void settle() {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ApiClient.getRetrofit(org.robolectric.RuntimeEnvironment.getApplication()).callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an account with the backend stand-in and signs in with it as the app does (token stored locally). */
    public static void signIn(Context context, String name, String email, String password) {
        FirebaseAuthManager auth = new FirebaseAuthManager(context);
        AtomicReference<String> done = new AtomicReference<>();
        AuthListener listener = new AuthListener() {
            @Override public void onSuccess() { done.set("ok"); }
            @Override public void onFailure(String error) { done.set(error); }
        };
        auth.registerUser(name, email, password, "male", null, listener);
        waitFor(() -> done.get() != null);
        done.set(null);
        auth.loginUser(email, password, listener);
        waitFor(() -> done.get() != null);
        if (!"ok".equals(done.get())) throw new AssertionError("sign-in failed: " + done.get());
    }
}
