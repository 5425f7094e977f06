/*
 * Runs as a sticky foreground service that posts an ongoing, low-importance notification and
 * creates a Fetch download manager backed by OkHttp. The Fetch instance is built in onCreate and
 * closed in onDestroy. onStartCommand ignores its intent, and binding is refused.
 */
package com.norlaria.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DownloadForegroundService extends Service {

    private static final String CHANNEL_ID = "download_channel";
    private Fetch fetch;

    @Override
    public void onCreate() {
        super.onCreate();

        // This NotificationChannel constructor exists only from API 26, so the service relies on
        // running on Android 8.0 or later.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Download Service",
                NotificationManager.IMPORTANCE_LOW
        );

        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("جاري المعالجة")
                .setContentText("يتم تجهيز الحلقة حالياً")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();

        // startForeground is called early in onCreate to meet the system deadline for foreground
        // services; the notification id must be nonzero.
        startForeground(1, notification);

        // نستخدم OkHttp كـ Downloader
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.MINUTES)   // ← 60 دقيقة
                .writeTimeout(60, TimeUnit.MINUTES)
                .build();
        // At most three downloads run at once, and auto-start resumes queued downloads when this
        // instance is created.
        FetchConfiguration config = new FetchConfiguration.Builder(this)
                .setDownloadConcurrentLimit(3)
                .setHttpDownloader(new OkHttpDownloader(client))
                .enableLogging(true)
                .enableAutoStart(true)
                .build();

        fetch = Fetch.Impl.getInstance(config);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // again and rebuilds Fetch; the intent may then be null and is not used.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing releases the Fetch instance created in onCreate.
        if (fetch != null) fetch.close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }
}
