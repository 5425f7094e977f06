package com.norlaria.ui.more;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norlaria.SplashScreen;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.ui.auth.AuthListener;
import com.norlaria.ui.auth.AuthResult;
import com.norlaria.ui.tools.CryptoManager;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AuthViewModel extends AndroidViewModel {

    private final MutableLiveData<AuthResult> authResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<AuthResult> updateResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<FirebaseUser> currentUserLiveData = new MutableLiveData<>();
    private final MutableLiveData<AuthviewState> authState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isSubscribedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> SubscribeStatusLiveData = new MutableLiveData<>();
    private final FirebaseAuthManager firebaseAuthManager;
    private final OkHttpClient client;
    private final FirebaseAuth.AuthStateListener authStateListener;

    public static class AuthviewState {
        public final boolean isAuthenticated;
        public final String displayName;
        public final String username;
        public final String email;
        public final String avatar;
        public final String provider;
        public final String cover;
        public final String bio;

        public AuthviewState(boolean isAuthenticated, String displayName, String username,
                             String email, String avatar, String provider,
                             String cover, String bio) {
            this.isAuthenticated = isAuthenticated;
            this.displayName = displayName;
            this.username = username;
            this.email = email;
            this.avatar = avatar;
            this.provider = provider;
            this.cover = cover;
            this.bio = bio;
        }
    }

    public AuthViewModel(@NonNull Application application) {
        super(application);
        this.firebaseAuthManager = new FirebaseAuthManager(application);
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        authStateListener = auth -> refreshUserData();
        firebaseAuthManager.addAuthStateListener(authStateListener);

        refreshUserData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        firebaseAuthManager.removeAuthStateListener(authStateListener);
    }

    public void fetchCurrentUser() {
        FirebaseUser user = firebaseAuthManager.getCurrentUser();
        currentUserLiveData.postValue(user);
        refreshUserData();
    }

    public void clearSession() {
        clearSubscriptionData();
        firebaseAuthManager.logoutUser(null);
        authState.postValue(new AuthviewState(false, null, null, null, null, null, null, null));
    }

    public void refreshUserData() {
        boolean isSubscribed = SplashScreen.isUserSubscribed(getApplication());
        String statusSubscribed = SplashScreen.getUserStatusSubscribed(getApplication());

        isSubscribedLiveData.postValue(isSubscribed);
        SubscribeStatusLiveData.postValue(statusSubscribed);

        FirebaseUser user = firebaseAuthManager.getCurrentUser();
        currentUserLiveData.postValue(user);

        SecureSettingsManager secureSettings = SecureSettingsManager.getInstance(getApplication());
        String serverToken = secureSettings.getString("server_token", null);
        int userId = secureSettings.getInt("user_id", 0);

        if (serverToken != null) {
            updateAuthStateFromSecureSettings(secureSettings);
            if (userId > 0) {
                OneSignal.setExternalUserId(String.valueOf(userId));
            }
        } else {
            clearSubscriptionData();
            OneSignal.removeExternalUserId();
            authState.postValue(new AuthviewState(false, null, null, null, null, null, null, null));
        }
    }

    private void updateAuthStateFromSecureSettings(SecureSettingsManager secureSettings) {
        fetchSubscriptionStatus();
        String displayName = secureSettings.getString("user_name", "User");
        String email = secureSettings.getString("user_email", "");
        String username = secureSettings.getString("user_username", "");
        String photoUrl = secureSettings.getString("user_avatar", null);
        String cover = secureSettings.getString("user_cover", "");
        String bio = secureSettings.getString("user_bio", "");
        String provider = "custom";

        authState.postValue(new AuthviewState(true, displayName, username, email, photoUrl, provider, cover, bio));
    }

    public void fetchSubscriptionStatus() {
        fetchSubscriptionStatus(null);
    }

    public void fetchSubscriptionStatus(@Nullable Runnable onComplete) {
        Context appContext = getApplication().getApplicationContext();
        String currentSignature = SplashScreen.EnvironmentGuardian.getCertificateSHA256Fingerprint(appContext);

        SecureSettingsManager secureSettings = SecureSettingsManager.getInstance(appContext);
        String apiUrl = secureSettings.getString(CryptoManager.decrypt(""), null);
        String token = secureSettings.getString("server_token", null);

        if (apiUrl == null || token == null) {
            saveSubscriptionStatus(false, null, "free");
            if (onComplete != null) onComplete.run();
            return;
        }

        String endpoint = apiUrl + CryptoManager.decrypt("");
        Request request = new Request.Builder()
                .url(endpoint)
                .addHeader("X-App-Signature", currentSignature)
                .addHeader(CryptoManager.decrypt(""), SplashScreen.API_KEY)
                .addHeader(CryptoManager.decrypt(""), "Bearer " + token)
                .addHeader(CryptoManager.decrypt(""), CryptoManager.decrypt(""))
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onComplete != null) onComplete.run();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        JSONObject obj = new JSONObject(json);
                        boolean isSubscribed = obj.optBoolean("is_subscribed", false);
                        String dateSubscribed = obj.optString("ends_at", null);
                        String statusSubscribed = obj.optString("status", null);
                        saveSubscriptionStatus(isSubscribed, dateSubscribed, statusSubscribed);
                    } else if (response.code() == 401) {
                        saveSubscriptionStatus(false, null, "free");
                    }
                } catch (Exception e) {
                    Log.e("AuthViewModel", "JSON Error", e);
                } finally {
                    if (onComplete != null) onComplete.run();
                }
            }
        });
    }
    private void saveSubscriptionStatus(boolean isSubscribed, String endsAt, String status) {
        SecureSettingsManager secureSettings = SecureSettingsManager.getInstance(getApplication());
        secureSettings.putBoolean(CryptoManager.decrypt(""), isSubscribed);
        secureSettings.putString(CryptoManager.decrypt(""), endsAt);
        secureSettings.putString(CryptoManager.decrypt(""), status);
        isSubscribedLiveData.postValue(isSubscribed);
        SubscribeStatusLiveData.postValue(status);
    }

    private void clearSubscriptionData() {
        SecureSettingsManager secureSettings = SecureSettingsManager.getInstance(getApplication());
        secureSettings.remove(CryptoManager.decrypt(""));
        secureSettings.remove(CryptoManager.decrypt(""));
        secureSettings.remove(CryptoManager.decrypt(""));
        isSubscribedLiveData.postValue(false);
        SubscribeStatusLiveData.postValue("free");
    }

    public LiveData<AuthResult> getAuthResult() {
        return authResultLiveData;
    }
    public LiveData<AuthResult> getUpdateResult() {
        return updateResultLiveData;
    }
    public LiveData<FirebaseUser> getCurrentUser() {
        return currentUserLiveData;
    }
    public LiveData<AuthviewState> getAuthState() {
        return authState;
    }
    public LiveData<Boolean> getIsSubscribed() {
        return isSubscribedLiveData;
    }
    public LiveData<String> getStatusSubscribed() {
        return SubscribeStatusLiveData;
    }


    public void startOne2AuthLogin(Context context) {
        firebaseAuthManager.startOne2AuthLogin(context);
    }

    public void handleOne2AuthCode(String code) {
        firebaseAuthManager.exchangeCodeForToken(code, new AuthListener() {
            @Override public void onSuccess() {
                authResultLiveData.postValue(new AuthResult(true, "Login Success"));
                refreshUserData();
            }
            @Override public void onFailure(String e) {
                authResultLiveData.postValue(new AuthResult(false, e));
            }
        });
    }


    public void logout() {
        clearSubscriptionData();
        firebaseAuthManager.logoutUser(new AuthListener() {
            @Override
            public void onSuccess() {
                authResultLiveData.postValue(new AuthResult(true, "Logged out"));
                refreshUserData();
            }
            @Override
            public void onFailure(String error) {
                authResultLiveData.postValue(new AuthResult(true, "Logged out locally"));
                refreshUserData();
            }
        });
    }

    public void updateUser(String name, String username, String userbio, String currentPassword,
                           Bitmap selectedAvatarBitmap, Bitmap selectedCoverBitmap) {
        firebaseAuthManager.updateUserFull(getApplication().getApplicationContext(), name, username,
                userbio, currentPassword, selectedAvatarBitmap, selectedCoverBitmap,
                new AuthListener() {
                    @Override
                    public void onSuccess() {
                        updateResultLiveData.postValue(new AuthResult(true, null));
                        refreshUserData();
                    }

                    @Override
                    public void onFailure(String error) {
                        updateResultLiveData.postValue(new AuthResult(false, error));
                    }
                });
    }

    public void loginWithGoogle(String idToken) {
        firebaseAuthManager.signInWithGoogle(idToken, "male",new AuthListener() {
            @Override public void onSuccess() {
                authResultLiveData.postValue(new AuthResult(true, null));
                refreshUserData();
            }

            @Override
            public void onFailure(String error) {
                authResultLiveData.postValue(new AuthResult(false, error));
            }
        });
    }

    public void registerUser(String email, String password, String displayName, String sex, Bitmap selectedImage) {
        firebaseAuthManager.registerUser(displayName, email, password, sex, selectedImage, new AuthListener() {
            @Override
            public void onSuccess() {
                authResultLiveData.postValue(new AuthResult(true, null));
                refreshUserData();
            }
            @Override
            public void onFailure(String error) {
                authResultLiveData.postValue(new AuthResult(false, error));
            }
        });
    }

    public void loginUser(String email, String password) {
        firebaseAuthManager.loginUser(email, password, new AuthListener() {
            @Override
            public void onSuccess() {
                authResultLiveData.postValue(new AuthResult(true, null));
                refreshUserData();
            }
            @Override
            public void onFailure(String error) {
                authResultLiveData.postValue(new AuthResult(false, error));
            }
        });
    }

    public void loginOrRegisterWithGoogle(FirebaseUser user, String selectedSex) {
        if (user == null) return;
        firebaseAuthManager.registerOrLoginGoogleUser(user, selectedSex, new AuthListener() {
            @Override
            public void onSuccess() {
                authResultLiveData.postValue(new AuthResult(true, null));
                refreshUserData();
            }

            @Override
            public void onFailure(String error) {
                authResultLiveData.postValue(new AuthResult(false, error));
            }
        });
    }
}
