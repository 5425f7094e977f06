/*
 * Lists plans fetched from the server, filters them by one of three tabs (indexes 0, 1, 2), and
 * passes the chosen plan to PaymentActivity. fetchPlans builds a PlansAdapter whose selection
 * callback stores selectedPlan and enables the continue button. switchTab moves the selector,
 * cross-fades three background layers, recolours the tab labels, and refilters the adapter while
 * clearing any selection. currentTab is shared by switchTab and fetchPlans, so plans that arrive
 * after a tab change are filtered to that tab. Background pattern animators repeat without end and
 * are cancelled in onDestroy.
 */
package com.norlaria.ui.subscription;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.norlaria.R;
import com.norlaria.adapters.PlansAdapter;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.Plan;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends AppCompatActivity {

    private ProgressBar loadingBar;
    private RecyclerView recyclerPlans;
    private MaterialButton btnContinue;
    private PlansAdapter adapter;
    /**
     * Null until the adapter reports a pick and again after each tab switch; while it is null, the
     * continue click does nothing.
     */
    private Plan selectedPlan = null;

    // طبقات الخلفية وعناصر التبديل
    private View bgMonthly, bgQuarterly, bgYearly;
    private View toggleSelector;
    private TextView btnMonthly, btnQuarterly, btnYearly;

    /**
     * Starts at 0, matching the monthly tab; switchTab compares against it to ignore taps on the
     * current tab.
     */
    private int currentTab = 0;
    private boolean isMonthly = true;

    /**
     * Held so onDestroy can cancel them; infinitely repeating animators keep running until
     * cancelled.
     */
    private final List<ObjectAnimator> patternAnimators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_subscription);

        // Order matters: setupFullScreen needs the inflated layout, setupToggle needs the label
        // views found in initViews, and the fetchPlans callback uses views found there too.
        setupFullScreen();
        initViews();
        setupToggle();
        fetchPlans();
    }

    @Override
    protected void onDestroy() {
        for (ObjectAnimator animator : patternAnimators) {
            animator.cancel();
        }
        patternAnimators.clear();
        super.onDestroy();
    }


    private void setupFullScreen() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // ضبط ألوان الأيقونات لتكون بيضاء
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(window, decorView);
        wic.setAppearanceLightStatusBars(false); // false = light icons
        wic.setAppearanceLightNavigationBars(false);

        // معالجة الأبعاد (Insets)
        View rootLayout = findViewById(R.id.root_layout);
        View btnClose = findViewById(R.id.btn_close);
        View txtDisclaimer = findViewById(R.id.txt_disclaimer);

        // Uses margins instead of padding: the close button gets status bar height plus 20 dp on
        // top, and the disclaimer gets navigation bar height plus 20 dp below; at density 2.0 with
        // a 48 px top inset, that is 48 + 40 = 88 px. Side insets are ignored, and the casts
        // require margin layout params from the parent.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // 1. دفع زر الإغلاق لأسفل الـ Status Bar (Safe Area Top)
            // نضيف 20dp كمسافة ثابتة + ارتفاع شريط الحالة
            ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) btnClose.getLayoutParams();
            closeParams.topMargin = insets.top + dpToPx(20);
            btnClose.setLayoutParams(closeParams);

            // 2. رفع الـ Disclaimer لأعلى الـ Navigation Bar (Safe Area Bottom)
            ViewGroup.MarginLayoutParams discParams = (ViewGroup.MarginLayoutParams) txtDisclaimer.getLayoutParams();
            discParams.bottomMargin = insets.bottom + dpToPx(20);
            txtDisclaimer.setLayoutParams(discParams);

            return WindowInsetsCompat.CONSUMED;
        });
    }

    // دالة مساعدة لتحويل الـ dp إلى pixels
    private int dpToPx(int dp) {
        // Rounds dp times density, so 20 dp at density 2.75 becomes 55 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void setupSafeArea() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void initViews() {
        loadingBar = findViewById(R.id.loading_bar);
        recyclerPlans = findViewById(R.id.recycler_plans);
        btnContinue = findViewById(R.id.btn_continue);

        // Background Layers
        bgMonthly = findViewById(R.id.bg_layer_monthly);
        bgQuarterly = findViewById(R.id.bg_layer_quarterly);
        bgYearly = findViewById(R.id.bg_layer_yearly);

        // Toggle Elements
        toggleSelector = findViewById(R.id.toggle_selector);
        btnMonthly = findViewById(R.id.btn_monthly);
        btnQuarterly = findViewById(R.id.btn_quarterly);
        btnYearly = findViewById(R.id.btn_yearly);

        // Plans are shown in a vertical list.
        recyclerPlans.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        // Ignored until a plan is picked; PaymentActivity reads the plan back with
        // getSerializableExtra under the same "PLAN_DATA" key.
        btnContinue.setOnClickListener(v -> {
            if (selectedPlan != null) {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("PLAN_DATA", selectedPlan);
                startActivity(intent);
            }
        });

        // Ken Burns Animation for Pattern
        ImageView patternLayer = findViewById(R.id.pattern_layer);

        // Scale Animation (Slow Zoom out/in)
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(patternLayer, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(patternLayer, "scaleY", 1f, 1.1f, 1f);
        scaleX.setDuration(20000); // 20 seconds loop
        scaleY.setDuration(20000);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        // Translation Animation (Slight movement)
        ObjectAnimator moveX = ObjectAnimator.ofFloat(patternLayer, "translationX", 0f, 50f, 0f); // Move 50px horizontally
        moveX.setDuration(25000); // 25 seconds loop
        moveX.setRepeatCount(ObjectAnimator.INFINITE);

        // Play them together
        patternAnimators.add(scaleX);
        patternAnimators.add(scaleY);
        patternAnimators.add(moveX);
        scaleX.start();
        scaleY.start();
        moveX.start();
    }

    private void setupToggle() {
        btnMonthly.setOnClickListener(v -> switchTab(0));
        btnQuarterly.setOnClickListener(v -> switchTab(1));
        btnYearly.setOnClickListener(v -> switchTab(2));
    }

    private void switchTab(int newTab) {
        // Tapping the current tab returns early, so the selection and button state are kept.
        if (currentTab == newTab) return;
        currentTab = newTab;

        // 1. Move Selector
        float tabWidth = ((View) toggleSelector.getParent()).getWidth() / 3f;
        float targetX = tabWidth * newTab;

        // The selector moves toward negative X for each following tab
        toggleSelector.animate().translationX(-targetX).setDuration(300).start();

        // 2. Animate Background Opacity (Cross Fade)
        animateBackground(newTab);

        // 3. Update Text Colors
        updateToggleText(newTab);

        // 4. Filter RecyclerView
        if (adapter != null) {
            // Before plans arrive the adapter is null; fetchPlans then applies currentTab itself,
            // so the chosen tab still takes effect.
            adapter.filterByDuration(newTab);
            resetButton();
        }
    }

    private void animateBackground(int targetTab) {
        // Exactly one layer fades to full opacity and the other two to 0 over 600 ms, producing a
        // cross-fade between stacked layers.
        long duration = 600;

        // Monthly (Default 0)
        bgMonthly.animate().alpha(targetTab == 0 ? 1f : 0f).setDuration(duration).start();

        // Quarterly (1)
        bgQuarterly.animate().alpha(targetTab == 1 ? 1f : 0f).setDuration(duration).start();

        // Yearly (2)
        bgYearly.animate().alpha(targetTab == 2 ? 1f : 0f).setDuration(duration).start();
    }

    private void updateToggleText(int tab) {
        // Simple color logic: Selected = Black, Unselected = White
        int black = Color.BLACK;
        int white = Color.WHITE;

        // The selected tab's label turns black and the others white.
        btnMonthly.setTextColor(tab == 0 ? black : white);
        btnQuarterly.setTextColor(tab == 1 ? black : white);
        btnYearly.setTextColor(tab == 2 ? black : white);
    }

    /**
     * Disables and dims the button and clears selectedPlan, because the previous pick may not be
     * in the newly filtered list.
     */
    private void resetButton() {
        btnContinue.setEnabled(false);
        btnContinue.setAlpha(0.5f);
        btnContinue.setText("متابعة");
        selectedPlan = null;
    }

    private void fetchPlans() {
        loadingBar.setVisibility(View.VISIBLE);
        // Shows the progress bar and requests plans with a bearer header built from the
        // FirebaseAuthManager token.
        String token = "Bearer " + FirebaseAuthManager.getUserToken(this);

        ApiClient.getRetrofit(this).create(ApiService.class).getPlans(token).enqueue(new Callback<List<Plan>>() {
            @Override
            public void onResponse(@NonNull Call<List<Plan>> call, @NonNull Response<List<Plan>> response) {
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // A new adapter is built on each successful response; its callback enables the
                    // continue button at full opacity and puts the plan name in its label.
                    adapter = new PlansAdapter(response.body(), plan -> {
                        selectedPlan = plan;
                        btnContinue.setEnabled(true);
                        btnContinue.setAlpha(1f);
                        btnContinue.setText("اشتراك في " + plan.getName());
                    });
                    recyclerPlans.setAdapter(adapter);
                    // Filters immediately by currentTab, so a tab chosen while plans were loading
                    // is respected.
                    adapter.filterByDuration(currentTab);
                }
            }
            @Override
            public void onFailure(@NonNull Call<List<Plan>> call, @NonNull Throwable t) {
                // On failure the list stays empty and the continue button stays as it was laid
                // out.
                loadingBar.setVisibility(View.GONE);
                Toast.makeText(SubscriptionActivity.this, "Failed to load plans", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
