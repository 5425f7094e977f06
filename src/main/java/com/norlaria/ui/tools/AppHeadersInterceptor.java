/*
 * Adds app and device context headers to every outgoing OkHttp request and, when a token has been
 * saved in the "user_prefs" preferences, an Authorization bearer header; the request then
 * continues down the chain. Values are read fresh on each call, so a locale, time-zone or login
 * change shows up on the next request.
 */
package com.norlaria.ui.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppHeadersInterceptor implements Interceptor {
    private final Context context;

    public AppHeadersInterceptor(Context context) {
        // Keeps the application context rather than the caller's, so a long-lived client holding
        // this interceptor does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // بيانات اللغة
        String lang = Locale.getDefault().getLanguage();       // مثال: ar
        String country = Locale.getDefault().getCountry();     // مثال: YE

        // اسم الجهاز
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        // نظام التشغيل
        String os = "Android " + Build.VERSION.RELEASE;
        // نسخة التطبيق (يدوياً)
        String appVersion = "1.0.0";
        // المنطقة الزمنية
        String timeZone = TimeZone.getDefault().getID();
        SharedPreferences prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        // header() replaces any value the caller already set under the same name instead of adding
        // a second one.
        Request.Builder builder = original.newBuilder()
                .header("X-App-Language", lang)
                .header("X-App-Country", country)
                .header("X-App-Device", device)
                .header("X-App-OS", os)
                .header("X-App-Version", appVersion)
                .header("X-App-Timezone", timeZone);

        // أضف التوكن إلى رأس Authorization إذا كان موجودًا
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }



        return chain.proceed(builder.build());
    }
}
