// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth, not served here): the result of a
// sign-in task.
package com.google.firebase.auth;

/**
 * Has only getUser, while the real interface also provides getAdditionalUserInfo and
 * getCredential.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
