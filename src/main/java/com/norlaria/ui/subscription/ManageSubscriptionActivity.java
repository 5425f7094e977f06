/*
 * Shows the signed-in user's subscription: onCreate turns on edge-to-edge drawing, pads the root
 * by the system bar insets, binds the views and then requests the status with a "Bearer " header
 * built from the Firebase token. A successful reply goes to updateUI, which shows the plan and
 * dates and either an indeterminate bar while the status is "waiting" or a day count and
 * remaining-time bar from calculateTimeLeft. The renew button opens SubscriptionActivity; the
 * cancel button asks for confirmation, posts the cancellation and, on success, returns to
 * MainActivity after a dialog.
 */
package com.norlaria.ui.subscription;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.SubscriptionStatus;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.tools.IOSDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageSubscriptionActivity extends BaseActivity {

    private TextView txtPlanTitle, txtDaysLeft, txtStartDate, txtEndDate;
    private LinearProgressIndicator progressBar;
    private View cardMainStatus;
    private MaterialButton btnRenew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the decor no longer fitting the system windows, content draws under the bars, which
        // is why applySafeAreas pads the root afterwards.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_manage_subscription);
        applySafeAreas();
        initViews();
        fetchCurrentStatus();
    }

    private void applySafeAreas() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);

        // The root's padding equals the status and navigation bar insets, and returning CONSUMED
        // stops the children from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_manage_sub), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void initViews() {
        txtPlanTitle = findViewById(R.id.txt_plan_title);
        txtDaysLeft = findViewById(R.id.txt_days_left);
        txtStartDate = findViewById(R.id.txt_start_date);
        txtEndDate = findViewById(R.id.txt_end_date);
        progressBar = findViewById(R.id.sub_progress);
        cardMainStatus = findViewById(R.id.card_main_status);
        btnRenew = findViewById(R.id.btn_renew);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        btnRenew.setOnClickListener(v -> {
            Intent intent = new Intent(this, SubscriptionActivity.class);
            startActivity(intent);
        });

        // زر الإلغاء هنا
        findViewById(R.id.btn_cancel_request).setOnClickListener(v -> showCancelConfirmationDialog());
    }

    private void fetchCurrentStatus() {
        String token = FirebaseAuthManager.getUserToken(this);
        // Without a token the screen closes at once and no request is made.
        if (token == null) { finish(); return; }
        String bearerToken = "Bearer " + token;
        ApiService api = ApiClient.getRetrofit(this).create(ApiService.class);
        api.getSubscriptionStatus(bearerToken).enqueue(new Callback<SubscriptionStatus>() {
            @Override
            public void onResponse(Call<SubscriptionStatus> call, Response<SubscriptionStatus> response) {
                // An unsuccessful reply is ignored, leaving the layout's default texts on screen.
                if (response.isSuccessful() && response.body() != null) updateUI(response.body());
            }
            @Override
            public void onFailure(Call<SubscriptionStatus> call, Throwable t) {
                Toast.makeText(ManageSubscriptionActivity.this, "حدث خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUI(SubscriptionStatus status) {
        // A "waiting" status gets an hourglass after the plan name; every other status gets a
        // rocket.
        txtPlanTitle.setText(status.plan + ("waiting".equals(status.status) ? " ⏳" : " 🚀"));

        if (txtStartDate != null)
            txtStartDate.setText(status.starts_at != null ? status.starts_at.split(" ")[0] : "---");
        if (txtEndDate != null)
            txtEndDate.setText(status.ends_at != null ? status.ends_at.split(" ")[0] : "---");

        if ("waiting".equals(status.status)) {
            txtDaysLeft.setText("بانتظار تأكيد الإدارة... خليك صبور! ☕");
            txtDaysLeft.setTextColor(Color.YELLOW);
            progressBar.setIndeterminate(true);
        } else if (status.starts_at != null && status.ends_at != null) {
            progressBar.setIndeterminate(false);
            calculateTimeLeft(status.starts_at, status.ends_at);
        }
    }

    private void calculateTimeLeft(String startsAtStr, String endsAtStr) {
        try {
            // Both dates must match this pattern exactly; a parse failure throws, is caught at the
            // end, and leaves the day text and bar unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date start = sdf.parse(startsAtStr);
            Date end = sdf.parse(endsAtStr);
            Date now = new Date();
            long totalDuration = end.getTime() - start.getTime();
            long durationLeft = end.getTime() - now.getTime();

            if (durationLeft > 0) {
                // toDays truncates, so 2.9 days remaining shows as 2.
                long daysLeft = TimeUnit.MILLISECONDS.toDays(durationLeft);
                txtDaysLeft.setText("باقي لك " + daysLeft + " يوم من المتعة! 🍿");
                txtDaysLeft.setTextColor(Color.WHITE);
                // The bar shows the share of the period still left and shrinks over time; for a
                // 30-day period with 15 days left, 15 × 100 / 30 gives 50. A period whose end is
                // not after its start leaves the bar as it was.
                if (totalDuration > 0) {
                    int percent = (int) ((durationLeft * 100) / totalDuration);
                    progressBar.setProgress(percent);
                }
                // Under three whole days, meaning 0, 1 or 2, the white message is replaced by a
                // red warning.
                if (daysLeft < 3) {
                    txtDaysLeft.setTextColor(Color.RED);
                    txtDaysLeft.setText("أوه! باقي " + daysLeft + " أيام فقط. لا تخلي المتعة تنتهي! 😱");
                }
            } else {
                // An end time at or before now counts as expired: red text, an empty bar, and the
                // renew button relabelled and tinted in the brand red.
                txtDaysLeft.setText("انتهى اشتراكك. المميزات مقفلة حالياً 🔒");
                txtDaysLeft.setTextColor(Color.parseColor("#FF3B30"));
                progressBar.setProgress(0);
                btnRenew.setText("إعادة تفعيل المميزات ⚡");
                btnRenew.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.brand_red));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // --- منطق الإلغاء (Cancellation Logic) ---

    private void showCancelConfirmationDialog() {
        // Only the positive button starts the cancellation request; the negative one and a tap
        // outside just close the dialog.
        new IOSDialog.Builder(this)
                .setTitle("إلغاء الاشتراك؟ 😢")
                .setMessage("هل أنت متأكد؟ ستفقد الوصول إلى كافة ميزات VIP فوراً.")
                .setCancelable(true)
                .setPositiveButton("نعم، إلغاء", (di, i) -> performCancellation())
                .setNegativeButton("تراجع", (di, i) -> di.dismiss())
                .show();
    }

    private void performCancellation() {
        Toast.makeText(this, "جاري معالجة الطلب...", Toast.LENGTH_SHORT).show();
        String bearerToken = "Bearer " + FirebaseAuthManager.getUserToken(this);
        ApiService api = ApiClient.getRetrofit(this).create(ApiService.class);
        Log.e("subs ", api.toString());
        api.cancelSubscription(bearerToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("subs "+response, response.message());
                // A success shows a confirmation dialog whose OK button leaves this screen; an
                // unsuccessful reply is only logged and the user gets no message.
                if (response.isSuccessful()) {
                    new IOSDialog.Builder(ManageSubscriptionActivity.this)
                            .setTitle("تم الإلغاء")
                            .setMessage("تم إلغاء اشتراكك بنجاح.")
                            .setPositiveButton("حسناً", (di, which) -> {
                                Intent intent = new Intent(ManageSubscriptionActivity.this, MainActivity.class);
                                // CLEAR_TOP removes any activities above an existing MainActivity
                                // so the user lands back on the main screen, and finish() closes
                                // this screen as well.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            })
                            .show();
                    return;
                }
                Log.i("SUB", "subs "+response );
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("SUB", "subs "+t.toString() );
                Toast.makeText(ManageSubscriptionActivity.this, "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
