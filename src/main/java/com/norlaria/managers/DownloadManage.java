/*
 * Manages video downloads through one app-wide instance: a Fetch queue backed by OkHttp transfers
 * files, a MediaRepository keeps a DownloadEntity row for each download, and notifications plus a
 * foreground service reflect progress. A movie or episode start call first stores video, season
 * and episode rows on a single-thread executor. addDownload then starts the service, picks a file
 * path, skips content whose earlier file still exists, and enqueues a request tagged with the
 * content id. Fetch listener events write status and progress back into the stored row and the
 * notification, while cancellation, removal or deletion erase the row. After completion, failure,
 * cleanup or an early exit, the service is stopped once nothing is downloading or queued.
 */
package com.norlaria.managers;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.db.Entity.DownloadEntity;
import com.norlaria.db.Entity.EpisodeEntity;
import com.norlaria.db.Entity.SeasonEntity;
import com.norlaria.db.Entity.VideoEntity;
import com.norlaria.models.Episode;
import com.norlaria.models.Server;
import com.norlaria.repository.MediaRepository;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.tools.Utils;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DownloadManage {
    private static final String TAG = "DownloadManage";

    /**
     * Holds the concurrency, Wi-Fi-only and storage-location settings; writes go through apply(),
     * so the disk write finishes asynchronously.
     */
    private static final String PREFS_NAME = "download_settings";
    private static final String KEY_CONCURRENT_LIMIT = "concurrent_limit";
    private static final String KEY_WIFI_ONLY = "wifi_only";
    private static final String KEY_STORAGE_LOCATION = "storage_location";

    /**
     * Values stored under KEY_STORAGE_LOCATION; getStorageLocation returns LOCATION_INTERNAL when
     * nothing has been saved.
     */
    public static final int LOCATION_INTERNAL = 0;
    public static final int LOCATION_SD_CARD = 1;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile DownloadManage instance;

    private final Context context;
    /**
     * Not final because configureFetch assigns it after the constructor has set the other fields.
     */
    private Fetch fetch;
    private final MediaRepository repository;
    private final SharedPreferences settingsPrefs;
    private final NotificationManagerCompat nmc;
    /**
     * One worker thread, so start jobs and cleanup jobs run one at a time in submission order;
     * each start call's inserts finish before its addDownload runs.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    private DownloadManage(Context ctx) {
        // The application context is kept so the long-lived instance holds no Activity.
        this.context = ctx.getApplicationContext();
        this.nmc = NotificationManagerCompat.from(context);
        this.repository = new MediaRepository(context);
        this.settingsPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The channel must exist before updateNotification posts to its id.
        createNotificationChannel();
        // Must follow the settingsPrefs assignment because it reads the saved limit; fetchListener
        // is a field initializer, so it is already set when this runs.
        configureFetch();
    }
    /**
     * The context argument is used only by the call that creates the instance; later calls ignore
     * it.
     */
    public static DownloadManage getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DownloadManage.class) {
                if (instance == null) {
                    instance = new DownloadManage(ctx);
                }
            }
        }
        return instance;
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A connection may take 60 seconds, but a single read or write may wait up to 60 minutes,
        // so slow transfers of large video files are not cut off.
        builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.MINUTES)
                .writeTimeout(60, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true);

        return builder.build();
    }

    private void configureFetch() {
        // Three parallel downloads when no limit has been saved; setConcurrentDownloads only ever
        // saves values of 1 or more.
        int limit = settingsPrefs.getInt(KEY_CONCURRENT_LIMIT, 3);
        OkHttpClient client = getOkHttpClient();
        FetchConfiguration configuration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(limit)
                .setHttpDownloader(new OkHttpDownloader(client))
                .setNamespace("LibGlobalFetchLib")
                .build();

        if (fetch != null && !fetch.isClosed()) {
            fetch.close();
        }
        fetch = Fetch.Impl.getInstance(configuration);
        fetch.addListener(fetchListener);
    }

    /**
     * Progress-type events go to update, which refreshes the stored row and notification; cancel,
     * remove and delete go to cleanupDownloadData, which erases them.
     */
    private final FetchListener fetchListener = new AbstractFetchListener() {
        @Override public void onQueued(@NonNull Download d, boolean w) { update(d); }
        @Override public void onProgress(@NonNull Download d, long e, long t) { update(d); }
        @Override public void onCompleted(@NonNull Download d) {
            update(d);
            // Registers the finished file with the media scanner, which scan does only below
            // Android Q.
            scan(d);
            stopForegroundServiceIfNeeded(); // تحقق بعد كل اكتمال
        }
        @Override public void onError(@NonNull Download d, @NonNull com.tonyodev.fetch2.Error e, @Nullable Throwable t) {
            update(d);
            // The display name is cut to 30 characters so the failure toast stays short.
            postToast("فشل تحميل: " + Utils.limitString(getDisplayNameForDownload(d),30));
            stopForegroundServiceIfNeeded(); // تحقق بعد كل فشل
        }
        @Override public void onPaused(@NonNull Download d) { update(d); }
        @Override public void onResumed(@NonNull Download d) { update(d); }
        @Override public void onCancelled(@NonNull Download d) { cleanupDownloadData(d); }
        @Override public void onRemoved(@NonNull Download d) { cleanupDownloadData(d); }
        @Override public void onDeleted(@NonNull Download d) { cleanupDownloadData(d); }
    };

    /**
     * Exceptions from startService are printed and swallowed, so addDownload carries on even if
     * the service cannot start.
     */
    private void startForegroundServiceIfNeeded() {
        try {
            Intent intent = new Intent(context, DownloadForegroundService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous query; the service is stopped only when no download is DOWNLOADING or QUEUED,
     * so paused downloads do not keep it running.
     */
    private void stopForegroundServiceIfNeeded() {
        fetch.getDownloadsWithStatus(
                Arrays.asList(Status.DOWNLOADING, Status.QUEUED),
                downloads -> {
                    if (downloads.isEmpty()) {
                        try {
                            Intent intent = new Intent(context, DownloadForegroundService.class);
                            context.stopService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
    public interface DownloadCheckCallback {
        void onResult(boolean isEnqueued);
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Answers through the callback once Fetch's tag lookup returns. Content counts as enqueued if
     * any download with its tag is downloading, queued, paused or completed; no downloads, or only
     * failed or cancelled ones, give false. Example: tag "42" with one FAILED and one PAUSED
     * download gives true. The tag is the episode id for episodes and the video id for movies, so
     * callers must pass the matching id.
     */
    public void isDownloadEnqueued(int contentId, DownloadCheckCallback callback) {
        final List<Status> activeStatuses = Arrays.asList(
                Status.DOWNLOADING, Status.QUEUED, Status.PAUSED, Status.COMPLETED
        );
        fetch.getDownloadsByTag(String.valueOf(contentId), downloads -> {
            boolean isEnqueued = false;

            if (downloads != null && !downloads.isEmpty()) {
                for (Download download : downloads) {
                    if (activeStatuses.contains(download.getStatus())) {
                        isEnqueued = true;
                        break;
                    }
                }
            }
            callback.onResult(isEnqueued);
        });
    }


    public MediaRepository getRepository() { return repository; }

    public void addDownload(
            String url,
            Map<String, String> headers,
            VideoEntity video,
            SeasonEntity season,
            EpisodeEntity episode) {
        // The service is started before the path check, and each early exit below runs the stop
        // check.
        startForegroundServiceIfNeeded();
        // Null only when getDownloadDirectory yields no directory.
        File file = generateUniqueFile(video, episode);
        if (file == null) {
            postToast("لا يمكن تحديد مسار التحميل.");
            stopForegroundServiceIfNeeded();
            return;
        }

        // Episode id when an episode is given, otherwise video id; episode 57 of video 9 is tagged
        // "57". video must be non-null on both paths.
        String contentId = String.valueOf(episode != null ? episode.getEpisodeId() : video.getVideoId());

        repository.getDownloadForVideo(
                video.getVideoId(),
                episode != null ? episode.getEpisodeId() : null,
                existingDownload -> {

                    // A stored row whose file has since vanished from disk does not block a new
                    // download, which reuses the same path.
                    if (existingDownload != null && new File(existingDownload.getFile()).exists()) {
                        postToast("الملف محمّل مسبقًا.");
                        stopForegroundServiceIfNeeded();
                        return;
                    }


                    // The path from generateUniqueFile depends only on ids, so the same movie or
                    // episode always maps to the same file.
                    Request request = new Request(url, file.getAbsolutePath());
                    request.setPriority(Priority.HIGH);
                    // setWifiOnlyMode only writes the preference, so a change applies to requests
                    // built after it.
                    request.setNetworkType(isWifiOnlyMode() ? NetworkType.WIFI_ONLY : NetworkType.ALL);
                    // The tag lets isDownloadEnqueued look downloads up by content id
                    request.setTag(contentId);
                    // A null or empty header map adds no headers.
                    if (headers != null && !headers.isEmpty()) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            request.addHeader(header.getKey(), header.getValue());
                        }
                    }


                    // On success, the Fetch-assigned id becomes the key that update,
                    // getDisplayNameForDownload and cleanupDownloadData look up. An event handled
                    // before saveDownload finds no row and only refreshes the notification.
                    fetch.enqueue(request, downloadedRequest -> {

                        DownloadEntity entity = new DownloadEntity();
                        entity.setDownloadId(downloadedRequest.getId());
                        entity.setUrl(downloadedRequest.getUrl());
                        entity.setFile(downloadedRequest.getFile());
                        // Starts as QUEUED at 0 progress; update overwrites both from later Fetch
                        // events.
                        entity.setStatus(Status.QUEUED.name());
                        entity.setProgress(0);
                        entity.setVideoId(video.getVideoId());

                        // Left unset for movies; getDisplayNameForDownload uses this null to show
                        // the title without an episode number.
                        if (episode != null) {
                            entity.setEpisodeId(episode.getEpisodeId());
                        }

                        repository.saveDownload(entity);

                        postToast("تمت إضافة التحميل إلى القائمة...");

                    }, error -> {
                        // error.getValue() is Fetch's numeric error code; the stop check runs
                        // because nothing was enqueued.
                        postToast("مشكلة في التحميل: " + error.getValue());
                        stopForegroundServiceIfNeeded();
                    });
                });
    }
    /**
     * Copies Fetch's progress and status name into the stored row, then refreshes the notification
     * even when no row exists.
     */
    private void update(Download d) {
        if (d == null) return;

        DownloadEntity entity = repository.getDownloadById(d.getId());
        if (entity != null) {
            entity.setProgress(d.getProgress());
            entity.setStatus(d.getStatus().name());
            repository.saveDownload(entity);
        }
        updateNotification(d);
    }

    private void updateNotification(Download d) {
        // On Android 13 and later without POST_NOTIFICATIONS, no notification is posted or
        // cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every download notification share one
        // PendingIntent that opens MainActivity with the "open_fragment" extra; FLAG_IMMUTABLE is
        // required from Android 12.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("open_fragment", "downloads");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String title = getDisplayNameForDownload(d);
        // The channel id must match createNotificationChannel; setOnlyAlertOnce stops repeated
        // progress updates from alerting again.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "stardima_CHANNEL")
                .setSmallIcon(R.drawable.download)
                .setContentTitle(Utils.limitString(title,35))
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true);
        switch (d.getStatus()) {
            case DOWNLOADING:
            case QUEUED:
                // Progress 45 produces "45% - " followed by Utils' formatted speed.
                String formattedSpeed = Utils.SpeedCal(d.getDownloadedBytesPerSecond());
                String contentText = d.getProgress() + "% - " + formattedSpeed;
                b.setContentText(contentText)
                        .setProgress(100, d.getProgress(), false)
                        .setOngoing(true);
                break;

            case COMPLETED:
                b.setContentText("تم التحميل بنجاح").setProgress(0, 0, false).setOngoing(false).setAutoCancel(true);
                break;


            case PAUSED:
                b.setContentText("متوقف مؤقتاً")
                        .setProgress(100, d.getProgress(), true)
                        .setOngoing(false);
                break;

            case FAILED:
                b.setContentText("فشل التحميل. اضغط للمحاولة مرة أخرى.")
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setAutoCancel(true);
                break;

            // Any other status, such as CANCELLED or REMOVED, removes the notification instead of
            // posting one.
            default:
                nmc.cancel(d.getId());
                return;
        }
        // The notification id is the download id, so each download has one notification, replaced
        // on every event.
        nmc.notify(d.getId(), b.build());
    }
    /**
     * Falls back in steps: video name plus episode number when the row, video and episode are all
     * found; video name alone if the episode is missing; otherwise the file name. A file
     * movie_12.mp4 with no row gives "movie_12".
     */
    private String getDisplayNameForDownload(Download d) {
        DownloadEntity entity = repository.getDownloadById(d.getId());
        if (entity != null) {
            VideoEntity video = repository.getVideoById(entity.getVideoId());
            if (video != null) {
                if (entity.getEpisodeId() != null) {
                    EpisodeEntity episode = repository.getEpisodeById(entity.getEpisodeId());
                    if (episode != null) {
                        return String.format("%s - ح%d", video.getVideoName(), episode.getEpisodeNumber());
                    }
                }
                return video.getVideoName();
            }
        }
        // replace removes every ".mp4" in the name, not only the suffix.
        return new File(d.getFile()).getName().replace(".mp4", "");
    }

    /**
     * Fetch retries by id; the toast is posted at once, whatever the outcome.
     */
    public void retryDownload(int downloadId) {
        fetch.retry(downloadId);
        postToast("تتم إعادة محاولة التحميل...");
    }

    /**
     * Deletion, notification cancel and the stop check run on the single worker, after any start
     * jobs already queued there.
     */
    private void cleanupDownloadData(Download d) {
        backgroundExecutor.execute(() -> {
            DownloadEntity entity = repository.getDownloadById(d.getId());
            if (entity != null) {
                repository.deleteDownload(entity);
            }
            nmc.cancel(d.getId());
            stopForegroundServiceIfNeeded(); // تحقق بعد الإلغاء أو الحذف
        });
    }

    /**
     * Name built only from ids: video 9, episode 57 gives series_9_ep_57.mp4, and a movie with
     * video 9 gives movie_9.mp4.
     */
    private File generateUniqueFile(VideoEntity video, EpisodeEntity episode) {
        File dir = getDownloadDirectory();
        if (dir == null) return null;
        String fileName;
        if (episode != null) {
            fileName = String.format("series_%d_ep_%d.mp4", video.getVideoId(), episode.getEpisodeId());
        } else {
            fileName = String.format("movie_%d.mp4", video.getVideoId());
        }
        return new File(dir, fileName);
    }

    public void setConcurrentDownloads(int limit) {
        // Values below 1 become 1, so 0 gives 1; the limit is applied to the running Fetch at once
        // and saved for the next construction.
        if (limit < 1) limit = 1;
        fetch.setDownloadConcurrentLimit(limit);
        settingsPrefs.edit().putInt(KEY_CONCURRENT_LIMIT, limit).apply();
    }

    public void setWifiOnlyMode(boolean enabled) {
        settingsPrefs.edit().putBoolean(KEY_WIFI_ONLY, enabled).apply();
    }

    public boolean isWifiOnlyMode() {
        return settingsPrefs.getBoolean(KEY_WIFI_ONLY, false);
    }

    public void setStorageLocation(int location) {
        settingsPrefs.edit().putInt(KEY_STORAGE_LOCATION, location).apply();
    }

    public int getStorageLocation() {
        return settingsPrefs.getInt(KEY_STORAGE_LOCATION, LOCATION_INTERNAL);
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android 8; IMPORTANCE_LOW shows notifications
        // without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "stardima_CHANNEL",
                    "stardima Downloads",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(channel);
        }
    }

    private File getDownloadDirectory() {
        // From Android Q the public Downloads directory is the base, before it the external
        // storage root; the video folder goes inside either.
        File base = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                : Environment.getExternalStorageDirectory();

        File dir = new File(base, "stardima_Videos");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If the folder still does not exist after mkdirs, the app-specific external directory is
        // used with a warning toast; that call may return null, which makes addDownload stop.
        if (!dir.exists()) {
            File internalDir = context.getExternalFilesDir("stardima_Videos_Fallback");
            postToast("تحذير: فشل الوصول إلى التخزين العام، يتم التحميل إلى التخزين الخاص للتطبيق.");
            return internalDir;
        }

        return dir;
    }

    private void scan(com.tonyodev.fetch2.Download d) {
        // Only below Android Q is the file passed to the media scanner, as video/mp4.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(context,
                    new String[]{d.getFile()},
                    new String[]{"video/mp4"},
                    null
            );
        }
    }

    /**
     * Posts to the main looper, so toasts can be requested from Fetch callbacks and executor
     * threads.
     */
    private void postToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    public Fetch getFetch() {
        return fetch;
    }

    /**
     * Video, season and episode rows are inserted before addDownload so getDisplayNameForDownload
     * can later find them; addDownload then runs on the worker thread too.
     */
    public void startSeriesEpisodeDownload(String url, Map<String, String> headers, VideoDetailResponse response, Episode episode) {
        backgroundExecutor.execute(() -> {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setVideoId(response.getId());
            videoEntity.setVideoType("series");
            videoEntity.setVideoName(response.getTitle());
            videoEntity.setVideoPoster(response.getPosterUrl());
            videoEntity.setDescription(response.getDescription());
            repository.insertVideo(videoEntity);

            SeasonEntity seasonEntity = new SeasonEntity();
            seasonEntity.setSeasonId(episode.getSeasonId());
            seasonEntity.setSeriesId(videoEntity.getVideoId());
            try {
                // A non-numeric season number falls back to 1: "3" gives 3, "S2" gives 1.
                seasonEntity.setSeasonNumber(Integer.parseInt(episode.getSeason_number()));
            } catch (NumberFormatException e) {
                seasonEntity.setSeasonNumber(1);
            }
            repository.insertSeason(seasonEntity);

            EpisodeEntity episodeEntity = new EpisodeEntity();
            episodeEntity.setEpisodeId(episode.getId());
            episodeEntity.setSeasonId(seasonEntity.getSeasonId());
            episodeEntity.setEpisodeNumber(episode.getEpisodeNumber());
            episodeEntity.setEpisodeName(episode.getTitle());
            repository.insertEpisode(episodeEntity);

            addDownload(url, headers, videoEntity, seasonEntity, episodeEntity);
        });
    }

    /**
     * Same as the series path but stores only the video row and passes null season and episode.
     */
    public void startMovieDownload(String url, Map<String, String> headers, VideoDetailResponse response) {
        backgroundExecutor.execute(() -> {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setVideoId(response.getId());
            videoEntity.setVideoType("movie");
            videoEntity.setVideoName(response.getTitle());
            videoEntity.setVideoPoster(response.getPosterUrl());
            videoEntity.setDescription(response.getDescription());
            repository.insertVideo(videoEntity);

            addDownload(url, headers, videoEntity, null, null);
        });
    }

    /**
     * Only servers of type "backup" (case ignored) count. The choice is an exact label match
     * ignoring case, then a label containing targetLabel (case-sensitive), then the first backup
     * server; the result is null when there are none. Example: labels "720p" and "1080p HD" with
     * target "1080p" give the second URL, while target "480p" gives the "720p" URL. targetLabel
     * must not be null.
     */
    public String findServerUrlForQuality(List<Server> servers, String targetLabel) {
        if (servers == null || servers.isEmpty()) {
            return null;
        }

        List<Server> filteredServers = new ArrayList<>();
        for (Server server : servers) {
            if ("backup".equalsIgnoreCase(server.getType())) {
                filteredServers.add(server);
            }
        }

        if (filteredServers.isEmpty()) {
            return null;
        }

        for (Server server : filteredServers) {
            if (targetLabel.equalsIgnoreCase(server.getLabel())) {
                return server.getUrl();
            }
        }

        for (Server server : filteredServers) {
            if (server.getLabel() != null && server.getLabel().contains(targetLabel)) {
                return server.getUrl();
            }
        }

        return filteredServers.get(0).getUrl();
    }

    /**
     * Collects the distinct non-empty labels of backup servers across all episodes; a null list
     * gives an empty set, and HashSet keeps no order.
     */
    public Set<String> getAvailableQualities(List<Episode> episodes) {
        Set<String> qualities = new HashSet<>();
        if (episodes == null) {
            return qualities;
        }

        for (Episode episode : episodes) {
            if (episode.getServers() != null) {
                for (Server server : episode.getServers()) {
                    if ("backup".equalsIgnoreCase(server.getType()) && server.getLabel() != null && !server.getLabel().isEmpty()) {
                        qualities.add(server.getLabel());
                    }
                }
            }
        }
        return qualities;
    }
}
