// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth, not served here). The
// in-memory FirebaseAuth keeps one account per ID token; the token is not checked with Google.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is ignored here.
        return new AuthCredential(idToken);
    }
}
