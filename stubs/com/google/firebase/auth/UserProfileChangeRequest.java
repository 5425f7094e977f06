// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Auth, not served here).
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {

    final String displayName;
    final boolean displayNameSet;
    final Uri photoUri;
    final boolean photoUriSet;

    private UserProfileChangeRequest(Builder b) {
        displayName = b.displayName;
        displayNameSet = b.displayNameSet;
        photoUri = b.photoUri;
        photoUriSet = b.photoUriSet;
    }

    public static class Builder {
        private String displayName;
        private boolean displayNameSet;
        private Uri photoUri;
        private boolean photoUriSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            displayNameSet = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
