package com.norlaria.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.ui.tools.CryptoManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    private final Context context;
    private static final String TAG = "BaseUrlInterceptor";

    public BaseUrlInterceptor(Context context) {
        // نستخدم getApplicationContext لمنع تسريب الذاكرة
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        try {
            // استخدام مدير الإعدادات لضمان جلب أحدث رابط
            SecureSettingsManager sManager = SecureSettingsManager.getInstance(context);

            String savedBaseUrl = sManager.getString(CryptoManager.decrypt(""), null);
            String extraHeaderValue = sManager.getString(CryptoManager.decrypt(""), null);

            // 1. استبدال الرابط الأساسي (Base URL) بشكل ديناميكي
            if (savedBaseUrl != null && !savedBaseUrl.isEmpty()) {
                HttpUrl newUrl = HttpUrl.parse(savedBaseUrl);
                if (newUrl != null) {
                    // تحديث البروتوكول والمضيف والمنفذ فقط مع الحفاظ على المسار
                    HttpUrl updatedUrl = originalRequest.url().newBuilder()
                            .scheme(newUrl.scheme())
                            .host(newUrl.host())
                            .port(newUrl.port())
                            .build();
                    builder.url(updatedUrl);
                }
            }

            // 2. التوكن الأمني الديناميكي
            long timestamp = System.currentTimeMillis() / 1000L;
            String dynamicToken = CryptoManager.getDynamicNetworkToken(context, timestamp);

            builder.addHeader("X-Timestamp", String.valueOf(timestamp));
            builder.addHeader("X-Secure-Token", dynamicToken);

            // 3. الهيدرز المعلوماتية (Metadata)
            builder.addHeader("Accept", "application/json");
            String languageTag = java.util.Locale.getDefault().toLanguageTag();
            builder.addHeader("Accept-Language", languageTag);
            String country = java.util.Locale.getDefault().getCountry();
            builder.addHeader("Accept-Country", country);
            builder.addHeader("X-Platform", "Android " + Build.VERSION.RELEASE);
            builder.addHeader("X-Device", Build.MANUFACTURER + " " + Build.MODEL);
            builder.addHeader("User-Agent", "norlariaApp/" + getAppVersion() + " (Android)");
            builder.addHeader("X-App-Version", getAppVersion());
            builder.addHeader("X-App-Name", "norlaria");

            if (extraHeaderValue != null && !extraHeaderValue.isEmpty()) {
                builder.addHeader(CryptoManager.decrypt(""), extraHeaderValue);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error in BaseUrlInterceptor: " + e.getMessage(), e);
        }

        // تنفيذ الطلب النهائي
        return chain.proceed(builder.build());
    }


    private String getAppVersion() {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }

}
