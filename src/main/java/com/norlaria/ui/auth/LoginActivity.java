/*
 * Signs the user in through an external One2Auth flow. The button asks the AuthViewModel to start
 * the flow, and the authorization code comes back either in a redirect intent's data URI or in an
 * "oauth_code" extra. processOAuthRedirect, run from onNewIntent and onResume, hands each code to
 * the ViewModel once. The auth result observer then either links the session to TraceManager and
 * OneSignal and closes with RESULT_OK, or reports the error and clears the session.
 */
package com.norlaria.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.managers.TraceManager;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.more.AuthViewModel;
import com.onesignal.OneSignal;

public class LoginActivity extends BaseActivity {

    private LinearLayout btnOne2Auth;
    private ProgressBar progressBar;
    private AuthViewModel authViewModel;
    /**
     * True from the moment a code is handed to the ViewModel until a result arrives; onResume
     * reads it to decide whether to hide the spinner.
     */
    private boolean codeInFlight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        setContentView(R.layout.fragment_login);
        initializeViews();
        setupListeners();
        observeLoginResult();
    }

    private void initializeViews() {
        btnOne2Auth = findViewById(R.id.btn_one2auth);
        progressBar = findViewById(R.id.progress_bar_login);
    }

    private void setupListeners() {
        btnOne2Auth.setOnClickListener(v -> {
            setLoading(true);
            // Loading stays on while the user is away in the external login flow.
            authViewModel.startOne2AuthLogin(LoginActivity.this);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so processOAuthRedirect, which reads getIntent,
        // sees the redirect and not the intent that first launched the activity.
        setIntent(intent);
        processOAuthRedirect();
    }

    @Override
    protected void onResume() {
        // super.onResume also reports this screen to TraceManager through BaseActivity.
        super.onResume();
        // Coming back from the external flow without a code, for example after the user cancels,
        // clears the spinner; while a code is being exchanged, the spinner stays.
        if (!codeInFlight) {
            setLoading(false);
        }
        // After onNewIntent the activity is also resumed, so this runs a second time; removing the
        // extra below makes that second call find nothing.
        processOAuthRedirect();
    }

    private void processOAuthRedirect() {
        Intent intent = getIntent();
        // The redirect norlaria://auth/callback?code=... carries the code in its data URI.
        if (intent != null && intent.getData() != null && intent.getData().getQueryParameter("code") != null) {
            // The code is moved into the extra and the data URI is cleared, so later passes do not
            // extract it again.
            intent.putExtra("oauth_code", intent.getData().getQueryParameter("code"));
            intent.setData(null);
        }
        if (intent != null && intent.hasExtra("oauth_code")) {
            String code = intent.getStringExtra("oauth_code");
            intent.removeExtra("oauth_code"); // Prevent re-processing
            Log.d("One2Auth", "Code received");
            codeInFlight = true;
            setLoading(true);
            authViewModel.handleOne2AuthCode(code);
        }
    }

    public String getUserToken() {
        SecureSettingsManager prefs = SecureSettingsManager.getInstance(this);
        // Returns null when no server token has been stored.
        return prefs.getString("server_token", null);
    }

    public int getUserID() {
        SecureSettingsManager prefs = SecureSettingsManager.getInstance(this);
        // Falls back to 0 when no user id has been stored.
        return prefs.getInt("user_id", 0);
    }

    private void observeLoginResult() {
        authViewModel.getAuthResult().observe(this, result -> {
            // Any result ends the exchange, so later resumes may clear the spinner again.
            codeInFlight = false;
            setLoading(false);
            if (result.isSuccess()) {
                // إضافة كود ربط OneSignal بالمستخدم بعد نجاح التسجيل المباشر
                if (getUserToken() != null) {
                    TraceManager.getInstance().setSession(getUserToken(),
                        ApiClient.getRetrofit(this).create(ApiService.class));

                    // OneSignal receives the numeric user id as text, or "0" when none is stored;
                    // the callbacks only log the outcome.
                    OneSignal.setExternalUserId(String.valueOf(getUserID()),
                            new com.onesignal.OneSignal.OSExternalUserIdUpdateCompletionHandler() {
                                @Override
                                public void onSuccess(org.json.JSONObject results) {
                                    Log.i("OneSignal", "External user ID set successfully");
                                }

                                @Override
                                public void onFailure(com.onesignal.OneSignal.ExternalIdError error) {
                                    Log.e("OneSignal", "Failed to set external user ID: " + error.getMessage());
                                }
                            });
                }

                MyApp.getInstance().showCustomToast("تم تسجيل الدخول بنجاح", R.drawable.ic_success);
                // RESULT_OK lets a caller that started this screen for a result know that the
                // login succeeded.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Log.d("LoginActivity", "Login Failed: " + result.getErrorMessage());
                // عرض رسالة خطأ دقيقة
                MyApp.getInstance().showCustomToast("فشل تسجيل الدخول: " + result.getErrorMessage(), R.drawable.ic_error);
                // A failure clears the ViewModel's session and keeps the screen open for another
                // attempt.
                authViewModel.clearSession();
            }
        });
    }

    private void setLoading(boolean isLoading) {
        // The null checks let this run even when the views have not been bound.
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        if (btnOne2Auth != null) {
            btnOne2Auth.setEnabled(!isLoading);
            btnOne2Auth.setAlpha(isLoading ? 0.5f : 1.0f);
        }
    }
}
