/*
 * Signs users in, registers them, updates their profiles and signs them out, working against both
 * the app's own server (through ApiClient and ApiService) and Firebase Authentication. Each
 * successful server login or registration hands the returned token and User to
 * saveUserDataLocally, which writes them to SecureSettingsManager under the key constants. The
 * getters and getUserToken read those values back, and performLocalLogout removes them. The OAuth
 * path has two steps: startOne2AuthLogin opens the authorization page in a browser, and
 * exchangeCodeForToken trades the resulting code for the OAuth user and then logs that user in to
 * the backend. Results of the network flows reach the caller's AuthListener through postSuccess or
 * postFailure, from inside the asynchronous callbacks.
 */
package com.norlaria.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.norlaria.models.User;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.GoogleLoginRequest;
import com.norlaria.request.LoginRequest;
import com.norlaria.request.One2AuthLoginRequest;
import com.norlaria.request.RegisterRequest;
import com.norlaria.request.UpdateRequest;
import com.norlaria.response.LoginResponse;
import com.norlaria.response.OAuthResponse;
import com.norlaria.response.RegisterResponse;
import com.norlaria.response.UpdateResponse;
import com.norlaria.ui.auth.AuthListener;
import com.norlaria.ui.tools.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance wraps the shared FirebaseAuth singleton and the stored session, so several
 * instances see the same signed-in state.
 */
public class FirebaseAuthManager {

    private final FirebaseAuth mAuth;
    /**
     * Held as the application context so the manager keeps no reference to the Activity that
     * created it, and so it can be used from callbacks that outlive that Activity.
     */
    private final Context context;

    /**
     * Keys under which the session is stored in SecureSettingsManager. They are public so other
     * classes read the same entries. The name and email keys are written as the literals
     * "user_name" and "user_email" instead of constants.
     */
    public static final String PREFS_NAME = "app_prefs";
    public static final String USER_USERNAME = "user_username";
    public static final String USER_ID = "user_id";
    public static final String KEY_TOKEN = "server_token";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_COVER = "user_cover";
    public static final String BIO = "user_bio";

    /**
     * Kept in encrypted form and turned into the authorization endpoint by CryptoManager.decrypt
     * only when a login starts.
     */
    private static final String AUTH_URL = "DiKghWtyqUPW7Ww9zFjgLTnuB/HIDSimW/VnYDKRM7jGSzn1FUL6o0izldNd3+Tq";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /**
     * Sent both in the authorization URL and in the token exchange; under OAuth the two
     * redirect_uri values must match, or the exchange is rejected.
     */
    private static final String REDIRECT_URI = "norlaria://auth/callback";

    private ApiService one2AuthService;


    /**
     * Builds the Retrofit service for the OAuth host on first use and reuses it afterwards. It is
     * kept apart from ApiClient's instance, so requests to that host go through a bare
     * OkHttpClient.
     */
    private ApiService getOne2AuthService() {
        if (one2AuthService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://one2auth.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient()) // استخدام عميل بسيط بدون توكن
                    .build();
            one2AuthService = retrofit.create(ApiService.class);
        }
        return one2AuthService;
    }



    public FirebaseAuthManager(Context context) {
        this.context = context.getApplicationContext();
        this.mAuth = FirebaseAuth.getInstance();
    }

    public FirebaseUser getCurrentUser() {
        return mAuth.getCurrentUser();
    }

    public String getUserID() {
        // The id is stored as an int, so before login or after logout this returns "0" instead of
        // null.
        return String.valueOf(SecureSettingsManager.getInstance(context).getInt(USER_ID, 0));
    }

    public String getUserName() {
        // Falls back to "Guest" when no username has been saved.
        return SecureSettingsManager.getInstance(context).getString(USER_USERNAME, "Guest");
    }

    public String getUserAvatar() {
        // Returns an empty string, not null, when no avatar URL is saved.
        return SecureSettingsManager.getInstance(context).getString(USER_AVATAR, "");
    }

    public void addAuthStateListener(FirebaseAuth.AuthStateListener listener) {
        mAuth.addAuthStateListener(listener);
    }

    public void removeAuthStateListener(FirebaseAuth.AuthStateListener listener) {
        mAuth.removeAuthStateListener(listener);
    }

    public void startOne2AuthLogin(Context activityContext) {
        // Builds an authorization-code request by appending client_id, redirect_uri and
        // response_type=code to the decrypted endpoint.
        Uri uri = Uri.parse(CryptoManager.decrypt(AUTH_URL))
                .buildUpon()
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "code")
                .build();

        try {
            // Tries a Custom Tab first and falls back to a plain ACTION_VIEW intent if launching
            // the tab throws.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(activityContext, uri);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets startActivity succeed even when activityContext is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityContext.startActivity(intent);
            } catch (Exception ex) {

            }
        }
    }


    /**
     * Posts grant_type "authorization_code" with the client credentials, redirect URI and code.
     * Only the user object of the OAuth response is used. The listener hears nothing until the
     * backend login in loginToBackendServer finishes, or until this step fails.
     */
    public void exchangeCodeForToken(String code, AuthListener listener) {
        getOne2AuthService().exchangeToken(
                "authorization_code",
                CLIENT_ID,
                CLIENT_SECRET,
                REDIRECT_URI,
                code
        ).enqueue(new Callback<OAuthResponse>() {
            @Override
            public void onResponse(Call<OAuthResponse> call, Response<OAuthResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("One2Auth", "OAuth Success. Getting Backend Token...");

                    User oauthUser = response.body().getUser();
                    loginToBackendServer(oauthUser, listener);

                } else {
                    Log.e("One2Auth", "OAuth Failed: " + response.code());
                    handleErrorResponse(response.errorBody(), listener);
                }
            }

            @Override
            public void onFailure(Call<OAuthResponse> call, Throwable t) {
                postFailure(listener, "One2Auth Connection Error: " + t.getMessage());
            }
        });
    }

    /**
     * Maps the OAuth user to a One2AuthLoginRequest, turning the numeric id into a string. On
     * success it stores the server's token and user before reporting success, so the session is
     * readable once onSuccess runs.
     */
    private void loginToBackendServer(User oauthUser, AuthListener listener) {
        ApiService backendService = ApiClient.getRetrofit(context).create(ApiService.class);

        One2AuthLoginRequest request = new One2AuthLoginRequest(
                String.valueOf(oauthUser.getId()),
                oauthUser.getEmail(),
                oauthUser.getName(),
                oauthUser.getAvatar()
        );

        backendService.one2authBackendLogin(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("AuthManager", "Backend Login Success!");

                    saveUserDataLocally(response.body().getToken(), response.body().getUser());

                    postSuccess(listener);
                } else {
                    Log.e("AuthManager", "Backend Sync Failed");
                    handleErrorResponse(response.errorBody(), listener);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                postFailure(listener, "Backend Connection Error: " + t.getMessage());
            }
        });
    }

    /**
     * Sends the stored token as a Bearer header to the OAuth service's revoke call. Both
     * callbacks, including an HTTP error or a network failure, fall through to performLocalLogout,
     * so the device is always signed out locally. With no stored token, the revoke call is
     * skipped.
     */
    public void logoutUser(AuthListener listener) {
        String token = getUserToken(context);

        if (token != null) {
            getOne2AuthService().revokeToken("Bearer " + token).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Log.d("AuthManager", "Token revoked on server");
                    performLocalLogout(listener);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("AuthManager", "Revoke failed on network, forcing local logout");
                    performLocalLogout(listener);
                }
            });
        } else {
            performLocalLogout(listener);
        }
    }

    /**
     * Signs out of Firebase and deletes every key that saveUserDataLocally writes, including the
     * two literal keys. Any key added there must also be removed here, or it survives logout. The
     * listener may be null.
     */
    public void performLocalLogout(AuthListener listener) {
        mAuth.signOut();

        SecureSettingsManager.getInstance(context).remove(KEY_TOKEN);
        SecureSettingsManager.getInstance(context).remove(USER_ID);
        SecureSettingsManager.getInstance(context).remove("user_name");
        SecureSettingsManager.getInstance(context).remove("user_email");
        SecureSettingsManager.getInstance(context).remove(USER_AVATAR);
        SecureSettingsManager.getInstance(context).remove(USER_USERNAME);
        SecureSettingsManager.getInstance(context).remove(USER_COVER);
        SecureSettingsManager.getInstance(context).remove(BIO);

        if (listener != null) listener.onSuccess();
    }

    /**
     * Sends the password twice, as password and as confirmation. On server success it saves the
     * session and then creates a Firebase account with the same email and password. The listener's
     * success therefore waits for the Firebase step. The outer catch covers errors thrown before
     * the request is queued, such as in bitmap compression.
     */
    public void registerUser(String name, String email, String password, String sex, Bitmap selectedAvatarBitmap, AuthListener listener) {
        try {
            ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);

            String avatarBase64 = null;

            if (selectedAvatarBitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect. The bytes become a data
                // URI of the form "data:image/png;base64,...". NO_WRAP keeps the Base64 on one
                // line.
                selectedAvatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imageBytes = baos.toByteArray();

                avatarBase64 = "data:image/png;base64," +
                        Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }

            RegisterRequest request = new RegisterRequest(
                    name,
                    email,
                    password,
                    password,
                    sex,
                    avatarBase64
            );

            apiService.registerUser(request).enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            RegisterResponse body = response.body();

                            // The session is saved before the Firebase account exists, so a
                            // Firebase failure after this point leaves the server session stored.
                            saveUserDataLocally(body.getToken(), body.getUser());

                            createFirebaseUser(
                                    name,
                                    email,
                                    password,
                                    body.getUser().getAvatar(),
                                    listener
                            );

                        } else {
                            handleErrorResponse(response.errorBody(), listener);
                        }
                    } catch (Exception e) {
                        postFailure(listener, e.getLocalizedMessage());
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    postFailure(listener, "خطأ: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            postFailure(listener, "Unexpected error: " + e.getLocalizedMessage());
        }
    }

    /**
     * Builds a Firebase credential from the Google ID token alone, with no access token. Only
     * after Firebase accepts it does the backend registration or login run.
     */
    public void signInWithGoogle(String idToken, String sex, AuthListener listener) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = mAuth.getCurrentUser();
                if (firebaseUser != null) {
                    registerOrLoginGoogleUser(firebaseUser, sex, listener);
                } else {
                    postFailure(listener, "فشل العثور على المستخدم");
                }
            } else {
                // requireNonNull throws if a failed task carries no exception, instead of passing
                // a null message on.
                postFailure(listener, "فشل تسجيل دخول جوجل: " + Objects.requireNonNull(task.getException()).getMessage());
            }
        });
    }


    /**
     * Runs on a new thread because the profile photo is fetched with a blocking HttpURLConnection,
     * which Android forbids on the main thread. Retrofit's enqueue callbacks arrive on the main
     * thread on Android. A failure in the outer catch, however, reports from this background
     * thread.
     */
    public void registerOrLoginGoogleUser(FirebaseUser firebaseUser, String sex, AuthListener listener) {

        new Thread(() -> {
            try {
                String firebaseUID = firebaseUser.getUid();
                String email = firebaseUser.getEmail();
                String name = firebaseUser.getDisplayName();
                Uri photoUrl = firebaseUser.getPhotoUrl();

                String avatarBase64 = null;

                if (photoUrl != null) {
                    // Any photo download or decode error is caught here and only printed, so the
                    // login still proceeds with a null avatar.
                    try {
                        URL url = new URL(photoUrl.toString());
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream input = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(input);

                        if (bitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();

                            avatarBase64 = "data:image/png;base64," +
                                    Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                GoogleLoginRequest request = new GoogleLoginRequest(
                        firebaseUID,
                        email,
                        name,
                        avatarBase64
                );

                ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);

                apiService.googleLogin(request).enqueue(new Callback<LoginResponse>() {

                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                        if (response.isSuccessful() && response.body() != null) {

                            LoginResponse body = response.body();

                            // Google login stores the session like the other flows but does not
                            // touch Firebase again, since signInWithGoogle has already signed the
                            // user in there.
                            saveUserDataLocally(body.getToken(), body.getUser());

                            postSuccess(listener);

                        } else {
                            handleErrorResponse(response.errorBody(), listener);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        postFailure(listener, t.getMessage());
                    }
                });

            } catch (Exception e) {
                postFailure(listener, e.getLocalizedMessage());
            }

        }).start();
    }


    /**
     * Logs in to the server first and saves the session, then signs in to Firebase with the same
     * email and password. Success is reported only when both steps succeed. If Firebase fails, the
     * server session stays saved.
     */
    public void loginUser(String email, String password, AuthListener listener) {
        ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);
        apiService.login(new LoginRequest(email, password)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveUserDataLocally(response.body().getToken(), response.body().getUser());

                    mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            postSuccess(listener);
                        } else {
                            postFailure(listener, Objects.requireNonNull(task.getException()).getLocalizedMessage());
                        }
                    });
                } else {
                    handleErrorResponse(response.errorBody(), listener);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                postFailure(listener, t.getMessage());
            }
        });
    }

    /**
     * The context parameter shadows the field and is used for the token lookup, the Retrofit
     * client and the writes in the callback. The method fails at once, without a request, when no
     * token is stored.
     */
    public void updateUserFull(Context context, String name, String username, String bio,
                               String pass, Bitmap avatarBitmap, Bitmap coverBitmap,
                               AuthListener listener) {
        try {
            String token = getUserToken(context);
            if (token == null) {
                postFailure(listener, "الرمز المميز غير موجود");
                return;
            }

            // --- تحويل الأفاتار إلى Base64 ---
            String avatarBase64 = null;
            if (avatarBitmap != null) {
                ByteArrayOutputStream avatarBaos = new ByteArrayOutputStream();
                // The avatar is sent as a JPEG at quality 70 and the cover at quality 50, each as
                // a data URI. A null bitmap leaves that field null in the request.
                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 70, avatarBaos); // جودة متوسطة للأفاتار
                byte[] avatarBytes = avatarBaos.toByteArray();
                avatarBase64 = "data:image/jpeg;base64," + Base64.encodeToString(avatarBytes, Base64.NO_WRAP);
            }

            String coverBase64 = null;
            if (coverBitmap != null) {
                ByteArrayOutputStream coverBaos = new ByteArrayOutputStream();
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 50, coverBaos);
                byte[] coverBytes = coverBaos.toByteArray();
                coverBase64 = "data:image/jpeg;base64," + Base64.encodeToString(coverBytes, Base64.NO_WRAP);
            }
            UpdateRequest request = new UpdateRequest();
            request.setName(name);
            request.setUsername(username);
            request.setBio(bio);
            request.setCover_photo(coverBase64);
            // The password is always copied, even when it is null or empty. The confirmation is
            // set only for a non-empty password, so an empty one goes without confirmation.
            request.setPassword(pass);
            if (pass != null && !pass.isEmpty()) {
                request.setPassword_confirmation(pass);
            }
            request.setAvatar(avatarBase64);

            // --- الإرسال للسيرفر ---
            ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);

            apiService.updateUser("Bearer " + token, request).enqueue(new Callback<UpdateResponse>() {
                @Override
                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        UpdateResponse body = response.body();
                        // تحديث البيانات المحلية
                        SecureSettingsManager.getInstance(context).putString("user_name", body.getUser().getName());
                        SecureSettingsManager.getInstance(context).putString("user_email", body.getUser().getEmail());
                        SecureSettingsManager.getInstance(context).putString(USER_AVATAR, body.getUser().getAvatar());
                        SecureSettingsManager.getInstance(context).putString(USER_USERNAME, body.getUser().getUsername());
                        SecureSettingsManager.getInstance(context).putString(USER_COVER, body.getUser().getCoverPhoto());
                        SecureSettingsManager.getInstance(context).putString(BIO, body.getUser().getBio());
                        postSuccess(listener);
                    } else {
                        handleErrorResponse(response.errorBody(), listener);
                    }
                }

                @Override
                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                    postFailure(listener, t.getMessage());
                }
            });

        } catch (Exception e) {
            postFailure(listener, e.getMessage());
        }
    }

    // --- Utilities ---

    private void saveUserDataLocally(String token, User user) {
        // Save to SecureSettings
        SecureSettingsManager.getInstance(context).putString(KEY_TOKEN, token);
        // The user must be non-null, since getId is called on it directly. The token is written
        // first and the profile fields after it.
        SecureSettingsManager.getInstance(context).putInt(USER_ID, user.getId());
        SecureSettingsManager.getInstance(context).putString("user_name", user.getName());
        SecureSettingsManager.getInstance(context).putString("user_email", user.getEmail());
        SecureSettingsManager.getInstance(context).putString(USER_AVATAR, user.getAvatar());
        SecureSettingsManager.getInstance(context).putString(USER_USERNAME, user.getUsername());
        SecureSettingsManager.getInstance(context).putString(USER_COVER, user.getCoverPhoto());
        SecureSettingsManager.getInstance(context).putString(BIO, user.getBio());
    }

    /**
     * Reads the error body once, since the body can only be consumed a single time. An HTML page
     * yields a fixed server-error message. JSON yields its "message" field, or else its "error"
     * field, or else the default. An unreadable body yields a second fixed message. Each path ends
     * in exactly one postFailure.
     */
    private void handleErrorResponse(ResponseBody errorBody, AuthListener listener) {
        String errorMsg = "حدث خطأ.";
        try {
            if (errorBody != null) {
                String jsonError = errorBody.string();
                if (jsonError.trim().startsWith("<!DOCTYPE") || jsonError.trim().startsWith("<html")) {
                    errorMsg = "خطأ في الخادم (404). يرجى التواصل مع الدعم.";
                } else {
                    JSONObject obj = new JSONObject(jsonError);
                    if (obj.has("message")) errorMsg = obj.getString("message");
                    else if (obj.has("error")) errorMsg = obj.getString("error");
                }
            }
        } catch (Exception e) {
            Log.e("AuthManager", "Error parsing error response", e);
            errorMsg = "حدث خطأ في الخادم.";
        }
        postFailure(listener, errorMsg);
    }

    /**
     * After the account is created, sets the display name and a photo URI parsed from the server's
     * avatar URL (null stays null). Success is reported once the profile update completes,
     * whatever its result.
     */
    private void createFirebaseUser(String name, String email, String password, String photoUrl, AuthListener listener) {
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser fBUser = mAuth.getCurrentUser();
                if (fBUser != null) {
                    Uri photoUri = (photoUrl != null) ? Uri.parse(photoUrl) : null;
                    UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                            .setDisplayName(name)
                            .setPhotoUri(photoUri)
                            .build();
                    fBUser.updateProfile(profileUpdates).addOnCompleteListener(t -> postSuccess(listener));
                }
            } else {
                // Recognizes an existing account only by this English text in the exception
                // message. In that case it signs in with the same credentials; on failure it
                // reports "Email used".
                if (Objects.requireNonNull(task.getException()).getMessage().contains("email address is already in use")) {
                    mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(t -> {
                        if (t.isSuccessful()) postSuccess(listener);
                        else postFailure(listener, "Email used");
                    });
                } else {
                    postFailure(listener, task.getException().getMessage());
                }
            }
        });
    }

    public static String getUserToken(Context context) {
        // Static so it can be called without an instance. Returns null when no token is stored,
        // and callers test for that null.
        return SecureSettingsManager.getInstance(context).getString(KEY_TOKEN, null);
    }

    /**
     * Both helpers accept a null listener and then do nothing, so every flow may be started
     * without one.
     */
    private void postSuccess(AuthListener listener) {
        if (listener != null) listener.onSuccess();
    }

    private void postFailure(AuthListener listener, String msg) {
        if (listener != null) listener.onFailure(msg);
    }
}
