// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth, not served here): what
// GoogleAuthProvider makes from a Google ID token.
package com.google.firebase.auth;

/**
 * Holds only an ID token, while the real class is abstract and provides getProvider and
 * getSignInMethod.
 */
public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
