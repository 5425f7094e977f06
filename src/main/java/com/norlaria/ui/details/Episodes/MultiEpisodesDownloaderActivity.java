/*
 * Lets the user pick and reorder a series' episodes, then queues downloads for the selected ones
 * in list order. The episode list and series detail arrive as serializable intent extras, and a
 * RecyclerView with a drag-only ItemTouchHelper feeds the adapter, whose selection drives the
 * batch. The download button first asks for notification or storage permission as the API level
 * requires, then startBatchExtraction hands the selection to processBatch on a single background
 * thread. For each episode that loop checks either a per-day guest quota or a server-side
 * subscription check, picks a server, and resolves a direct link when the extractor supports the
 * server. It then posts the download start back to the main thread.
 */
package com.norlaria.ui.details.Episodes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.BatchDownloadAdapter;
import com.norlaria.extractor.LinkExtractor;
import com.norlaria.extractor.callback.ExtractorCallback;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.util.ServerUtils;
import com.norlaria.managers.AdsManager;
import com.norlaria.managers.DownloadManage;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.managers.SubscriptionManager;
import com.norlaria.models.Episode;
import com.norlaria.models.Server;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.subscription.SubscriptionActivity;
import com.norlaria.ui.tools.IOSDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiEpisodesDownloaderActivity extends BaseActivity implements BatchDownloadAdapter.OnStartDragListener {

    /**
     * Intent extra keys; the caller puts the episode list and the detail response under these
     * names as Serializable values.
     */
    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_EPISODES_LIST = "episodes_list";
    public static final String EXTRA_VIDEO_DETAIL_RESPOND = "video_detail_response";
    public static final String EXTRA_SERIES_NAME = "series_name";
    /**
     * Preference keys for the guest quota: the date string of the last counted day and how many
     * downloads were counted on that day.
     */
    private static final String KEY_GUEST_DATE = "guest_download_date";
    private static final String KEY_GUEST_COUNT = "guest_download_count";
    /**
     * Matched in onRequestPermissionsResult so that only results of this screen's own prompt
     * trigger the pending action.
     */
    private static final int PERMISSION_REQUEST_CODE = 102;

    private int video_id;
    private RecyclerView recyclerView;
    private BatchDownloadAdapter adapter;
    private View downloadBtn;
    private ProgressBar globalProgress;
    private VideoDetailResponse contentResponse;
    private SubscriptionManager subscriptionManager;

    private List<Episode> allEpisodes;
    private ItemTouchHelper itemTouchHelper;
    private SecureSettingsManager secureSettings;
    /**
     * Set when a batch starts and cleared by the worker thread when its loop ends;
     * startBatchExtraction returns early while it is true, so a second tap does not queue a second
     * batch.
     */
    private boolean isDownloading = false;

    /**
     * Single-thread executor, so batches run one after another off the main thread; the loop
     * blocks this thread while it waits on callbacks.
     */
    private ExecutorService extractionExecutor;
    /**
     * Carries UI work (toasts, dialogs, download starts) from the worker thread back to the main
     * looper.
     */
    private Handler mainHandler;
    private LinkExtractor linkExtractor;
    /**
     * Action to run once every requested permission is granted; cleared after each result for
     * PERMISSION_REQUEST_CODE.
     */
    private Runnable pendingPermissionAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_episodes_downloader);

        // Defaults to -1 when the extra is missing; this value goes to the subscription check
        // together with each episode id.
        video_id = getIntent().getIntExtra(EXTRA_VIDEO_ID, -1);
        secureSettings = SecureSettingsManager.getInstance(this);

        initViews();

        linkExtractor = LinkExtractor.getInstance(this);

        extractionExecutor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());

        subscriptionManager = new SubscriptionManager(this);

        // Without the episode list extra there is nothing to show, so the activity closes at once;
        // a present but null list becomes an empty one so the adapter never receives null.
        if (getIntent().hasExtra(EXTRA_EPISODES_LIST)) {
            allEpisodes = (List<Episode>) getIntent().getSerializableExtra(EXTRA_EPISODES_LIST);
            contentResponse = (VideoDetailResponse) getIntent().getSerializableExtra(EXTRA_VIDEO_DETAIL_RESPOND);
            if (allEpisodes == null) allEpisodes = new ArrayList<>();
            setupRecyclerView();
        } else {
            finish();
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.serversRecyclerView);
        downloadBtn = findViewById(R.id.btn_download_season);
        globalProgress = findViewById(R.id.server_loading_progress);

        TextView title = findViewById(R.id.epetitle);

        title.setText("ترتيب واختيار الحلقات");
        findViewById(R.id.exitbtn).setOnClickListener(v -> finish());
        // The paging and error views of the layout are hidden because this screen shows one fixed
        // list.
        findViewById(R.id.next_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.back_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.error_layout).setVisibility(View.GONE);

        // Looks up the label inside the button; if it is absent or anything throws, the layout's
        // default text stays.
        try {
            View downloadView = downloadBtn.findViewById(R.id.btn_download_season);
            if (downloadView != null) {
                TextView btnText = downloadView.findViewById(R.id.btn_download_season_text);
                if (btnText != null) btnText.setText("بدء التحميل");
            }
        } catch (Exception ignored) {
        }

        downloadBtn.setOnClickListener(v -> checkPermissionsAndStart());
    }

    private void setupRecyclerView() {
        adapter = new BatchDownloadAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 20 off-screen item views cached before they are returned to the shared pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setAdapter(adapter);

        // Long-press drag and swipe are off, so a drag only begins through onStartDrag, and only
        // vertical movement is allowed.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Each move is forwarded to the adapter, so its list order, and with it the
                // download order, follows the drag.
                adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The adapter receives the list taken from the intent only after the touch helper is
        // attached.
        adapter.setData(allEpisodes);
    }

    /**
     * Called by the adapter through OnStartDragListener to begin dragging a row; it needs
     * itemTouchHelper, which only setupRecyclerView creates.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * POST_NOTIFICATIONS is checked only on API 33 and up, WRITE_EXTERNAL_STORAGE only below API
     * 29. For example, on API 30 neither check applies, so the list stays empty and extraction
     * starts immediately.
     */
    private void checkPermissionsAndStart() {
        List<String> permissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if (!permissionsNeeded.isEmpty()) {
            // The start is deferred until the system reports the permission result.
            pendingPermissionAction = this::startBatchExtraction;
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        } else {
            startBatchExtraction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as when the prompt is cancelled, leaves allGranted
            // true, so the pending action runs in that case as well.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted && pendingPermissionAction != null) {
                pendingPermissionAction.run();
            } else if (!allGranted) {
                Toast.makeText(this, "يجب منح الصلاحيات للاستمرار", Toast.LENGTH_SHORT).show();
            }
            pendingPermissionAction = null;
        }
    }

    /**
     * Runs three guards in order: an empty selection, missing series detail, then a batch already
     * running. The first two show a toast and stop.
     */
    private void startBatchExtraction() {
        List<Episode> selectedEpisodes = adapter.getSelectedEpisodes();
        if (selectedEpisodes.isEmpty()) {
            Toast.makeText(this, "اختر حلقة واحدة على الأقل", Toast.LENGTH_SHORT).show();
            return;
        }

        if (contentResponse == null) {
            Toast.makeText(this, "بيانات المسلسل غير متوفرة", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isDownloading) return;

        // isDownloading is set inside the action, so it only becomes true when executeWithAdCheck
        // actually runs that action.
        executeWithAdCheck("ad_enable_download", () -> {
            isDownloading = true;
            processBatch(selectedEpisodes);
        });
    }

    /**
     * Uses the device-local date as yyyy-MM-dd. If the stored date differs, a new day has begun:
     * the date is saved, the count is reset to 0, and the download is allowed without looking at
     * the limit. Otherwise the stored count is compared with daily_download_limit, which defaults
     * to 40; a count of 39 allows and a count of 40 refuses. This method never increments the
     * count, so callers pair it with incrementGuestDownloadCount.
     */
    private boolean canGuestDownload() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String lastDate = secureSettings.getString(KEY_GUEST_DATE, "");
        int limit = secureSettings.getInt("daily_download_limit", 40);
        int count = 0;

        if (!today.equals(lastDate)) {
            secureSettings.putString(KEY_GUEST_DATE, today);
            secureSettings.putInt(KEY_GUEST_COUNT, 0);
            return true;
        } else {
            count = secureSettings.getInt(KEY_GUEST_COUNT, 0);
        }

        return count < limit;
    }

    /**
     * Read-modify-write of the guest counter, called only right after canGuestDownload returns
     * true; the first download after a reset therefore stores 1.
     */
    private void incrementGuestDownloadCount() {
        int count = secureSettings.getInt(KEY_GUEST_COUNT, 0);
        secureSettings.putInt(KEY_GUEST_COUNT, count + 1);
    }

    // --- Process Batch ---

    private void processBatch(List<Episode> episodes) {
        // This part runs on the main thread. The whole loop then runs on extractionExecutor, one
        // episode at a time in the order the adapter gives.
        globalProgress.setVisibility(View.VISIBLE);
        Toast.makeText(this, "جاري معالجة الطلب...", Toast.LENGTH_LONG).show();

        extractionExecutor.execute(() -> {
            // Once set, this ends the loop and suppresses the final success toast.
            AtomicBoolean limitReached = new AtomicBoolean(false);
            String token = secureSettings.getString("server_token", null);
            // Guest mode is decided once per batch from the stored token being null or empty. It
            // lives in a one-element array so that the callback can switch the rest of the batch
            // to guest mode after a token expires.
            final boolean[] isGuestMode = {(token == null || token.isEmpty())};

            for (Episode ep : episodes) {
                if (limitReached.get()) break;

                // Fresh flags for each episode. The listener below writes them on the callback's
                // thread, and this thread reads them after the wait.
                AtomicBoolean isAllowed = new AtomicBoolean(false);
                AtomicBoolean fallbackToGuest = new AtomicBoolean(false);

                if (isGuestMode[0]) {
                    if (canGuestDownload()) {
                        incrementGuestDownloadCount();
                        isAllowed.set(true);
                    } else {
                        isAllowed.set(false);
                        limitReached.set(true);
                        mainHandler.post(this::showLimitDialog);
                        break;
                    }
                } else {
                    // Pairs the asynchronous subscription check with the blocking wait below; each
                    // listener method sets its flags before notifying.
                    final Object checkLock = new Object();
                    subscriptionManager.checkAndLogDownload(ep.getId(), video_id, new SubscriptionManager.OnDownloadCheckListener() {
                        @Override
                        public void onAllowed(int remaining) {
                            isAllowed.set(true);
                            synchronized (checkLock) {
                                checkLock.notify();
                            }
                        }

                        @Override
                        public void onDenied(String msg) {
                            isAllowed.set(false);
                            synchronized (checkLock) {
                                checkLock.notify();
                            }
                            mainHandler.post(() -> {
                                Toast.makeText(MultiEpisodesDownloaderActivity.this, msg, Toast.LENGTH_LONG).show();
                                showLimitDialog();
                            });
                        }

                        @Override
                        public void onTokenExpired() {
                            // Sends this episode to the guest quota and makes every later episode
                            // in the batch skip the server check.
                            fallbackToGuest.set(true);
                            isGuestMode[0] = true;
                            synchronized (checkLock) {
                                checkLock.notify();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // On error, deny and log
                            isAllowed.set(false);
                            synchronized (checkLock) {
                                checkLock.notify();
                            }
                            Log.e("Batch", "Check Error: " + error);
                        }
                    });

                    // Waits at most 5 seconds. If no callback has notified by then, both flags are
                    // still false, so the batch stops as though the check had been denied.
                    synchronized (checkLock) {
                        try {
                            checkLock.wait(5000);
                        } catch (InterruptedException ignored) {
                        }
                    }

                    // After a token expiry the same guest quota applies as in the guest branch.
                    if (fallbackToGuest.get()) {
                        if (canGuestDownload()) {
                            incrementGuestDownloadCount();
                            isAllowed.set(true);
                        } else {
                            isAllowed.set(false);
                            limitReached.set(true);
                            mainHandler.post(this::showLimitDialog);
                            break;
                        }
                    } else if (!isAllowed.get()) {
                        // A denial, an error or a timeout ends the whole batch. Only onDenied
                        // posts a message and a dialog; the other cases end without one.
                        limitReached.set(true);
                        break;
                    }
                }

                if (isAllowed.get()) {
                    // The quota was already counted or logged above, so an episode without a
                    // usable server still uses one download but is skipped.
                    Server server = findBestServer(ep);
                    if (server != null) {
                        // Blocks until the extractor calls back or 10 seconds pass.
                        extractAndDownloadBlocking(ep, server);

                        try {
                            // Half-second pause after each queued episode before the next one is
                            // handled.
                            Thread.sleep(500);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }

            // Cleared on the worker thread before the UI update is posted.
            isDownloading = false;
            mainHandler.post(() -> {
                globalProgress.setVisibility(View.GONE);
                // The success toast appears whenever the loop ran to its end, even if some
                // episodes were skipped.
                if (!limitReached.get()) {
                    Toast.makeText(this, "تمت إضافة الحلقات بنجاح", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Runs onSuccess at once for subscribed users or when the config flag is false, which is its
     * default. Otherwise it only obtains the AdsManager instance.
     */
    private void executeWithAdCheck(String configKey, Runnable onSuccess) {
        boolean isSubscribed = SplashScreen.isUserSubscribed(this);
        boolean adConfig = secureSettings.getBoolean(configKey, false);

        if (!isSubscribed && adConfig) {
            AdsManager.getInstance();
        } else {
            onSuccess.run();
        }
    }

    /**
     * Subscribed users get the first server whose lowercased label contains backup, direct or vip,
     * else the first of type mp4, else the first server. Others skip those labelled servers and
     * take the first one ServerUtils supports or of type mp4, else the first whose label lacks
     * backup and direct, which may still be a vip one. For a non-subscriber with servers [VIP,
     * unsupported embed, mp4], the loops pick mp4. The result is null when there are no servers or
     * nothing qualifies.
     */
    private Server findBestServer(Episode ep) {
        if (ep.getServers() == null || ep.getServers().isEmpty()) return null;

        if (SplashScreen.isUserSubscribed(this)) {
            for (Server s : ep.getServers()) {
                String label = s.getLabel().toLowerCase();
                if (label.contains("backup") || label.contains("direct") || label.contains("vip")) {
                    return s;
                }
            }
            for (Server s : ep.getServers()) {
                if (s.getType().equalsIgnoreCase("mp4")) return s;
            }
            return ep.getServers().get(0);
        } else {
            for (Server s : ep.getServers()) {
                String label = s.getLabel().toLowerCase();
                if (label.contains("backup") || label.contains("direct") || label.contains("vip")) continue;
                if (ServerUtils.isSupported(s) || s.getType().equalsIgnoreCase("mp4")) return s;
            }
            // Fallback
            for (Server s : ep.getServers()) {
                String label = s.getLabel().toLowerCase();
                if (!label.contains("backup") && !label.contains("direct")) {
                    return s;
                }
            }
        }
        return null;
    }

    private void extractAndDownloadBlocking(Episode ep, Server server) {
        Object lock = new Object();
        // Servers the extractor does not support are downloaded straight from their URL, with no
        // headers and no wait.
        if (!ServerUtils.isSupported(server)) {
            mainHandler.post(() -> startInternalDownload(server.getUrl(), ep, null));
            return;
        }

        // On success with links, the best-quality link is downloaded with its headers. Errors and
        // empty results only release the waiting thread.
        linkExtractor.extractLinks(server.getUrl(), new ExtractorCallback() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onError(String error) {
                synchronized (lock) {
                    lock.notify();
                }
            }

            @Override
            public void onSuccess(List<ExtractorLink> links) {
                if (links != null && !links.isEmpty()) {
                    ExtractorLink bestLink = getBestQualityLink(links);
                    mainHandler.post(() -> startInternalDownload(bestLink.getUrl(), ep, bestLink));
                }
                synchronized (lock) {
                    lock.notify();
                }
            }
        });
        synchronized (lock) {
            try {
                lock.wait(10000);
            } catch (InterruptedException ignored) {
            }
        }
    }


    /**
     * Runs on the main thread through mainHandler. A failure from the download manager is only
     * logged, so the batch goes on.
     */
    private void startInternalDownload(String url, Episode ep, ExtractorLink linkData) {
        try {
            Map<String, String> headers = (linkData != null) ? linkData.getHeaders() : null;
            DownloadManage.getInstance(this)
                    .startSeriesEpisodeDownload(url, headers, contentResponse, ep);
        } catch (Exception e) {
            Log.e("BatchDownloader", "Manager failed", e);
        }
    }

    /**
     * Sorts the given list in place by descending score and returns its head. Collections.sort is
     * stable, so ties keep their order. For [720p, 1080p, auto] the result is 1080p. Scores lie
     * between 0 and 4, so the subtracting comparator cannot overflow.
     */
    private ExtractorLink getBestQualityLink(List<ExtractorLink> links) {
        Collections.sort(links, (o1, o2) -> {
            int q1 = getQualityScore(o1.getQuality());
            int q2 = getQualityScore(o2.getQuality());
            return q2 - q1;
        });
        return links.get(0);
    }

    /**
     * Substrings are checked from highest to lowest, so a label containing both 1080 and 720
     * scores 4; null or anything else scores 0.
     */
    private int getQualityScore(String quality) {
        if (quality == null) return 0;
        if (quality.contains("1080")) return 4;
        if (quality.contains("720")) return 3;
        if (quality.contains("480")) return 2;
        if (quality.contains("360")) return 1;
        return 0;
    }

    private void showLimitDialog() {
        // The guest text is chosen only when no token is stored at all, while processBatch also
        // treats an empty token as guest mode.
        String token = secureSettings.getString("server_token", null);
        boolean isGuest = (token == null);
        String msg = isGuest ? "لقد تجاوزت الحد اليومي للتحميل المسموح به للزوار. يرجى تسجيل الدخول أو الاشتراك." : "وصلت للحد اليومي للتحميل الخاص باشتراكك.";

        new IOSDialog.Builder(this)
                .setTitle("تنبيه")
                .setMessage(msg)
                .setPositiveButton("ترقية / تسجيل دخول", (dialog, which) -> {
                    // The positive button opens SubscriptionActivity and dismisses the dialog.
                    startActivity(new Intent(this, SubscriptionActivity.class));
                    dialog.dismiss();
                })
                .setNegativeButton("إغلاق", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets a batch already running finish on the executor.
        if (extractionExecutor != null) extractionExecutor.shutdown();
    }
}
