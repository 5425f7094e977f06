// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here): a plain
// sign-in service with its accounts in memory (one set per process), a current user, sign-out and
// auth-state listeners, which are called on the main thread when added and after each sign-in or
// sign-out. Tasks are the served play-services-tasks ones.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;
    private static Application instanceApp;

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> usersByGoogleToken = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * One instance per process, that is per Application: a new Application (as each Robolectric
     * test makes) starts with a fresh instance, as a new process would.
     */
    public static synchronized FirebaseAuth getInstance() {
        Application app = ActivityThread.currentApplication();
        // A new Application gets a fresh instance with no accounts and no current user, while real
        // Firebase keeps the signed-in user on disk across processes.
        if (instance == null || instanceApp != app) {
            instance = new FirebaseAuth();
            instanceApp = app;
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user;
        synchronized (this) {
            user = usersByEmail.get(email);
            if (user == null || !passwords.get(email).equals(password)) {
                return Tasks.forException(new Exception("The email or the password is wrong."));
            }
        }
        return signedIn(user);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        FirebaseUser user;
        synchronized (this) {
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("An email and a password are needed."));
            }
            if (usersByEmail.containsKey(email)) {
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            }
            user = new FirebaseUser(UUID.randomUUID().toString(), email);
            usersByEmail.put(email, user);
            passwords.put(email, password);
        }
        return signedIn(user);
    }

    /** Signs in the account of the credential's Google ID token, making it on first use. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            if (credential == null || credential.idToken == null || credential.idToken.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("The credential has no ID token."));
            }
            user = usersByGoogleToken.get(credential.idToken);
            if (user == null) {
                user = new FirebaseUser(UUID.randomUUID().toString(), null);
                usersByGoogleToken.put(credential.idToken, user);
            }
        }
        return signedIn(user);
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        setCurrentUser(user);
        // Returns a task that is already complete, while real Firebase completes sign-in tasks
        // later, after a call to its servers.
        return Tasks.forResult(() -> user);
    }

    private void setCurrentUser(FirebaseUser user) {
        List<AuthStateListener> toCall;
        synchronized (this) {
            currentUser = user;
            toCall = new ArrayList<>(listeners);
        }
        for (AuthStateListener l : toCall) {
            mainHandler.post(() -> l.onAuthStateChanged(this));
        }
    }
}
