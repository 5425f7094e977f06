/*
 * Update screen that SplashScreen opens with the message, link, forced flag and latest version in
 * Intent extras. Update now streams the APK on a background thread into the app's external
 * downloads folder, posting percentages to the UI, then opens the package installer through a
 * FileProvider URI. Failure hides the progress and leaves the manual browser link. isDownloading
 * stops overlapping downloads, and binding is cleared in onDestroy so late posts from the download
 * thread do nothing.
 */
package com.norlaria.ui.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.norlaria.MainActivity;
import com.norlaria.databinding.ActivityUpdateBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shown by SplashScreen when a newer version exists. The APK is downloaded in the app with
 * progress and handed to the package installer; the manual button opens the link in a browser.
 * A forced update offers no way into the app: no skip button, and back leaves the app.
 */
public class UpdateActivity extends AppCompatActivity {

    private static final String TAG = "UpdateActivity";

    private ActivityUpdateBinding binding;
    private String updateUrl;
    /**
     * False when the extra is absent, so the update can then be skipped.
     */
    private boolean isForced;
    /**
     * Read and written only on the main thread: set in startDownload, cleared in the finish and
     * failure handlers.
     */
    private boolean isDownloading = false;
    /**
     * A plain client without the app's interceptors, so the link is fetched as given, with no base
     * URL rewrite or app headers.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String message = getIntent().getStringExtra("message");
        updateUrl = getIntent().getStringExtra("update_url");
        isForced = getIntent().getBooleanExtra("is_forced", false);
        String latestVersion = getIntent().getStringExtra("latest_version");

        if (message != null && !message.isEmpty()) binding.tvUpdateMessage.setText(message);
        // Stays empty when the package lookup fails, so the version line still shows.
        String currentVersion = "";
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {}
        binding.tvVersionInfo.setText("الإصدار الحالي " + currentVersion + " ← الإصدار الجديد " + latestVersion);

        binding.layoutProgress.setVisibility(View.GONE);
        binding.btnSkip.setVisibility(isForced ? View.GONE : View.VISIBLE);

        binding.btnUpdateNow.setOnClickListener(v -> startDownload());
        binding.btnManualDownload.setOnClickListener(v -> openInBrowser());
        binding.btnSkip.setOnClickListener(v -> skipUpdate());

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finishAffinity closes this screen and the activities below it in the task,
                // leaving the app.
                if (isForced) finishAffinity();
                else skipUpdate();
            }
        });
    }

    private void skipUpdate() {
        if (isForced) return;
        // SplashScreen stays below this screen when the update can be skipped, so the task is
        // cleared on the way into the app.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openInBrowser() {
        if (updateUrl == null || updateUrl.isEmpty()) return;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
        } catch (Exception e) {
            Toast.makeText(this, "لا يوجد تطبيق لفتح الرابط", Toast.LENGTH_SHORT).show();
        }
    }

    private void startDownload() {
        // Taps during a running download are ignored, and with no link nothing starts.
        if (isDownloading || updateUrl == null || updateUrl.isEmpty()) return;
        isDownloading = true;
        binding.btnUpdateNow.setEnabled(false);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
        binding.tvProgressText.setText("جاري تحميل التحديث...");
        binding.tvProgressPercent.setText("0%");

        // Same fixed name each time, so a new download overwrites the previous file.
        File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(() -> {
            try {
                Request request = new Request.Builder().url(updateUrl).build();
                try (Response response = client.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx status or missing body goes to the catch below and ends in
                    // onDownloadFailed.
                    if (!response.isSuccessful() || body == null) throw new Exception("HTTP " + response.code());
                    // contentLength is -1 when the server sends no length, which the percentage
                    // step handles.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Without a length the bar stays at 0 until the file is complete.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the whole percent changes, so the UI gets at most
                            // about 101 updates however many reads occur.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                runOnUiThread(() -> showProgress(percent));
                            }
                        }
                    }
                }
                // Runs after both streams are closed, so the file on disk is complete before the
                // installer opens.
                runOnUiThread(() -> {
                    showProgress(100);
                    onDownloadFinished(apkFile);
                });
            } catch (Exception e) {
                Log.e(TAG, "Update download failed", e);
                runOnUiThread(this::onDownloadFailed);
            }
        }).start();
    }

    private void showProgress(int percent) {
        // The download thread can post after onDestroy, when binding is already null.
        if (binding == null) return;
        binding.progressBar.setProgress(percent);
        binding.tvProgressPercent.setText(percent + "%");
    }

    private void onDownloadFinished(File apkFile) {
        if (binding == null) return;
        isDownloading = false;
        binding.tvProgressText.setText("اكتمل التحميل");
        binding.btnUpdateNow.setEnabled(true);
        binding.btnUpdateNow.setText("تثبيت");
        // Replaces the download listener, so a later tap reopens the installer for the saved file
        // instead of downloading again.
        binding.btnUpdateNow.setOnClickListener(v -> installApk(apkFile));
        installApk(apkFile);
    }

    private void onDownloadFailed() {
        if (binding == null) return;
        isDownloading = false;
        binding.layoutProgress.setVisibility(View.GONE);
        binding.btnUpdateNow.setEnabled(true);
        Toast.makeText(this, "فشل تحميل التحديث، جرب التحميل اليدوي", Toast.LENGTH_LONG).show();
    }

    private void installApk(File apkFile) {
        try {
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the toast below appears.
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI, and NEW_TASK starts it in
            // its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Install failed", e);
            Toast.makeText(this, "تعذر فتح ملف التحديث", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so showProgress and the finish and failure handlers return early once the screen
        // is gone.
        binding = null;
    }
}
