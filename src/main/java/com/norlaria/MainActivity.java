package com.norlaria;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norlaria.managers.GamificationManager;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.auth.Refreshable;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.more.AuthViewModel;
import com.norlaria.ui.tools.CryptoManager;
import com.norlaria.ui.tools.IOSDialog;
import com.norlaria.ui.tools.PrettyDialog;
import com.norlaria.ui.tools.ProfileBottomNavigation;
import com.norlaria.ui.watchparty.WatchPartyActivity;
import com.zenapp.custom.dialog.Customdialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity {

    private NavController navController;
    private BottomNavigationView navView;
    private ImageView statusBar, navigationBarView;
    private AuthViewModel authViewModel;
    private GamificationManager gamificationManager;
    private boolean isNavVisible = true;

    public void hideBottomNav() {
        if (isNavVisible && navView != null) {
            navView.animate().translationY(navView.getHeight() + 100).setDuration(250).start();
            isNavVisible = false;
        }
    }

    public void showBottomNav() {
        if (!isNavVisible && navView != null) {
            navView.animate().translationY(0).setDuration(250).start();
            isNavVisible = true;
        }
    }

    private static final String DEFAULT_AVATAR = "https://i.ibb.co/ks3QKFGC/app-logo.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Customdialog.zenx(this);
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_dark));
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        setContentView(R.layout.activity_main);

        checkNotificationIntent(getIntent());
        navView = findViewById(R.id.navi);
        statusBar = findViewById(R.id.status_bar);
        navigationBarView = findViewById(R.id.navigation_bar);
        
        handleSafeAreas();

        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
            NavigationUI.setupWithNavController(navView, navController);
            setupBottomNavClicks();
        }

        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        gamificationManager = GamificationManager.getInstance(this);

        observeAuthState();
        setupHadithViews();
        handleDeepLink(getIntent());
        openFragmentFromIntent(getIntent());
        setupOnBackPressed();
        ShowAds();
    }

    private void handleSafeAreas() {
        View container = findViewById(R.id.container);

        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            if (statusBar != null) {
                ViewGroup.LayoutParams params = statusBar.getLayoutParams();
                params.height = systemBars.top;
                statusBar.setLayoutParams(params);
            }
            if (navigationBarView != null) {
                ViewGroup.LayoutParams params = navigationBarView.getLayoutParams();
                params.height = systemBars.bottom;
                navigationBarView.setLayoutParams(params);
            }
            
            View topAppBar = findViewById(R.id.topAppBar);
            if (topAppBar != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topAppBar.getLayoutParams();
                params.topMargin = systemBars.top;
                topAppBar.setLayoutParams(params);
            }

            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void observeAuthState() {
        authViewModel.getAuthState().observe(this, state -> {
            MenuItem reviewsItem = navView.getMenu().findItem(R.id.reviews);

            if (state.isAuthenticated) {
                reviewsItem.setVisible(true);
                String avatarUrl = (state.avatar != null && !state.avatar.isEmpty())
                        ? state.avatar
                        : DEFAULT_AVATAR;
                ProfileBottomNavigation.setupProfileMenuItem(this, navView,avatarUrl,R.id.profi);
            } else {
                reviewsItem.setVisible(false);
                if (navController.getCurrentDestination() != null &&
                        navController.getCurrentDestination().getId() == R.id.reviews) {
                    navController.navigate(R.id.foru);
                }
                ProfileBottomNavigation.setupProfileMenuItem(this, navView,
                        DEFAULT_AVATAR,R.id.profi);
            }
        });
    }

    private void setupBottomNavClicks() {
        navView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();

            if (id == R.id.foru) {
                navController.navigate(R.id.foru);
                return true;

            } else if (id == R.id.reviews) {
                navController.navigate(R.id.reviews);
                return true;

            } else if (id == R.id.discover) {
                navController.navigate(R.id.discover);
                return true;

            } else if (id == R.id.downlaods) {
                navController.navigate(R.id.downlaods);
                return true;

            } else if (id == R.id.profi) {
                navController.navigate(R.id.profi);
                return true;
            }

            return NavigationUI.onNavDestinationSelected(item, navController);
        });
    }



    private void setupOnBackPressed() {
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            private long lastBackPressTime = 0;
            @Override
            public void handleOnBackPressed() {
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else if (navController != null && navController.getPreviousBackStackEntry() != null) {
                    navController.popBackStack();
                } else {
                    // منطق الضغطة المزدوجة للخروج
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastBackPressTime < 2000) { // إذا مر أقل من ثانيتين بين الضغطتين
                        finish();
                    } else {
                        Toast.makeText(MainActivity.this, "اضغط مرة أخرى للخروج", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = currentTime;
                    }
                }
            }
        });
    }


    public static void openSearchFragment(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("open_fragment", "search");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openMoreFragment(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("open_fragment", "more");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void checkNotificationIntent(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra("OPEN_WATCH_PARTY", false)) {
                String roomCode = intent.getStringExtra("ROOM_CODE");
                String videoId = intent.getStringExtra("VIDEO_ID");
                String hostName = intent.getStringExtra("HOST_NAME"); // استلام الاسم
                String videoTitle = intent.getStringExtra("VIDEO_TITLE"); // استلام العنوان

                // بناء الرسالة
                String message;
                if (hostName != null && !hostName.isEmpty() && videoTitle != null && !videoTitle.isEmpty()) {
                    message = hostName + " يدعوك لمشاهدة " + videoTitle + " معه الآن!";
                } else {
                    message = "يدعوك صديق للمشاهدة جماعية";
                }

                showWatchPartyInviteDialog(roomCode, videoId, message);
                intent.removeExtra("OPEN_WATCH_PARTY");

                return;
            }
            
            if (intent.getBooleanExtra("OPEN_VIDEO", false)) {
                String videoId = intent.getStringExtra("VIDEO_ID");
                if (videoId != null && !videoId.isEmpty()) {
                    // Parse the id and open the content page
                    try {
                        int id = Integer.parseInt(videoId);
                        openContentPage(id, this);
                    } catch (NumberFormatException e) {
                        // Inline log if string can't be converted into Integer
                        android.util.Log.e("MainActivity", "Invalid Video ID");
                    }
                }
                intent.removeExtra("OPEN_VIDEO");
            }

            // إشعار الإعلانات العام
            if (intent.getBooleanExtra("SHOW_ANNOUNCEMENT", false)) {
                String title = intent.getStringExtra("ANNOUNCEMENT_TITLE");
                String message = intent.getStringExtra("ANNOUNCEMENT_MESSAGE");
                showAnnouncementDialog(title, message);
                intent.removeExtra("SHOW_ANNOUNCEMENT");
            }
        }
    }

    private void showWatchPartyInviteDialog(String roomCode, String videoId, String messageText) {

        if (isFinishing()) return;
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_watch_party_invite);

        // جعل الخلفية شفافة
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView tvMessage = dialog.findViewById(R.id.dialog_message);
        View btnJoin = dialog.findViewById(R.id.btn_join_party);
        View btnDismiss = dialog.findViewById(R.id.btn_dismiss);

        // وضع الرسالة المشخصة
        tvMessage.setText(messageText);

        // عند الضغط على زر الانضمام
        btnJoin.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WatchPartyActivity.class);
            intent.putExtra("ROOM_CODE", roomCode);
            intent.putExtra("VIDEO_ID", videoId);
            startActivity(intent);

            Toast.makeText(this, "Joining Room: " + roomCode, Toast.LENGTH_SHORT).show();
        });

        // عند الضغط على زر الإغلاق
        btnDismiss.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    // دالة إظهار إعلان عام
    private void showAnnouncementDialog(String title, String message) {
        IOSDialog.Builder b = new IOSDialog.Builder(this);
        b.setTitle(title)
                .setMessage(message)
                .setPositiveButton("حسنا", (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }


    public void openFragmentFromIntent(Intent intent) {
        if (intent == null || navHostFragmentNull()) return;

        String openFragment = intent.getStringExtra("open_fragment");
        if (openFragment != null) {
            switch (openFragment) {
                case "search":
                    navController.navigate(R.id.discover);
                    break;
                case "library":
                    navController.navigate(R.id.reviews);
                    break;
                case "downloads":
                    navController.navigate(R.id.downlaods);
                    break;
                case "more":
                    navController.navigate(R.id.profi);
                    break;
            }
        }
    }


    private boolean navHostFragmentNull() {
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return navHostFragment == null;
    }

    private void refreshAllFragments() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        if (navHostFragment != null) {
            List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink(intent);
        checkNotificationIntent(intent);
    }

    private void handleDeepLink(Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.getPath() != null) {
            String path = data.getPath();
            String[] segments = path.split("/");
            if (segments.length >= 3) {
                try {
                    int contentId = Integer.parseInt(segments[2]);
                    openContentPage(contentId, this);
                } catch (Exception ignored) {

                }
            }
        }
    }

    public static void openContentPage(int contentId, Context context) {
        Intent intent = new Intent(context, HolderActivity.class);
        intent.putExtra("content_id", contentId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public void hideStatusBar() {
        if (statusBar != null) {
            statusBar.setVisibility(View.GONE);
        }
    }

    public void showStatusBar() {
        if (statusBar != null) {
            statusBar.setVisibility(View.VISIBLE);
        }
    }

    public void openSearchFragmentWithQuery(String query) {
        if (navController != null) {
            Bundle bundle = new Bundle();
            bundle.putString("search_query", query);
            navController.navigate(R.id.discover, bundle);
        }
    }


    public void ShowAds() {

        if (isFinishing() || isDestroyed()) return;

        SecureSettingsManager secureSettings = SecureSettingsManager.getInstance(this);

        boolean isAdsEnabled = secureSettings.getBoolean(CryptoManager.decrypt(""), false);
        String adImageUrl = secureSettings.getString(CryptoManager.decrypt(""), null);
        String adMessage = secureSettings.getString(CryptoManager.decrypt(""), null);


        if (isAdsEnabled && adImageUrl != null && !adImageUrl.isEmpty()) {

            PrettyDialog dialog = PrettyDialog.newInstance(adImageUrl, adMessage);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "ad_dialog");
        }
    }

    // --- Hadith Logic ---

    private CardView hadithBanner;
    private TextView tvHadithText, btnReadMore;
    private ImageView btnCloseHadith;

    private void setupHadithViews() {
        hadithBanner = findViewById(R.id.hadith_banner_container);
        tvHadithText = findViewById(R.id.tv_hadith_text);
        btnCloseHadith = findViewById(R.id.btn_close_hadith);
        btnReadMore = findViewById(R.id.btn_read_more);

        btnCloseHadith.setOnClickListener(v -> {
            hadithBanner.animate().alpha(0f).setDuration(300).withEndAction(() -> {
                hadithBanner.setVisibility(View.GONE);
            }).start();
        });

        // الضغط لإظهار كامل الحديث أو تصغيره
        btnReadMore.setOnClickListener(v -> {
            if (tvHadithText.getMaxLines() == 3) {
                tvHadithText.setMaxLines(Integer.MAX_VALUE); // إظهار الكل
                btnReadMore.setText("إخفاء");
            } else {
                tvHadithText.setMaxLines(3);
                btnReadMore.setText("قراءة المزيد...");
            }
        });
    }

    private void checkAndShowHadith() {
        SharedPreferences prefs = getSharedPreferences("hadith_prefs", MODE_PRIVATE);
        int openCount = prefs.getInt("open_count", 0);
        prefs.edit().putInt("open_count", openCount + 1).apply();

        if (openCount % 3 == 0) {
            fetchRandomHadithFromLocalJson();
        } else {
            hadithBanner.setVisibility(View.GONE);
        }
    }

    private void fetchRandomHadithFromLocalJson() {
        try {
            List<HadithItem> hadithList = loadHadithListFromAssets();
            if (hadithList == null || hadithList.isEmpty()) {
                hadithBanner.setVisibility(View.GONE);
                return;
            }

            int randomIndex = new Random().nextInt(hadithList.size());
            String randomHadithText = hadithList.get(randomIndex).arabic;

            runOnUiThread(() -> {
                tvHadithText.setText(randomHadithText);
                tvHadithText.setMaxLines(3); // البداية مصغر

                // إعادة تعيين حالة الزر
                btnReadMore.setText("قراءة المزيد...");

                hadithBanner.setAlpha(0f);
                hadithBanner.setVisibility(View.VISIBLE);
                hadithBanner.animate().alpha(1f).setDuration(350).start();

                // تأجيل تحديد ظهور الزر حتى يتم قياس النص
                tvHadithText.post(() -> {
                    if (tvHadithText.getLineCount() > 3) {
                        btnReadMore.setVisibility(View.VISIBLE);
                    } else {
                        btnReadMore.setVisibility(View.GONE); // إذا كان الحديث قصيراً، نخفي الزر
                    }
                });
            });

        } catch (Exception e) {
            hadithBanner.setVisibility(View.GONE);
        }
    }

    private List<HadithItem> loadHadithListFromAssets() {
        try {
            InputStream is = getAssets().open("hadith_sample.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            Gson gson = new Gson();
            Type listType = new TypeToken<List<HadithItem>>() {}.getType();
            return gson.fromJson(reader, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class HadithItem {
        public int id;
        public int bookId;
        public int chapterId;
        public String arabic;
    }
}
