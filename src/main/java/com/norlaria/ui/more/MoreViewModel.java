package com.norlaria.ui.more;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.SecureSettingsManager;

public class MoreViewModel extends AndroidViewModel {

    public static class AuthState {
        public final boolean isAuthenticated;
        public final String displayName;
        public final String email;
        public final String avatar;

        public AuthState(boolean isAuthenticated, String displayName, String email, String avatar) {
            this.isAuthenticated = isAuthenticated;
            this.displayName = displayName;
            this.email = email;
            this.avatar = avatar;
        }
    }

    private final MutableLiveData<AuthState> authState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> logoutEvent = new MutableLiveData<>();
    private final FirebaseAuthManager authManager;
    private final FirebaseAuth.AuthStateListener authStateListener;

    public MoreViewModel(@NonNull Application application) {
        super(application);

        authManager = new FirebaseAuthManager(application);
        authStateListener = auth -> updateAuthState(auth.getCurrentUser());

        authManager.addAuthStateListener(authStateListener);

        refreshUserData();
    }

    public LiveData<Boolean> getLogoutEvent() {
        return logoutEvent;
    }

    public void refreshUserData() {
        FirebaseUser currentUser = authManager.getCurrentUser();
        updateAuthState(currentUser);
    }

    private void updateAuthState(@Nullable FirebaseUser user) {
        if (user != null) {
            String avatar = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : getUserAvatar(getApplication());
            authState.postValue(new AuthState(true, user.getDisplayName(), user.getEmail(), avatar));
        } else {
            authState.postValue(new AuthState(false, null, null, null));
        }
    }

    public LiveData<AuthState> getAuthState() {
        return authState;
    }

    private String getUserAvatar(Context context) {
        SecureSettingsManager secureSettings = SecureSettingsManager.getInstance(context);
        return secureSettings.getString("user_avatar", "");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        authManager.removeAuthStateListener(authStateListener);
    }
}
