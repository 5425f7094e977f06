/*
 * Shows the plan handed over by the plan list and offers two ways to subscribe to it: an external
 * checkout page opened in a Custom Tab, or a direct activation call to the server. On the checkout
 * path, the server prepares a payment URL and the page is opened. paymentWebViewOpened is then
 * set, so the next onResume asks the server for the subscription status and, if it is active,
 * returns to the plan list. On the direct path, a subscription is created with the stored email,
 * AuthViewModel refreshes the status, and then the main screen's More section opens. Each network
 * call shows the shared loading overlay before it is enqueued and hides it in its callbacks.
 */
package com.norlaria.ui.subscription;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.models.Plan;
import com.norlaria.models.SubscriptionStatus;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.PreparePaymentResponse;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.more.AuthViewModel;
import com.norlaria.ui.tools.IOSDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseActivity {

    /**
     * Read from the "PLAN_DATA" extra that SubscriptionActivity puts; when it is absent, the plan
     * name and price views keep the text from the layout.
     */
    private Plan selectedPlan;
    private View loadingOverlay;
    private TextView txtLoadingMsg;
    private FrameLayout btnConfirm;
    /**
     * Set just before the Custom Tab launches and cleared in both status callbacks, so returning
     * from the checkout page runs a status check while ordinary resumes do not.
     */
    private boolean paymentWebViewOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing edge to edge leaves all padding to the inset listener installed in
        // setupSafeArea.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_payment);

        // Must be read before initViews, which fills the plan name and price from it.
        selectedPlan = (Plan) getIntent().getSerializableExtra("PLAN_DATA");

        setupSafeArea();
        initViews();
        animateEntrance();
    }

    private void setupSafeArea() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.parseColor("#1C1C1E"));

        // Pads left, top and right by the system bar sizes but leaves the bottom at 0, so content
        // runs behind the navigation bar coloured above; returning CONSUMED keeps child views from
        // applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.payment_root), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, 0);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void initViews() {
        btnConfirm = findViewById(R.id.btn_confirm_payment);
        loadingOverlay = findViewById(R.id.loading_overlay);
        txtLoadingMsg = findViewById(R.id.txt_loading_msg);

        TextView txtSelectedPlanInfo = findViewById(R.id.txt_selected_plan_info);
        TextView txtPriceTag = findViewById(R.id.txt_price_tag);

        if (selectedPlan != null) {
            txtSelectedPlanInfo.setText(selectedPlan.getName());
            // The price is followed by a dollar sign, so a price of 9.99 is shown as "9.99$".
            txtPriceTag.setText(selectedPlan.getPrice() + "$");
        }

        findViewById(R.id.btn_back_payment).setOnClickListener(v -> finish());

        // Open Ko-fi Checkout
        findViewById(R.id.btn_open_kofi).setOnClickListener(v -> initiatePaymentProcess());

        btnConfirm.setOnClickListener(v -> submitManualPayment());
    }

    private void animateEntrance() {
        View group = findViewById(R.id.content_anim_group);
        group.setAlpha(0f);
        group.setTranslationY(100f);
        // Content starts invisible and 100 px low, then fades in and slides up over 500 ms after a
        // 200 ms delay.
        group.animate().alpha(1f).translationY(0f).setDuration(500).setStartDelay(200).start();
    }

    /**
     * Alpha is reset to 0 on each call, so the 200 ms fade-in replays with the new message even if
     * the overlay is already showing.
     */
    private void showLoading(String msg) {
        txtLoadingMsg.setText(msg);
        loadingOverlay.setVisibility(View.VISIBLE);
        loadingOverlay.setAlpha(0f);
        loadingOverlay.animate().alpha(1f).setDuration(200).start();
    }

    private void hideLoading() {
        // Visibility becomes GONE only in the end action, so the overlay stays on screen until the
        // 200 ms fade-out has finished.
        loadingOverlay.animate().alpha(0f).setDuration(200).withEndAction(() ->
                loadingOverlay.setVisibility(View.GONE)).start();
    }

    @Override
    protected void onResume() {
        // onResume also runs on the first display, while the flag is still false, so no status
        // check happens then.
        super.onResume();
        // عند الرجوع للتطبيق بعد فتح صفحة الدفع، نفحص الحالة فوراً
        if (paymentWebViewOpened) {
            checkIfPaymentSucceeded();
        }
    }

    /**
     * جلب إيميل المستخدم بشكل آمن من مدير الإعدادات المشفر
     */
    private String getUserEmail() {
        // Returns null when no email is stored; submitManualPayment then returns without showing
        // the overlay or calling the server.
        return SecureSettingsManager.getInstance(this).getString("user_email", null);
    }

    /**
     * Asks the server to prepare checkout for the selected plan's id, authorised by a bearer
     * header built from the FirebaseAuthManager token.
     */
    private void initiatePaymentProcess() {
        showLoading("جاري تحضير رابط الدفع...");

        ApiService api = ApiClient.getRetrofit(this).create(ApiService.class);
        String authHeader = "Bearer " + FirebaseAuthManager.getUserToken(this);

        api.preparePayment(selectedPlan.getId(), authHeader).enqueue(new Callback<PreparePaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PreparePaymentResponse> call, @NonNull Response<PreparePaymentResponse> response) {
                // The overlay is hidden first in every branch, before any dialog or Custom Tab
                // appears, so it is not left over the screen.
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    // The URL is accepted only when it is non-null, non-empty and starts with
                    // "http", which also admits "https"; otherwise a toast is shown and nothing is
                    // opened.
                    PreparePaymentResponse prepared = response.body();

                    // التحقق من صحة الرابط (Safety Check)
                    if (prepared.getPaymentUrl() != null && !prepared.getPaymentUrl().isEmpty()
                            && prepared.getPaymentUrl().startsWith("http")) {

                        // فحص الاشتراك النشط
                        if (prepared.hasActiveSubscription()) {
                            // When the server reports an active subscription, the user must
                            // confirm before paying again: the positive button opens the same
                            // prepared URL, and the negative one only dismisses, leaving the flag
                            // false so no status check follows.
                            new IOSDialog.Builder(PaymentActivity.this)
                                    .setTitle("اشتراك نشط ⭐")
                                    .setMessage("أنت مشترك بالفعل في هذه الخطة.\nهل تريد إعادة الاشتراك مرة أخرى؟")
                                    .setCancelable(true)
                                    .setPositiveButton("نعم، متابعة الدفع", (dialog, which) -> {
                                        openPaymentUrl(prepared.getPaymentUrl());
                                    })
                                    .setNegativeButton("تراجع", (dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .show();

                        } else {
                            // المستخدم ليس مشتركاً -> نفتح الدفع مباشرة
                            openPaymentUrl(prepared.getPaymentUrl());
                        }

                    } else {
                        // السيرفر رجع خطأ في الرابط أو رابط فارغ
                        Toast.makeText(PaymentActivity.this,
                                "رابط الدفع غير صالح",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // فشل الطلب
                    Toast.makeText(PaymentActivity.this,
                            "تعذر تحضير الدفع، حاول لاحقاً",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PreparePaymentResponse> call, @NonNull Throwable t) {
                // On a network failure the overlay is hidden and a toast shown;
                // paymentWebViewOpened is left unchanged.
                hideLoading();
                Toast.makeText(PaymentActivity.this,
                        "تأكد من اتصالك بالإنترنت",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    // دالة مساعدة لفتح الرابط
    private void openPaymentUrl(String url) {
        // A null or empty URL shows a toast and leaves the flag false, so resuming does not
        // trigger a status check.
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            CustomTabsIntent intent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .build();
            // The flag is set before launchUrl so it is already true when this activity pauses for
            // the tab and later resumes.
            paymentWebViewOpened = true;
            intent.launchUrl(this, uri);
        } else {
            Toast.makeText(this, "رابط غير صالح", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * فحص تلقائي عند العودة لاكتشاف نجاح الدفع
     */
    private void checkIfPaymentSucceeded() {
        // Queries only the user's status by auth header, not the plan id, so any active
        // subscription counts as success here.
        showLoading("جاري التحقق من حالة الدفع...");

        ApiService apiService = ApiClient.getRetrofit(this).create(ApiService.class);
        String authHeader = "Bearer " + FirebaseAuthManager.getUserToken(this);

        apiService.getSubscriptionStatus(authHeader).enqueue(new Callback<SubscriptionStatus>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionStatus> call, @NonNull Response<SubscriptionStatus> response) {
                hideLoading();
                // Cleared on every response, whether successful, failed or inactive, so later
                // resumes do nothing until checkout is opened again.
                paymentWebViewOpened = false;

                if (response.isSuccessful() && response.body() != null) {
                    // Active if is_subscribed is true or status equals "active"; for example,
                    // is_subscribed false with status "active" still counts, and comparing from
                    // the constant side tolerates a null status.
                    SubscriptionStatus status = response.body();
                    // الحقل صريح أو الحالة نشط
                    boolean isActive = status.is_subscribed || "active".equals(status.status);

                    // An inactive result shows nothing, and the user stays on this screen.
                    if (isActive) {
                        Toast.makeText(PaymentActivity.this, "تم تفعيل اشتراكك بنجاح!", Toast.LENGTH_LONG).show();
                        navigateToDashboard();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionStatus> call, @NonNull Throwable t) {
                hideLoading();
                paymentWebViewOpened =false;
            }
        });
    }

    /**
     * Direct activation: sends the plan id, the constant 1, the stored email and the bearer header
     * to createSubscription.
     */
    private void submitManualPayment() {
        String userEmail = getUserEmail();

        // Safety check
        if (userEmail == null) return;

        showLoading("جاري تفعيل الاشتراك...");

        ApiService api = ApiClient.getRetrofit(this).create(ApiService.class);
        String authHeader = "Bearer " + FirebaseAuthManager.getUserToken(this);

        api.createSubscription(
                selectedPlan.getId(),
                1,
                userEmail,
                authHeader
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The overlay stays visible on success until fetchSubscriptionStatus calls back,
                // so the next screen sees refreshed status; the ViewModel is scoped to this
                // activity.
                if (response.isSuccessful()) {
                    // تحديث حالة الاشتراك قبل الانتقال
                    AuthViewModel authViewModel = new ViewModelProvider(PaymentActivity.this).get(AuthViewModel.class);

                    authViewModel.fetchSubscriptionStatus(() -> {
                        // runOnUiThread ensures the overlay, toast, navigation and finish run on
                        // the main thread, and runs at once if the callback is already there.
                        runOnUiThread(() -> {
                            hideLoading();
                            Toast.makeText(PaymentActivity.this, "تم التفعيل بنجاح! 🎉", Toast.LENGTH_SHORT).show();
                            MainActivity.openMoreFragment(PaymentActivity.this);
                            finish();
                        });
                    });
                } else {
                    // Any non-2xx answer hides the overlay and reports failure without retrying.
                    hideLoading();
                    Toast.makeText(PaymentActivity.this, "فشل التفعيل، تأكد من الإيميل", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideLoading();
                Toast.makeText(PaymentActivity.this, "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With CLEAR_TOP alone, an existing SubscriptionActivity in the task and everything above it
     * are cleared and a fresh instance starts, which fetches plans again in onCreate; finish also
     * closes this screen.
     */
    private void navigateToDashboard() {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
