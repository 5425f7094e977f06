package com.norlaria;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlaria.extractor.util.PatternHelper;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.managers.TraceManager;
import com.norlaria.models.category;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.dashboard.UpdateActivity;
import com.norlaria.ui.tools.CryptoManager;
import com.norlaria.ui.tools.IOSDialog;
import com.onesignal.OneSignal;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SplashScreen extends BaseActivity {

    public static String API_KEY = "";
    public static String API_URL = "";
    public static final String APP_NAME = ((char) 106) + "cartoon";
    public static final String PREF_SUBSCRIBED_STATUS = "pKlc8Tt1Ta6oY+wjQUgRdQ==";
    public static final String PREF_SUBSCRIPTION_STATUS = "McbAG/sDBrWFQrmLRApc7A==";
    public static final String PREF_SUBSCRIPTION_ENDS_AT = "wCe5/QEobPR/2QYV49Avrvm6D1rm/d8kLgtUHSS3whg=";
    public static final String SUBSCRIPTION_API_SUFFIX_ENC = "UvBxOjyhKycsGPolyM95jR3uITJWxvtQDKVGpwJa6wcBf4MKJBJhRyY8F6mwbnh3";
    public static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient.Builder()
            .connectTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();
    
    private FirebaseRemoteConfig remoteConfig;
    private SecureSettingsManager secureSettings;
    private boolean hasNavigated = false;

private static final int NOTIFICATION_PERMISSION_CODE = 1001;

    private void requestNotificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) 
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, 
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 
                    NOTIFICATION_PERMISSION_CODE);
        }
    }
}



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
       secureSettings = SecureSettingsManager.getInstance(this); // 🔥 تفعيل الإدارة الآمنة

       ApplicationInfo forbiddenApp = getProhibitedAppInfo();
        if (forbiddenApp != null) {
            showProhibitedAppDialog(forbiddenApp);
            return; // إيقاف تحميل التطبيق نهائياً
        }

        // 🔥 فحص بيئة الأندرويد (VPN و Proxy و Private DNS) 🔥
        if (EnvironmentGuardian.isCompromised(this)) {
            showCompromisedEnvironmentDialog();
            return; // إيقاف التطبيق وعدم السماح بتحميل الإعلانات
        }
        requestNotificationPermission();

        // ====================================================================
        // 🔥 تهيئة StartApp SDK 🔥
        // ====================================================================
        String startAppId = CryptoManager.decrypt("");
        StartAppSDK.init(this, startAppId, true);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        // ====================================================================
        
        hideSystemBars();
        checkNetworkThenLoadConfig();

        
    }

    private void showCompromisedEnvironmentDialog() {
    new IOSDialog.Builder(this)
            .setTitle("تعذر تشغيل التطبيق")
            .setMessage("لقد اكتشفنا أنك تستخدم VPN أو Proxy أو إعدادات Private DNS (مثل خوادم AdGuard لحجب الإعلانات).\n\nلضمان استمرار التطبيق المجاني، يرجى إيقاف هذه الإعدادات والمحاولة مرة أخرى.")
            .setCancelable(false)
            .setPositiveButton("إغلاق التطبيق", (dialog, which) -> {
                finishAffinity();
                System.exit(0);
            })
            .show();
}

    private void checkNetworkThenLoadConfig() {
        java.util.concurrent.Executors.newSingleThreadExecutor().execute(() -> {
            boolean isOnline = isNetworkAvailable() && isInternetAccessible();
            runOnUiThread(() -> {
                if (isOnline) {
                    loadRemoteConfig();
                } else {
                    navigateToMain(); // الدخول بأمان كمستخدم مجهول
                }
            });
        });
    }

    private void loadRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                String configApiUrlKey = CryptoManager.decrypt("");
                String configSuccessApiKey = CryptoManager.decrypt("");

                API_URL = remoteConfig.getString(configApiUrlKey);
                API_KEY = remoteConfig.getString(configSuccessApiKey);

                if (API_URL.isEmpty() || !API_URL.startsWith("http")) {
                    showUnofficialVersionDialog();
                    return;
                }
                secureSettings.putString(CryptoManager.decrypt(""), API_KEY);

              boolean openNav = remoteConfig.getBoolean("ad_enable_nav");
    boolean openDownload = remoteConfig.getBoolean("ad_enable_download");
    boolean openWatch = remoteConfig.getBoolean("ad_enable_watch");
    
    // 🔥 القراءة والحفظ المباشر باستخدام المفاتيح المشفرة
    String openDirectUrl = remoteConfig.getString("player_package");
    String openDirectVersion = remoteConfig.getString("playerverison");

                    
    secureSettings.putBoolean(CryptoManager.decrypt(""), openNav);
    secureSettings.putBoolean(CryptoManager.decrypt(""), openDownload);
    secureSettings.putBoolean(CryptoManager.decrypt(""), openWatch);
    secureSettings.putString(CryptoManager.decrypt(""), openDirectUrl);
    secureSettings.putString(CryptoManager.decrypt(""), openDirectVersion);


 // 🔥 جلب بيانات الإعلان المخصص من Firebase Remote Config
    boolean showCustomAd = remoteConfig.getBoolean("custom_ad_enabled");
    String customAdImage = remoteConfig.getString("custom_ad_image");
    String customAdLink = remoteConfig.getString("custom_ad_link");

    // 🔥 حفظها في ذاكرة التطبيق الآمنة
    secureSettings.putBoolean(CryptoManager.decrypt(""), showCustomAd);
    secureSettings.putString(CryptoManager.decrypt(""), customAdImage);
    secureSettings.putString(CryptoManager.decrypt(""), customAdLink);
    
    // جلب الأنماط من Firebase وحفظها
String patternsJson = remoteConfig.getString(CryptoManager.decrypt(""));
if (!patternsJson.isEmpty()) {
    PatternHelper.savePatternsFromFirebase(this, patternsJson);
}
                fetchServerInfo();
            } else {
                navigateToMain(); // دخول آمن
            }
        });
    }

    private void showUnofficialVersionDialog() {
        runOnUiThread(() -> {
            String siteUrl = secureSettings.getString(CryptoManager.decrypt(""), "https://app-site.example");
            new IOSDialog.Builder(this)
                    .setTitle("نسخة غير رسمية")
                    .setMessage("هذه النسخة من التطبيق غير مدعومة أو تم تعديلها. يرجى تحميل النسخة الرسمية.")
                    .setCancelable(false)
                    .setPositiveButton("تحميل التحديث", (dialog, which) -> {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)));
                        finishAffinity();
                    })
                    .setNegativeButton("إغلاق", (dialog, which) -> {
                        finishAffinity();
                        System.exit(0);
                    }).show();
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    private boolean isInternetAccessible() {
        try {
            String host = CryptoManager.decrypt("");
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, 80), 3000);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void navigateToMain() {
        if (hasNavigated) return;
        hasNavigated = true;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("open_fragment", CryptoManager.decrypt(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void hideSystemBars() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

   


    private void fetchServerInfo() {
        if (API_URL == null || API_URL.isEmpty()) {
            navigateToMain();
            return;
        }
        ApiService apiService = ApiClient.getRetrofit(SplashScreen.this).create(ApiService.class);
        apiService.fetchServerInfo(API_URL).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.code() == 403) {
                    try {
                        String errBody = response.errorBody() != null ? response.errorBody().string() : "بدون محتوى (Null)";
                        JSONObject errorBodyJson = new JSONObject(errBody);
                        if ("KILL_APP".equals(errorBodyJson.optString("action"))) {
                            String killMessage = errorBodyJson.optString("message", "هذه النسخة غير صالحة، يرجى تحديث التطبيق من التيليجرام.");
                            runOnUiThread(() -> showApiErrorDialog(SplashScreen.this, killMessage));
                            return;
                        }
                    } catch (Exception ignored) {}
                }
                if (!response.isSuccessful()) { goNext(); return; }
                if (response.body() == null) { goNext(); return; }
                try {
                    String rawJson = response.body().string();
                    JSONObject responseJson = new JSONObject(rawJson);
                    if (responseJson.optBoolean("success")) {
                        JSONObject data = responseJson.optJSONObject("data");
                        saveAllData(data);
                        syncLocalProgress();
                        fetchSubscriptionStatus();
                    } else {
                        goNext();
                    }
                } catch (Exception e) { goNext(); }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                runOnUiThread(() -> navigateToMain());
            }
        });
    }

    private void saveAllData(JSONObject data) throws JSONException {
        String rawUrl = data.getString("server_url").replace("\\/", "/");
        secureSettings.putString(CryptoManager.decrypt(""), rawUrl);

        if (data.has("site")) {
            JSONObject site = data.getJSONObject("site");
            secureSettings.putString(CryptoManager.decrypt(""), site.optString("main_url", ""));
            secureSettings.putString(CryptoManager.decrypt(""), site.optString("twitter_url", ""));
        }
        if (data.has("limits")) {
            secureSettings.putInt(CryptoManager.decrypt(""), data.getJSONObject("limits").optInt("daily_download_limit", 30));
        }
        if (data.has("ads")) {
            JSONObject ads = data.getJSONObject("ads");
            secureSettings.putString(CryptoManager.decrypt(""), ads.optString("banner_id", null));
            secureSettings.putString(CryptoManager.decrypt(""), ads.optString("interstitial_id", null));
            secureSettings.putString(CryptoManager.decrypt(""), ads.optString("rewarded_id", null));
        }

        if (data.has("player")) {
        JSONObject player = data.getJSONObject("player");
    
     // 🔥 قراءة حقول المشغل من الـ JSON
       secureSettings.putBoolean(CryptoManager.decrypt(""),
        player.optBoolean("open_direct_watch", false));
    
       secureSettings.putString("player_download_url",
        player.optString("player_download_url", ""));
}

        

        if (data.has("providers")) {
            JSONObject providers = data.getJSONObject("providers");
            secureSettings.putString(CryptoManager.decrypt(""), providers.optString("embed_base_url", ""));
            String keyProvidersList = CryptoManager.decrypt("");
            secureSettings.putString(keyProvidersList, providers.optJSONArray("list") != null ? providers.getJSONArray("list").toString() : "[]");
        }

         if (data.has("update")) {
            JSONObject updateJson = data.getJSONObject("update");
           String keyLastUpdate = CryptoManager.decrypt("");
        
            secureSettings.putString(keyLastUpdate, updateJson.toString());
}

        if (data.has("categories")) {
            secureSettings.putString(CryptoManager.decrypt(""), data.getJSONArray("categories").toString());
        }
    }

    public static boolean isUserSubscribed(Context context) {
        SecureSettingsManager ss = SecureSettingsManager.getInstance(context);
        boolean isSubscribed = ss.getBoolean(CryptoManager.decrypt(""), false);
        if (!isSubscribed) return false;
        String endsAtStr = ss.getString(CryptoManager.decrypt(""), null);
        if (endsAtStr == null || endsAtStr.isEmpty()) return false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return !sdf.parse(endsAtStr).before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    public static String getUserStatusSubscribed(Context context) {
        return SecureSettingsManager.getInstance(context).getString(CryptoManager.decrypt(""), "free");
    }

    public static List<category> getSavedCategories(Context context) {
        SecureSettingsManager ss = SecureSettingsManager.getInstance(context);
        String json = ss.getString(CryptoManager.decrypt(""), "[]");
        return new Gson().fromJson(json, new TypeToken<List<category>>() {}.getType());
    }

    public static boolean isOpenDirectWatch(Context context) {
        return SecureSettingsManager.getInstance(context).getBoolean(CryptoManager.decrypt(""), false);
    }
    
    public static String getPlayerCurrentVersion(Context context) {
        return SecureSettingsManager.getInstance(context).getString(CryptoManager.decrypt(""), "1.0.0");
    }
    
    public static String getplayerdirecturl(Context context){
        SecureSettingsManager ss = SecureSettingsManager.getInstance(context);
        return ss.getString("player_download_url", "");
    }

    public static String getEmbedBaseUrl(Context context) {
        return SecureSettingsManager.getInstance(context).getString(CryptoManager.decrypt(""), "");
    }

    public static List<String> getProvidersList(Context context) {
        String json = SecureSettingsManager.getInstance(context).getString(CryptoManager.decrypt(""), "[]");
        try {
            JSONArray arr = new JSONArray(json);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) list.add(arr.getString(i).trim().toLowerCase(Locale.ROOT));
            return list;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public static void showApiErrorDialog(Context context, String message) {
        SecureSettingsManager ss = SecureSettingsManager.getInstance(context);
        String telegramUrl = ss.getString(CryptoManager.decrypt(""), "https://t.me/example_channel");
        new IOSDialog.Builder(context)
                .setTitle("عذراً، حدث خطأ!")
                .setMessage(message == null ? "نواجه مشكلة في الاتصال." : message)
                .setCancelable(true)
                .setPositiveButton("قناة التيليجرام", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl))))
                .setNegativeButton("إغلاق", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private synchronized void goNext() {
        if (hasNavigated) return;
        hasNavigated = true;
        runOnUiThread(() -> {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            finish();
        });
    }

    private void syncLocalProgress() {
        String token = secureSettings.getString("server_token", null);
        String url = secureSettings.getString(CryptoManager.decrypt(""), null);
        String key = secureSettings.getString(CryptoManager.decrypt(""), null);
        if (token != null && url != null) {
            new com.norlaria.ui.tools.ProgressSyncService(this).syncAllProgress(token, url, key);
        }
    }

    public void fetchSubscriptionStatus() {
        String token = secureSettings.getString("server_token", null);
        String suffix = CryptoManager.decrypt(SUBSCRIPTION_API_SUFFIX_ENC);
        if (token == null || suffix == null || suffix.isEmpty()) {
            saveSubscriptionStatus(false, null);
            checkUpdateAndGoNext();
            return;
        }
        ApiService api = ApiClient.getRetrofit(this).create(ApiService.class);
        api.checkSubscription(suffix, "Bearer " + token).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.code() == 403) { handleKillSwitch(response); return; }
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        saveSubscriptionStatus(json.optBoolean("is_subscribed", false), json.optString("ends_at", null));
                    } catch (Exception e) { e.printStackTrace(); } finally { checkUpdateAndGoNext(); }
                } else {
                    if (response.code() == 401) saveSubscriptionStatus(false, null);
                    checkUpdateAndGoNext();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                checkUpdateAndGoNext();
            }
        });
    }

    private void handleKillSwitch(retrofit2.Response<ResponseBody> response) {
        try {
            JSONObject errorJson = new JSONObject(response.errorBody().string());
            if ("KILL_APP".equals(errorJson.optString("action"))) {
                String msg = errorJson.optString("message");
                runOnUiThread(() -> showApiErrorDialog(SplashScreen.this, msg));
            } else {
                checkUpdateAndGoNext();
            }
        } catch (Exception e) { checkUpdateAndGoNext(); }
    }

    private void saveSubscriptionStatus(boolean isSubscribed, String endsAt) {
        secureSettings.putBoolean(CryptoManager.decrypt(""), isSubscribed);
        secureSettings.putString(CryptoManager.decrypt(""), endsAt);
        String finalToken = secureSettings.getString("server_token", null);
        TraceManager.getInstance().setSession(finalToken, ApiClient.getRetrofit(this).create(ApiService.class));
        OneSignal.setExternalUserId(String.valueOf(getUserID()), new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
            @Override
            public void onSuccess(JSONObject results) { Log.i("OneSignal", "External user ID set successfully"); }
            @Override
            public void onFailure(OneSignal.ExternalIdError error) { Log.e("OneSignal", "Failed to set external user ID: " + error.getMessage()); }
        });
    }

    private String getUserID() {
        return String.valueOf(secureSettings.getInt("user_id", 0));
    }

    private void checkUpdateAndGoNext() {
        try {
            // 🔥 قراءة بيانات التحديث المخزنة مسبقاً
           String keyLastUpdate = CryptoManager.decrypt("");
        
        String lastUpdateStr = secureSettings.getString(keyLastUpdate, null);
        
            if (lastUpdateStr != null) {
                JSONObject obj = new JSONObject(lastUpdateStr);
                if (checkAppUpdate(obj)) return;
            }
        } catch (JSONException ignored) {}
        goNext();
    }

    private void showUpdateDialog(String message, String updateUrl, boolean isForced, String latestVersion) {
        runOnUiThread(() -> {
            Intent intent = new Intent(SplashScreen.this, UpdateActivity.class);
            intent.putExtra("message", message);
            intent.putExtra("update_url", updateUrl);
            intent.putExtra("is_forced", isForced);
            intent.putExtra("latest_version", latestVersion);
            startActivity(intent);
            if (isForced) finishAffinity();
        });
    }

    private boolean checkAppUpdate(JSONObject obj) {
        try {
            String latest = obj.optString("latest_version", "0.0.0");
            String minimum = obj.optString("minimum_version", "0.0.0");
            String url = obj.optString("update_url", "https://yourdomain.com/app.apk");
            String msg = obj.optString("message", "تحديث جديد متوفر يحمل ميزات خرافية!");
            boolean isForced = obj.optBoolean("is_required", false) && !obj.optBoolean("can_skip", false);
            String current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (isVersionLower(current, minimum)) { showUpdateDialog(msg, url, true, latest); return true; }
            if (isVersionLower(current, latest)) { showUpdateDialog(msg, url, isForced, latest); return true; }
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }

    private boolean isVersionLower(String v1, String v2) {
        if (v1 == null || v2 == null) return false;
        String[] parts1 = v1.replaceAll("[^0-9.]", "").split("\\.");
        String[] parts2 = v2.replaceAll("[^0-9.]", "").split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int num1 = 0, num2;
            try {
                num1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
                num2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            } catch (NumberFormatException e) { num2 = 0; }
            if (num1 < num2) return true;
            if (num1 > num2) return false;
        }
        return false;
    }

/**
 * يفحص التطبيقات المثبتة ويعيد أول تطبيق محظور تمت ملاحظته، أو null إذا كان الجهاز نظيفاً
 */
private ApplicationInfo getProhibitedAppInfo() {
    PackageManager pm = getPackageManager();
    
    // 🔥 تم سحب قائمة كل التطبيقات المثبتة على الجهاز
    List<ApplicationInfo> installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA);

    // قائمة التطبيقات المحظورة
    String[] prohibited = {
        // --- أدوات تحليل الشبكة وحجب الإعلانات ---
        "com.guoshi.httpcanary",
        "org.blokada.alarm.dnschanger",
        
        "com.adguard.android.contentblocker",
        "com.protectstar.adblocker",
        "tech.httptoolkit.android.v1",
        "tech.httptoolkit.android",
        "com.guoshi.httpcanary.premium",
        "com.hsv.freeadblockerbrowser",
        "s.sdownload.adblockerultimatebrowser",
        "com.egorovandreyrm.pcapremote",
        "com.packagesniffer.frtparlak",
        "jp.co.taosoftware.android.packetcapture",
        "app.greyshirts.sslcapture", 
        "com.minhui.networkcapture.pro",
        "com.minhui.networkcapture",
        "com.evbadroid.wicapdemo",
        "com.evbadroid.wicap",
        "com.luckypatchers.luckypatcherinstaller",
        "ru.UbLBBRLf.jSziIaUjL",
      "com.emanuelef.remote_capture",
    "com.minhui.wifianalyzer",
    "com.evbadroid.proxymon",

    };

    for (ApplicationInfo packageInfo : installedApps) {
        String packageName = packageInfo.packageName;
        for (String badApp : prohibited) {
            if (packageName.equals(badApp)) {
                return packageInfo; // إذا وجدنا تطبيقاً محظوراً نقوم بإرجاع معلوماته فوراً
            }
        }
    }
    
    return null; // الجهاز نظيف وآمن
}

/**
 * يعرض نافذة منبثقة تمنع استخدام التطبيق وتغلقه
 */
private void showProhibitedAppDialog(ApplicationInfo appInfo) {
    PackageManager pm = getPackageManager();
    String appName = pm.getApplicationLabel(appInfo).toString();

    new IOSDialog.Builder(this)
            .setTitle("تم اكتشاف تطبيق محظور")
            .setMessage("لا يمكن تشغيل التطبيق أثناء وجود أدوات تحليل الشبكة أو حجب الإعلانات.\n\nيرجى حذف التطبيق التالي: " + appName)
            .setCancelable(false) // يمنع المستخدم من إغلاق النافذة بالضغط خارجها أو زر الرجوع
            .setPositiveButton("إغلاق التطبيق", (dialog, which) -> {
                // إغلاق التطبيق بالكامل وإنهاء العمليات
                finishAffinity();
                System.exit(0);
            })
            .show();
}

public static class EnvironmentGuardian {

    /**
     * يحدد ما إذا كانت بيئة التشغيل مخترقة (بسبب VPN، Proxy، أو حظر إعلانات على مستوى النظام)
     */
    public static boolean isCompromised(Context context) {
        return isVpnActive(context) || isProxySet() || isAdBlockingDnsActive(context);
    }

    /**
     * 1. فحص وجود شبكة VPN نشطة
     */
    public static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
        return false;
    }

    /**
     * 2. فحص إعدادات الـ Proxy في خصائص النظام
     */
    public static boolean isProxySet() {
        String proxyHost = System.getProperty("http.proxyHost");
        String httpsProxyHost = System.getProperty("https.proxyHost");
        return proxyHost != null || httpsProxyHost != null;
    }

    /**
     * 3. 🔥 فحص إعدادات الـ Private DNS لأندرويد 9 فما فوق 🔥
     */
    public static boolean isAdBlockingDnsActive(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // نقرأ وضع الـ DNS: هل هو مطفأ، تلقائي، أم يدوي (hostname)؟
                String privateDnsMode = Settings.Global.getString(context.getContentResolver(), "private_dns_mode");
                
                if ("hostname".equals(privateDnsMode)) {
                    String specifier = Settings.Global.getString(context.getContentResolver(), "private_dns_specifier");
                    if (specifier != null) {
                        String lowerSpec = specifier.toLowerCase(java.util.Locale.ROOT);
                        // 🔍 قائمة بخوادم DNS التي يستخدمها مستخدمو حجب الإعلانات
                        return lowerSpec.contains("adguard") || 
                               lowerSpec.contains("nextdns") || 
                               lowerSpec.contains("blokada") || 
                               lowerSpec.contains("dnsforge") || 
                               lowerSpec.contains("mullvad") ||
                               lowerSpec.contains("controld") ||
                               lowerSpec.contains("ahadns");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    public static String getCertificateSHA256Fingerprint(Context context) {
    try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
        
        Signature[] signatures = packageInfo.signatures;
        if (signatures.length > 0) {
            Signature cert = signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(cert.toByteArray());
            byte[] digest = md.digest();
            
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } else {
            return "";
        }
    } catch (Exception e) {
        return "";
    }
}
}
}
