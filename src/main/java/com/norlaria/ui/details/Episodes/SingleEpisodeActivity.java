/*
 * Shows one episode of a series, or a single movie, from a list passed in through the Intent,
 * loads that item's streaming servers and lets the user play, download or share a chosen server.
 * onCreate reads the extras, builds the adapter and listeners, observes ContentViewModel and then
 * calls loadEpisodeServers. For series the servers arrive through the view model's LiveData and
 * are stored on the episode at currentPosition; for movies they are taken from the episode object
 * itself. A server tap passes through subscription, VIP-trial, quota, permission and ad gates
 * before reaching playServer or the download chain, which runs showSingleDownloadDialog, then
 * extractAndDownload, then dispatchDownload. Guest download counts and the daily VIP trial are
 * kept as dated entries in SecureSettingsManager.
 */
package com.norlaria.ui.details.Episodes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.ServersAdapter;
import com.norlaria.extractor.LinkExtractor;
import com.norlaria.extractor.callback.ExtractorCallback;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.util.ServerUtils;
import com.norlaria.managers.AdsManager;
import com.norlaria.managers.DownloadManage;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.managers.SubscriptionManager;
import com.norlaria.managers.TraceManager;
import com.norlaria.models.Episode;
import com.norlaria.models.Server;
import com.norlaria.repository.ProgressRepository;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.details.ContentViewModel;
import com.norlaria.ui.details.ServersManager;
import com.norlaria.ui.subscription.SubscriptionActivity;
import com.norlaria.ui.tools.CryptoManager;
import com.norlaria.ui.tools.ErrorDialog;
import com.norlaria.ui.tools.IOSDialog;
import com.norlaria.ui.tools.ProgressSyncService;
import com.norlaria.ui.watchparty.InviteUsersDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SingleEpisodeActivity extends BaseActivity {

    /**
     * Intent extra keys. getIntentData reads the other extras only when EXTRA_EPISODES_LIST is
     * present. startBatchLoadingProcess writes the same "episodes_list" and
     * "video_detail_response" values as literals, so renaming these constants does not change that
     * outgoing Intent.
     */
    public static final String EXTRA_EPISODES_LIST = "episodes_list";
    public static final String EXTRA_INITIAL_POSITION = "initial_position";
    public static final String EXTRA_SERIES_TITLE = "series_title";
    public static final String EXTRA_SERIES_ID = "series_id";
    public static final String EXTRA_VIDEO_TYPE = "video_type";
    public static final String EXTRA_VIDEO_DETAIL_RESPOND = "video_detail_response";

    /**
     * Matched in onRequestPermissionsResult so that only this activity's own request resumes
     * pendingPermissionAction.
     */
    public static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * Resolved through CryptoManager.decrypt each time an instance is built. The KEY_* values look
     * up entries in SecureSettingsManager, and the TARGET_* values pick the download destination
     * in showSingleDownloadDialog, dispatchDownload and launchExternalDownloader.
     */
    private final String KEY_TOKEN_STR = CryptoManager.decrypt("");
    private final String KEY_AD_NAV = CryptoManager.decrypt("");
    private final String KEY_AD_DL = CryptoManager.decrypt("");
    private final String KEY_AD_WATCH = CryptoManager.decrypt("");
    private final String KEY_PLAYER_PKG = CryptoManager.decrypt("");

    private final String TARGET_SYSTEM = CryptoManager.decrypt("");
    private final String TARGET_ADM = CryptoManager.decrypt("");
    private final String TARGET_1DM = CryptoManager.decrypt("");

    /**
     * Settings keys for the per-day guest download counter and the per-day VIP trial, read and
     * written by canUseGuestQuota, incrementGuestCount, isVipTrialAvailable and markVipTrialUsed.
     */
    private final String KEY_GUEST_COUNT = CryptoManager.decrypt("");
    private final String KEY_GUEST_DATE = CryptoManager.decrypt("");
    private final String KEY_VIP_TRIAL_DATE = CryptoManager.decrypt("");
    private final String KEY_VIP_TRIAL_USED = CryptoManager.decrypt("");

    /**
     * Texts shown to the user in toasts and dialogs. Where a null message is passed,
     * showVipRequiredDialog falls back to MSG_VIP_ONLY.
     */
    private final String MSG_PREP = CryptoManager.decrypt("");
    private final String MSG_NO_EPS = CryptoManager.decrypt("");
    private final String MSG_ERR_FETCH = CryptoManager.decrypt("");
    private final String MSG_PERM = CryptoManager.decrypt("");
    private final String MSG_CHECK_SUB = CryptoManager.decrypt("");
    private final String MSG_VIP_ONLY = CryptoManager.decrypt("");
    private final String MSG_EXTRACT_FAIL = CryptoManager.decrypt("");
    private final String MSG_NO_LINKS = CryptoManager.decrypt("");
    private final String MSG_ADDED_LIST = CryptoManager.decrypt("");
    private final String MSG_MISSING_PLAYER = CryptoManager.decrypt("");
    private final String MSG_LIMIT_REACHED = CryptoManager.decrypt("");
    private final String MSG_SERVER_VIP = CryptoManager.decrypt("");

    private final String TITLE_VIP_TRIAL = CryptoManager.decrypt("");
    private final String MSG_VIP_TRIAL = CryptoManager.decrypt("");
    private final String TITLE_DL_METHOD = CryptoManager.decrypt("");

    private TextView series_title_header, episodeTitleTextView;
    private LinearLayout backButton, nextButton, exitButton, errorLayout, reloadButton, mainProgressContainer;
    private ProgressBar episodeProgressBar, serverLoadingProgress;
    private MaterialCardView episode_control_card, btnDownloadSeason, btnOpenRoom;
    private RecyclerView serversRecyclerView;
    private TextView tvCurrentTime, tvTotalDuration, tvWatchedStatus, errorTextView;

    private ContentViewModel contentViewModel;
    private ProgressRepository progressRepository;
    private SeasonBatchLoader seasonBatchLoader;
    private LinkExtractor linkExtractor;

    /**
     * currentPosition indexes allEpisodes. observeViewModel writes the fetched servers into
     * allEpisodes.get(currentPosition), so the index must still point at the episode whose servers
     * were requested.
     */
    private List<Episode> allEpisodes;
    private int currentPosition = 0;
    private int seriesId = 0;
    private String seriesTitle;
    /**
     * Player package read once in onCreate. It drives the install check, the explicit component in
     * playLink and playUrl, and the store links.
     */
    private String PACKAGE_PLAYER;
    /**
     * Id of the last episode loaded by loadEpisodeServers. getEpisodeId falls back to it once
     * allEpisodes has been cleared.
     */
    private int epeid;
    private VideoDetailResponse contentResponse;
    private ServersAdapter serversAdapter;
    /**
     * Last server with a "backup" label found for the current item, used by the watch-party
     * button. It is replaced only when a new backup server is found, so it keeps its old value
     * when a later list has none.
     */
    private Server myserver;
    private String videoType;

    /**
     * Download context, set by extractAndDownload before the asynchronous extraction and read by
     * dispatchDownload and launchExternalDownloader for metadata and file names. It is cleared
     * after dispatch, so a second download started meanwhile overwrites it.
     */
    private VideoDetailResponse downloadContextContent;
    private Episode downloadContextEpisode;

    /**
     * Action deferred until the runtime permission result arrives. Only one is held, so a second
     * request before the result replaces the first.
     */
    private Runnable pendingPermissionAction;
    private ErrorDialog errorDialog;
    private SubscriptionManager subManager;
    private SecureSettingsManager secureSettingsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_episode);

        secureSettingsManager = SecureSettingsManager.getInstance(this);
        // Without a stored player package the built-in default package name is used.
        PACKAGE_PLAYER = secureSettingsManager.getString(KEY_PLAYER_PKG, "com.example.videoplayer");

        contentViewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        progressRepository = new ProgressRepository(this);
        linkExtractor = LinkExtractor.getInstance(this);
        // The batch loader is given the same view model that serves the single-episode server
        // fetches.
        seasonBatchLoader = new SeasonBatchLoader(contentViewModel);
        subManager = new SubscriptionManager(this);
        new ServersManager(this);

        // The order matters. Views must exist before listeners are attached, getIntentData must
        // set videoType before setupClickListeners uses it to choose visibility, and
        // setupRecyclerView must create serversAdapter before loadEpisodeServers calls setData on
        // it.
        initViews();
        getIntentData();

        setupRecyclerView();
        setupClickListeners();
        observeViewModel();

        // With no episodes the activity closes at once. contentResponse is read only when there is
        // something to show.
        if (allEpisodes != null && !allEpisodes.isEmpty()) {
            contentResponse = (VideoDetailResponse) getIntent().getSerializableExtra(EXTRA_VIDEO_DETAIL_RESPOND);
            loadEpisodeServers(currentPosition);
        } else {
            finish();
        }
    }

    private void initViews() {
        series_title_header = findViewById(R.id.series_title_header);
        episodeTitleTextView = findViewById(R.id.epetitle);
        episode_control_card = findViewById(R.id.episode_control_card);
        backButton = findViewById(R.id.back_button);
        nextButton = findViewById(R.id.next_button);
        exitButton = findViewById(R.id.exitbtn);
        serversRecyclerView = findViewById(R.id.serversRecyclerView);
        serverLoadingProgress = findViewById(R.id.server_loading_progress);
        errorLayout = findViewById(R.id.error_layout);
        errorTextView = findViewById(R.id.error_message);
        reloadButton = findViewById(R.id.reload_button);
        btnDownloadSeason = findViewById(R.id.btn_download_season);
        btnOpenRoom = findViewById(R.id.btn_open_room);
        mainProgressContainer = findViewById(R.id.mainprorgress);
        episodeProgressBar = findViewById(R.id.episode_progress_bar);
        tvCurrentTime = findViewById(R.id.tv_current_time);
        tvTotalDuration = findViewById(R.id.tv_total_duration);
        tvWatchedStatus = findViewById(R.id.tv_watched_status);

        errorDialog = new ErrorDialog(this);
    }

    /**
     * When EXTRA_EPISODES_LIST is absent, allEpisodes stays null and onCreate finishes. The
     * initial position is not range-checked here; loadEpisodeServers clamps it.
     */
    private void getIntentData() {
        if (getIntent().hasExtra(EXTRA_EPISODES_LIST)) {
            // Unchecked cast of the Serializable extra. A list of the wrong element type would
            // fail only when an element is used.
            allEpisodes = (List<Episode>) getIntent().getSerializableExtra(EXTRA_EPISODES_LIST);
            currentPosition = getIntent().getIntExtra(EXTRA_INITIAL_POSITION, 0);
            seriesTitle = getIntent().getStringExtra(EXTRA_SERIES_TITLE);
            seriesId = getIntent().getIntExtra(EXTRA_SERIES_ID, 0);
            videoType = getIntent().getStringExtra(EXTRA_VIDEO_TYPE);
            if (allEpisodes == null) {
                allEpisodes = new ArrayList<>();
                currentPosition = 0;
            }
        }
    }

    @Override
    protected int getVideoId() {
        return seriesId;
    }

    /**
     * Returns the id of the episode at currentPosition when the index is valid. Otherwise, for
     * example after onDestroy cleared the list, it returns the cached epeid.
     */
    @Override
    protected int getEpisodeId() {
        if (allEpisodes != null && !allEpisodes.isEmpty() && currentPosition >= 0 && currentPosition < allEpisodes.size()) {
            return allEpisodes.get(currentPosition).getId();
        }
        return epeid;
    }

    /**
     * isSubscribed is read once here and captured by the lambdas, so these listeners keep the
     * subscription state from the moment the activity was set up.
     */
    private void setupClickListeners() {
        SplashScreen.isOpenDirectWatch(this);
        boolean isSubscribed = SplashScreen.isUserSubscribed(this);

        btnOpenRoom.setVisibility(View.VISIBLE);
        btnOpenRoom.setOnClickListener(v -> {
            // Watch party needs a subscription and a backup server already found by
            // loadEpisodeServers or observeViewModel. Until one exists, a toast asks the user to
            // wait.
            if (isSubscribed) {
                if (myserver != null) {
                    openWatchPartyInvite(myserver);
                } else {
                    MyApp.getInstance().showCustomToast("يتم تجهيز السيرفر انتظر رجاء", R.drawable.ic_airplay_ios);
                }
            } else {
                showVipRequiredDialog("هذه الميزة حصرية للمشتركين. اشترك الآن للاستمتاع بالمشاهدة الجماعية مع أصدقائك!");
            }
        });

        exitButton.setOnClickListener(v -> finish());

        // Back and next both pass through the navigation ad gate. The index moves first, through
        // the prefix operators, and then loads, so at the first or last episode nothing happens.
        backButton.setOnClickListener(v -> execAd(KEY_AD_NAV, () -> {
            if (currentPosition > 0) loadEpisodeServers(--currentPosition);
        }));

        nextButton.setOnClickListener(v -> execAd(KEY_AD_NAV, () -> {
            if (currentPosition < allEpisodes.size() - 1) loadEpisodeServers(++currentPosition);
        }));

        reloadButton.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadEpisodeServers(currentPosition);
        });

        // The same reload is offered from the error dialog, which showExtractionError also reuses.
        errorDialog.setOnReloadClickListener(() -> loadEpisodeServers(currentPosition));

        // Movies have no season download and no episode navigation card.
        if ("movie".equalsIgnoreCase(videoType)) {
            btnDownloadSeason.setVisibility(View.GONE);
            episode_control_card.setVisibility(View.GONE);
        } else {
            btnDownloadSeason.setVisibility(View.VISIBLE);
            btnDownloadSeason.setOnClickListener(v -> {
                if (isSubscribed) {
                    // Order of the gates: the download ad gate, then the runtime permissions, then
                    // the season batch load.
                    execAd(KEY_AD_DL, () -> checkAndRequestPermissions(this::startBatchLoadingProcess));
                } else {
                    showVipRequiredDialog(MSG_VIP_ONLY);
                }
            });
        }
    }

    /**
     * Subscribers always run the action. Non-subscribers run it directly only when the setting
     * stored under configKey is false, which is also the default when the setting is missing.
     */
    private void execAd(String configKey, Runnable action) {
        boolean isSubscribed = SplashScreen.isUserSubscribed(this);
        boolean adEnabled = secureSettingsManager.getBoolean(configKey, false);

        if (isSubscribed) {
            action.run();
        } else {
            // With ads enabled for this key the action is not run here
            if (adEnabled) AdsManager.getInstance();
            else action.run();
        }
    }

    /**
     * Notifications are requested on API 33 and above, and storage writing below API 29. On API 29
     * to 32 the list is always empty and onSuccess runs at once.
     */
    private void checkAndRequestPermissions(Runnable onSuccess) {
        List<String> neededPermissions = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (!neededPermissions.isEmpty()) {
            pendingPermissionAction = onSuccess;
            ActivityCompat.requestPermissions(this, neededPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        } else {
            onSuccess.run();
        }
    }

    /**
     * A single denied entry blocks the pending action and shows MSG_PERM. The pending action is
     * dropped after any result carrying this request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted && pendingPermissionAction != null) {
                pendingPermissionAction.run();
            } else if (!allGranted) {
                Toast.makeText(this, MSG_PERM, Toast.LENGTH_SHORT).show();
            }
            pendingPermissionAction = null;
        }
    }

    /**
     * Shows a waiting dialog while SeasonBatchLoader fetches servers for every episode. It then
     * hands the episodes that have servers to MultiEpisodesDownloaderActivity. Progress updates
     * are received but not shown.
     */
    private void startBatchLoadingProcess() {
        errorDialog.show(MSG_PREP, R.drawable.bakery);

        seasonBatchLoader.loadServersForEpisodes(allEpisodes, new SeasonBatchLoader.BatchLoadCallback() {
            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onComplete(List<Episode> episodesWithServers) {
                // The loader answers asynchronously, so the activity may already be closing. In
                // that case the dialog and the new activity are skipped.
                if (isDestroyedOrFinishing()) return;
                errorDialog.hide();
                List<Episode> validEpisodes = filterAndSortEpisodes(episodesWithServers);

                if (!validEpisodes.isEmpty()) {
                    Intent intent = new Intent(SingleEpisodeActivity.this, MultiEpisodesDownloaderActivity.class);
                    // The cast holds because filterAndSortEpisodes always returns an ArrayList,
                    // and ArrayList is needed to pass the list as a Serializable extra.
                    intent.putExtra("episodes_list", (ArrayList<Episode>) validEpisodes);
                    intent.putExtra("series_name", seriesTitle);
                    intent.putExtra("video_id", seriesId);
                    intent.putExtra("video_detail_response", contentResponse);
                    startActivity(intent);
                } else {
                    Toast.makeText(SingleEpisodeActivity.this, MSG_NO_EPS, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                if (isDestroyedOrFinishing()) return;
                errorDialog.hide();
                Toast.makeText(SingleEpisodeActivity.this, MSG_ERR_FETCH, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps only the episodes with at least one server and reorders each kept episode's own server
     * list in place. Collections.sort is stable, so, for example, labels ["Main", "UQ 720",
     * "Backup"] become ["UQ 720", "Backup", "Main"], and the original order is kept inside each
     * group.
     */
    private List<Episode> filterAndSortEpisodes(List<Episode> episodesWithServers) {
        List<Episode> validEpisodes = new ArrayList<>();
        for (Episode episode : episodesWithServers) {
            if (episode.getServers() != null && !episode.getServers().isEmpty()) {
                // "uq" and "backup" servers go first
                Collections.sort(episode.getServers(), (s1, s2) -> {
                    String l1 = s1.getLabel() != null ? s1.getLabel().toLowerCase() : "";
                    String l2 = s2.getLabel() != null ? s2.getLabel().toLowerCase() : "";
                    boolean is1Prio = l1.contains("uq") || l1.contains("backup");
                    boolean is2Prio = l2.contains("uq") || l2.contains("backup");
                    if (is1Prio && !is2Prio) return -1;
                    if (!is1Prio && is2Prio) return 1;
                    return 0;
                });
                validEpisodes.add(episode);
            }
        }
        return validEpisodes;
    }

    /**
     * The adapter reports (server, action), where action 0 is play, 1 is download and 2 is watch
     * party. openDirectWatch and isSubscribed are captured once when the adapter is built.
     */
    private void setupRecyclerView() {
        boolean openDirectWatch = SplashScreen.isOpenDirectWatch(this);
        boolean isSubscribed = SplashScreen.isUserSubscribed(this);

        serversAdapter = new ServersAdapter((server, action) -> {
            String label = server.getLabel() != null ? server.getLabel().toLowerCase() : "";

            // Holds the work to run after a gate passes. It is built first so that every gate
            // branch below, including the trial dialog's button, can run it.
            Runnable playAction = () -> {
                if (action == 0) {
                    execAd(KEY_AD_WATCH, () -> {
                        if (isPackageInstalled(PACKAGE_PLAYER)) {
                            playServer(server);
                        } else {
                            showPlayerMissingDialog();
                        }
                    });
                } else if (action == 1) {
                    // The download chain runs in this order: daily quota, runtime permissions,
                    // download ad gate, then the method dialog. The episode is read from
                    // currentPosition when the last step runs.
                    checkDownloadAllowed(server.getEpisodeId(), seriesId, () -> checkAndRequestPermissions(() -> execAd(KEY_AD_DL, () ->
                            showSingleDownloadDialog(allEpisodes.get(currentPosition), contentResponse, server)
                    )));
                } else if (action == 2) {
                    if (isSubscribed) {
                        openWatchPartyInvite(server);
                    }
                }
            };

            // Premium means the lowercased label contains "backup" or "vip". For example, "VIP
            // 1080" is premium and "Server 2" is not.
            boolean isPremiumVIP = label.contains("backup") || label.contains("vip");

            // For playback, premium servers need direct-watch mode or a subscription. Otherwise a
            // one-per-day trial is offered, and when it has been used, the VIP dialog is shown.
            if (action == 0) {
                if (isPremiumVIP) {
                    if (openDirectWatch || isSubscribed) {
                        playAction.run();
                    } else {
                        boolean trialAvailable = isVipTrialAvailable();

                        if (trialAvailable) {

                            new IOSDialog.Builder(this)
                                    .setTitle(TITLE_VIP_TRIAL)
                                    .setMessage(MSG_VIP_TRIAL)
                                    .setPositiveButton("استخدام المحاولة", (v, w) -> {
                                        // The trial is recorded before playback starts, so it
                                        // counts as used even if the player is then missing.
                                        markVipTrialUsed();
                                        playAction.run();
                                    })
                                    .setNegativeButton("إلغاء", (v, w) -> v.dismiss())
                                    .show();
                        } else {
                            showVipRequiredDialog(MSG_SERVER_VIP);
                        }
                    }
                } else {
                    playAction.run();
                }
            } else if (action == 1) {
                // Premium downloads have no trial path. Without direct-watch mode or a
                // subscription, only the VIP dialog is shown.
                if (isPremiumVIP) {
                    if (openDirectWatch || isSubscribed) {
                        playAction.run();
                    } else {
                        showVipRequiredDialog(MSG_SERVER_VIP);
                    }
                } else {
                    playAction.run();
                }
            } else if (action == 2) {
                if (isSubscribed) {
                    openWatchPartyInvite(server);
                }
            }
        }, openDirectWatch);

        serversRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to ten off-screen server rows bound instead of rebinding them on scroll.
        serversRecyclerView.setItemViewCacheSize(10);
        serversRecyclerView.setAdapter(serversAdapter);
    }

    /**
     * Without a stored token the user is sent to login. Otherwise the invite carries the series
     * id, the current episode id and the server URL.
     */
    private void openWatchPartyInvite(Server server) {
        String token = getUserToken();
        if (token == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        new InviteUsersDialog(
                this,
                null,
                seriesId,
                allEpisodes.get(currentPosition).getId(),
                server.getUrl(),
                seriesTitle
        ).show();
    }

    /**
     * Subscribers pass at once. Users with a non-empty token are checked remotely by
     * SubscriptionManager, and guests, with a null or empty token, use the local daily quota.
     */
    private void checkDownloadAllowed(int episodeId, int videoId, Runnable onSuccess) {
        boolean isSubscribed = SplashScreen.isUserSubscribed(this);
        if (isSubscribed) {
            onSuccess.run();
            return;
        }

        String token = getUserToken();
        boolean isGuest = (token == null || token.isEmpty());

        if (!isGuest) {
            // Every listener callback below hides this waiting dialog first, and all except
            // onError then either run onSuccess or show the limit dialog.
            errorDialog.show(MSG_CHECK_SUB, R.drawable.bakery);
            subManager.checkAndLogDownload(episodeId, videoId, new SubscriptionManager.OnDownloadCheckListener() {
                @Override
                public void onAllowed(int newDailyCount) {
                    if (isDestroyedOrFinishing()) return;
                    errorDialog.hide();
                    onSuccess.run();
                }

                @Override
                public void onDenied(String limitMessage) {
                    if (isDestroyedOrFinishing()) return;
                    errorDialog.hide();
                    showDailyLimitDialog();
                }

                @Override
                public void onTokenExpired() {
                    if (isDestroyedOrFinishing()) return;
                    errorDialog.hide();
                    if (canUseGuestQuota()) {
                        onSuccess.run();
                    } else {
                        showDailyLimitDialog();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isDestroyedOrFinishing()) return;
                    errorDialog.hide();
                    Toast.makeText(SingleEpisodeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (canUseGuestQuota()) {
                onSuccess.run();
            } else {
                showDailyLimitDialog();
            }
        }
    }

    private boolean isDestroyedOrFinishing() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Backup-labelled servers offer only the internal download. Others also offer the two external
     * downloader targets.
     */
    private void showSingleDownloadDialog(Episode episode, VideoDetailResponse content, Server server) {
        IOSDialog.Builder b = new IOSDialog.Builder(this).setTitle(TITLE_DL_METHOD).setMessage("كيف تريد تحميل هذه الحلقة؟");
        String label = server.getLabel() != null ? server.getLabel().toLowerCase() : "";
        if (label.contains("backup")) {
            b.setPositiveButton("تحميل داخلي", (d, w) -> startDownload(TARGET_SYSTEM, episode, content, server));
        } else {
            b.setNeutralButton("ADM", (d, w) -> startDownload(TARGET_ADM, episode, content, server))
                    .setNegativeButton("1DM", (d, w) -> startDownload(TARGET_1DM, episode, content, server))
                    .setPositiveButton("تحميل داخلي", (d, w) -> startDownload(TARGET_SYSTEM, episode, content, server));
        }
        b.show();
    }

    /**
     * The guest count is raised before extraction, so a download whose extraction later fails
     * still uses one unit of the guest quota.
     */
    private void startDownload(String target, Episode episode, VideoDetailResponse content, Server server) {
        incrementGuestCount();
        extractAndDownload(target, episode, content, server);
    }

    /**
     * Servers that ServerUtils supports go through the asynchronous extractor, whose callbacks are
     * moved to the UI thread. Other servers are wrapped as a single direct link and dispatched at
     * once.
     */
    private void extractAndDownload(String targetPkg, Episode episode, VideoDetailResponse content, Server server) {
        String url = server.getUrl();
        this.downloadContextEpisode = episode;
        this.downloadContextContent = content;

        if (ServerUtils.isSupported(server)) {
            linkExtractor.extractLinks(url, new ExtractorCallback() {
                @Override
                public void onLoading() {
                    runOnUiThread(() -> {
                        if (!isDestroyedOrFinishing()) showExtractionLoading(true);
                    });
                }

                @Override
                public void onSuccess(List<ExtractorLink> extractorLinks) {
                    runOnUiThread(() -> {
                        if (isDestroyedOrFinishing()) return;
                        showExtractionLoading(false);
                        if (extractorLinks != null && !extractorLinks.isEmpty()) {
                            // Several links open the quality picker in download mode with the same
                            // target. A single link is dispatched directly.
                            if (extractorLinks.size() > 1) {
                                showQualitySelectionDialog(extractorLinks, true, targetPkg);
                            } else {
                                dispatchDownload(targetPkg, extractorLinks.get(0));
                            }
                        } else {
                            showExtractionError(MSG_EXTRACT_FAIL);
                        }
                    });
                }

                @Override
                public void onError(String e) {
                    runOnUiThread(() -> {
                        if (isDestroyedOrFinishing()) return;
                        showExtractionLoading(false);
                        showExtractionError(e != null ? e : MSG_EXTRACT_FAIL);
                    });
                }
            });
        } else {
            dispatchDownload(targetPkg, new ExtractorLink("backup", "backup", url, "Direct", null));
        }
    }

    /**
     * The internal target hands the sanitized URL and headers to DownloadManage, using the movie
     * or episode call based on videoType. Other targets rebuild the link with the sanitized URL
     * and launch the external app. The download context is cleared afterwards, so
     * launchExternalDownloader reads it before that happens.
     */
    private void dispatchDownload(String targetPkg, ExtractorLink link) {
        if (errorDialog != null) errorDialog.hide();

        String cleanUrl = sanitizeUrl(link.getUrl());
        if (TARGET_SYSTEM.equals(targetPkg)) {
            boolean isMovie = "movie".equalsIgnoreCase(videoType);
            try {
                if (isMovie) {
                    DownloadManage.getInstance(this).startMovieDownload(cleanUrl, link.getHeaders(), downloadContextContent);
                } else {
                    DownloadManage.getInstance(this).startSeriesEpisodeDownload(cleanUrl, link.getHeaders(), downloadContextContent, downloadContextEpisode);
                }
                Toast.makeText(this, MSG_ADDED_LIST, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(this, MSG_EXTRACT_FAIL, Toast.LENGTH_SHORT).show();
            }
        } else {
            ExtractorLink cleanLink = new ExtractorLink(link.getName(), link.getName(), cleanUrl, link.getQuality(), link.getHeaders());
            launchExternalDownloader(targetPkg, cleanLink);
        }

        downloadContextEpisode = null;
        downloadContextContent = null;
    }

    /**
     * Trims the URL and percent-encodes only spaces and square brackets. For example, " a
     * b[1].mp4" becomes "a%20b%5B1%5D.mp4". Other characters, including existing escapes, are left
     * as they are.
     */
    private String sanitizeUrl(String url) {
        if (url == null) return null;
        try {
            url = url.trim().replace(" ", "%20").replace("[", "%5B").replace("]", "%5D");
        } catch (Exception ignored) {
        }
        return url;
    }

    /**
     * Builds a file name and sends the link to the chosen external app with an ACTION_VIEW Intent.
     * For an episode titled "Show", season 2, episode 5, at quality "720p", the name is "Show -
     * S2E5 (720p).mp4". When the context is missing, the name stays "video.mp4".
     */
    private void launchExternalDownloader(String targetPkg, ExtractorLink link) {
        try {
            String fileName = "video.mp4";
            boolean isMovie = "movie".equalsIgnoreCase(videoType);

            if (isMovie && downloadContextContent != null) {
                fileName = downloadContextContent.getTitle() + ".mp4";
            } else if (downloadContextEpisode != null && downloadContextContent != null) {
                fileName = String.format("%s - S%sE%s (%s)%s",
                        downloadContextContent.getTitle(),
                        downloadContextEpisode.getSeason_number(),
                        downloadContextEpisode.getEpisodeNumber(),
                        link.getQuality(),
                        ".mp4");
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link.getUrl()));
            intent.setPackage(targetPkg);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // One target gets an explicit component plus a file-name extra. Packages whose name
            // contains "idm" get only a file-name extra.
            if (TARGET_ADM.equals(targetPkg)) {
                intent.setComponent(new ComponentName(targetPkg, CryptoManager.decrypt("")));
                intent.putExtra(CryptoManager.decrypt(""), fileName);
            } else if (targetPkg.contains("idm")) {
                intent.putExtra(CryptoManager.decrypt(""), fileName);
            }
            intent.putExtra("secure_uri", true);
            // The headers are copied into a Bundle and attached under two extra keys, so a
            // receiver reading either key finds them.
            if (link.getHeaders() != null) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : link.getHeaders().entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
            }
            // Any failure, including no app handling the Intent, ends in the MSG_MISSING_PLAYER
            // toast.
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, MSG_MISSING_PLAYER, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Three routes: a server whose type equals the checked literal plays its URL as is; a label
     * listed in the providers list plays the embed base URL plus the server URL; anything else
     * goes through the extractor or is played directly.
     */
    private void playServer(Server server) {
        String label = server.getLabel() != null ? server.getLabel().toLowerCase().trim() : "";
        String serverUrl = server.getUrl();
        String serverType = server.getType();
        String playerUrl = SplashScreen.getEmbedBaseUrl(this);
        List<String> providersList = SplashScreen.getProvidersList(this);

        if (serverType.equals("norlaria")) {
            playUrl(serverUrl);
        } else if (providersList.contains(label)) {
            playUrl(playerUrl + serverUrl);
        } else {
            if (ServerUtils.isSupported(server)) {
                linkExtractor.extractLinks(server.getUrl(), new ExtractorCallback() {
                    @Override
                    public void onLoading() {
                        runOnUiThread(() -> {
                            if (!isDestroyedOrFinishing()) showExtractionLoading(true);
                        });
                    }

                    @Override
                    public void onSuccess(List<ExtractorLink> extractorLinks) {
                        runOnUiThread(() -> {
                            if (isDestroyedOrFinishing()) return;
                            showExtractionLoading(false);
                            if (extractorLinks != null && !extractorLinks.isEmpty()) {
                                if (extractorLinks.size() > 1) {
                                    showQualitySelectionDialog(extractorLinks, false, null);
                                } else {
                                    playLink(extractorLinks.get(0));
                                }
                            } else {
                                showExtractionError(MSG_NO_LINKS);
                            }
                        });
                    }

                    @Override
                    public void onError(String e) {
                        runOnUiThread(() -> {
                            if (isDestroyedOrFinishing()) return;
                            showExtractionLoading(false);
                            showExtractionError(e);
                        });
                    }
                });
            } else {
                // Unsupported backup servers go through playLink, which adds title, ids and
                // headers. Other servers use the lighter playUrl.
                if (label.contains("backup")) {
                    ExtractorLink directLink = new ExtractorLink("backup", "backup", server.getUrl(), "normal", null);
                    playLink(directLink);
                } else {
                    playUrl(server.getUrl());
                }
            }
        }
    }

    /**
     * Returns "" when no player package is configured. It returns null, after showing the update
     * or install dialog, when the installed version differs from the expected one or the package
     * is missing. Both callers stop on null. For example, an installed "2.1" against an expected
     * "2.2" gives the update dialog, and an empty or missing version on either side skips the
     * comparison.
     */
    private String resolvePlayerPackage() {
        String playerPkg = PACKAGE_PLAYER;
        if (playerPkg == null || playerPkg.isEmpty()) return "";
        try {
            String installedVersion = getPackageManager().getPackageInfo(playerPkg, 0).versionName;
            String currentVersion = SplashScreen.getPlayerCurrentVersion(this);
            if (installedVersion != null && currentVersion != null && !installedVersion.isEmpty() && !currentVersion.isEmpty()) {
                if (!installedVersion.equals(currentVersion)) {
                    showPlayerDialog(true);
                    return null;
                }
            }
            return playerPkg;
        } catch (PackageManager.NameNotFoundException e) {
            showPlayerDialog(false);
            return null;
        }
    }

    /**
     * Returns the first server, in list order, whose trimmed label contains "BACKUP" in any case,
     * or null when none matches or the list is empty.
     */
    private Server getBestBackupServer(List<Server> servers) {
        if (servers == null || servers.isEmpty()) return null;
        for (Server server : servers) {
            String label = server.getLabel() != null ? server.getLabel().trim().toUpperCase() : "";
            if (label.contains("BACKUP")) return server;
        }
        return null;
    }

    /**
     * The store link is built from the stored player package, and the direct link from a separate
     * stored setting. The dialog is posted to the UI thread and skipped if the activity is
     * closing.
     */
    private void showPlayerDialog(boolean isUpdate) {
        String title = isUpdate ? "تحديث مشغل الفيديو" : "مشغل الفيديو غير متوفر";
        String message = isUpdate ? "يوجد إصدار أحدث من مشغل الفيديو لتحسين الأداء والتوافق.\nيمكنك التحديث عبر المتجر أو من الرابط المباشر." : "لتشغيل المحتوى، يرجى تثبيت مشغل فيديو متوافق.\nيمكنك تحميله عبر المتجر أو من الرابط المباشر.";
        String playStoreUrl = "https://play.google.com/store/apps/details?id=" + secureSettingsManager.getString(KEY_PLAYER_PKG, "com.example.videoplayer");
        String directUrl = secureSettingsManager.getString(CryptoManager.decrypt(""), "https://video-site.example");

        runOnUiThread(() -> {
            if (isDestroyedOrFinishing()) return;
            new IOSDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(isUpdate ? "تحديث من المتجر" : "تحميل من المتجر", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))))
                    .setNeutralButton("تحميل من الموقع", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(directUrl))))
                    .show();
        });
    }

    /**
     * Opens the link in the player through an explicit component, formed from the package plus a
     * class-name suffix. For an episode the title reads like "Show S2 E5"; movies use the series
     * title and send "0" as the episode id.
     */
    private void playLink(ExtractorLink link) {
        String targetPkg = resolvePlayerPackage();
        if (targetPkg == null) return;
        try {
            Episode currentEpisode = allEpisodes.get(currentPosition);
            boolean isMovie = "movie".equalsIgnoreCase(videoType);
            String episodeTitle = isMovie ? seriesTitle : seriesTitle + " S" + currentEpisode.getSeason_number() + " E" + currentEpisode.getEpisodeNumber();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link.getUrl()));
            intent.setComponent(new ComponentName(targetPkg, targetPkg + CryptoManager.decrypt("")));
            intent.putExtra(CryptoManager.decrypt(""), episodeTitle);
            intent.putExtra(CryptoManager.decrypt(""), link.getUrl());
            intent.putExtra(CryptoManager.decrypt(""), getUserToken());
            intent.putExtra(CryptoManager.decrypt(""), SplashScreen.isUserSubscribed(this));
            intent.putExtra(EXTRA_VIDEO_TYPE, videoType);
            intent.putExtra("episode_id", isMovie ? "0" : String.valueOf(currentEpisode.getId()));
            intent.putExtra("video_id", String.valueOf(seriesId));

            // Headers are attached only when the map has entries, under the player's own key and
            // the platform HTTP headers key.
            if (link.getHeaders() != null && !link.getHeaders().isEmpty()) {
                Bundle headersBundle = new Bundle();
                for (Map.Entry<String, String> entry : link.getHeaders().entrySet()) {
                    headersBundle.putString(entry.getKey(), entry.getValue());
                }
                intent.putExtra("video_headers", headersBundle);
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headersBundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            showPlayerDialog(false);
        }
    }

    /**
     * Same explicit player launch as playLink, but it sends only the URL, the subscription flag
     * and the token, with no title, ids or headers.
     */
    private void playUrl(String url) {
        String targetPkg = resolvePlayerPackage();
        if (targetPkg == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setComponent(new ComponentName(targetPkg, targetPkg + CryptoManager.decrypt("")));
            intent.putExtra("video_url", url);
            intent.putExtra("hasActiveSubscription", SplashScreen.isUserSubscribed(this));
            intent.putExtra("userid", this.getUserToken());
            startActivity(intent);
        } catch (Exception e) {
            showPlayerDialog(false);
        }
    }

    /**
     * Returns null when no login token is stored. Most guest checks in this class compare against
     * null.
     */
    private String getUserToken() {
        return secureSettingsManager.getString(KEY_TOKEN_STR, null);
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The trial is unavailable only when the stored date equals today and the used flag is set.
     * For example, a trial used yesterday leaves a different date, so it is available again.
     */
    private boolean isVipTrialAvailable() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String lastDate = secureSettingsManager.getString(KEY_VIP_TRIAL_DATE, "");
        boolean usedToday = secureSettingsManager.getBoolean(KEY_VIP_TRIAL_USED, false);
        return !today.equals(lastDate) || !usedToday;
    }

    /**
     * The used flag is never reset. Writing today's date together with it is what limits it to one
     * day.
     */
    private void markVipTrialUsed() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        secureSettingsManager.putString(KEY_VIP_TRIAL_DATE, today);
        secureSettingsManager.putBoolean(KEY_VIP_TRIAL_USED, true);
    }

    /**
     * The store button tries the market: scheme first and falls back to the web store page when no
     * app handles it. The direct button does nothing when no direct URL is stored.
     */
    private void showPlayerMissingDialog() {
        String directUrl = secureSettingsManager.getString(CryptoManager.decrypt(""), "");
        new IOSDialog.Builder(this)
                .setTitle("مشغل الفيديو غير متوفر")
                .setMessage("لتشغيل المحتوى، يرجى تثبيت مشغل فيديو متوافق")
                .setPositiveButton("تحميل مباشر", (dialog, which) -> {
                    if (directUrl != null && !directUrl.isEmpty()) {
                        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(directUrl)), "فتح بواسطة"));
                    }
                })
                .setNegativeButton("تحميل من المتجر", (dialog, which) -> {
                    String packageName = PACKAGE_PLAYER;
                    if (packageName != null && !packageName.isEmpty()) {
                        String marketUrl = "market://details?id=" + PACKAGE_PLAYER;
                        String playStoreUrl = "https://play.google.com/store/apps/details?id=" + PACKAGE_PLAYER;
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
                        }
                    }
                }).show();
    }

    /**
     * Guests, with a null token, are sent to login. Logged-in users are sent to the subscription
     * screen.
     */
    private void showDailyLimitDialog() {
        String token = getUserToken();
        String message = token == null ? "لقد تجاوزت الحد اليومي للتحميل المسموح به للزوار. يرجى تسجيل الدخول." : MSG_LIMIT_REACHED;
        String buttonText = token == null ? "Login" : "Upgrade";

        new IOSDialog.Builder(this)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (token == null) {
                        startActivity(new Intent(SingleEpisodeActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(SingleEpisodeActivity.this, SubscriptionActivity.class));
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Same login-or-upgrade choice as showDailyLimitDialog, with the VIP message.
     */
    private void showVipRequiredDialog(String msg) {
        if (msg == null) msg = MSG_VIP_ONLY;
        String token = getUserToken();
        String ctaText = token == null ? "تسجيل الدخول" : "ترقية";

        new IOSDialog.Builder(this)
                .setTitle("VIP")
                .setMessage(msg)
                .setPositiveButton(ctaText, (dialog, which) -> {
                    if (token == null) {
                        startActivity(new Intent(SingleEpisodeActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(SingleEpisodeActivity.this, SubscriptionActivity.class));
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The limit comes from a stored setting and defaults to 40. This method only checks the quota;
     * startDownload increments it. For example, a count of 40 against a limit of 40 on the same
     * day returns false.
     */
    private boolean canUseGuestQuota() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String lastDate = secureSettingsManager.getString(KEY_GUEST_DATE, "");
        int limit = secureSettingsManager.getInt(CryptoManager.decrypt(""), 40);

        // A new day resets the guest counter
        if (!today.equals(lastDate)) {
            // The date is written and the count is reset before returning, so the first check of a
            // new day always allows the download.
            secureSettingsManager.putString(KEY_GUEST_DATE, today);
            secureSettingsManager.putInt(KEY_GUEST_COUNT, 0);
            return true;
        }

        int actualCount = secureSettingsManager.getInt(KEY_GUEST_COUNT, 0);
        return actualCount < limit;
    }

    /**
     * Only a null token counts as a guest here.
     */
    private void incrementGuestCount() {
        String token = getUserToken();
        if (token == null) {
            int count = secureSettingsManager.getInt(KEY_GUEST_COUNT, 0);
            secureSettingsManager.putInt(KEY_GUEST_COUNT, count + 1);
        }
    }

    /**
     * Builds each label as the quality plus " (HLS)" when the URL contains ".m3u8", and " (MP4)"
     * otherwise, for example "1080p (HLS)". The tapped index maps straight back into links, and
     * the choice is sent either to dispatchDownload or to playLink.
     */
    private void showQualitySelectionDialog(List<ExtractorLink> links, boolean isDownloadMode, String downloadPkg) {
        String[] qualities = new String[links.size()];
        for (int i = 0; i < links.size(); i++) {
            qualities[i] = links.get(i).getQuality() + (links.get(i).getUrl().contains(".m3u8") ? " (HLS)" : " (MP4)");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("اختر الجودة");
        builder.setItems(qualities, (dialog, which) -> {
            ExtractorLink selected = links.get(which);
            if (isDownloadMode) {
                dispatchDownload(downloadPkg, selected);
            } else {
                playLink(selected);
            }
        });
        builder.show();
    }

    /**
     * Reuses errorDialog as the waiting indicator for extraction and skips it if the activity is
     * closing.
     */
    private void showExtractionLoading(boolean show) {
        if (isDestroyedOrFinishing()) return;
        if (show) {
            errorDialog.show("جاري تحضير الرابط...", R.drawable.bakery);
        } else {
            errorDialog.hide();
        }
    }

    /**
     * Shows errorDialog with the sad icon. Its reload listener, set in setupClickListeners,
     * reloads the current episode's servers.
     */
    private void showExtractionError(String msg) {
        if (isDestroyedOrFinishing()) return;
        errorDialog.show("", R.drawable.sad);
    }

    /**
     * Positions outside the list are clamped. With 5 episodes, 7 becomes 4 and -1 becomes 0. The
     * adapter is emptied and the spinner shown before loading, so stale servers from the previous
     * episode never stay visible.
     */
    private void loadEpisodeServers(int position) {
        if (allEpisodes == null || allEpisodes.isEmpty()) {
            showErrorLayout(MSG_NO_EPS);
            return;
        }

        if (position < 0 || position >= allEpisodes.size()) {
            position = Math.max(0, Math.min(position, allEpisodes.size() - 1));
        }
        currentPosition = position;
        Episode episode = allEpisodes.get(position);
        epeid = episode.getId();

        TraceManager.getInstance().trackPage(this.getClass().getSimpleName(), seriesId, epeid);
        errorLayout.setVisibility(View.GONE);
        serversRecyclerView.setVisibility(View.GONE);
        serverLoadingProgress.setVisibility(View.VISIBLE);
        serversAdapter.setData(new ArrayList<>());

        updateNavigationUI();
        checkEpisodeProgress(episode);

        // Movies already carry their servers, so nothing is fetched. Series ask the view model,
        // and observeViewModel receives the result.
        if ("movie".equalsIgnoreCase(videoType)) {
            serverLoadingProgress.setVisibility(View.GONE);
            if (episode.getServers() != null && !episode.getServers().isEmpty()) {
                Server backup = getBestBackupServer(episode.getServers());
                if (backup != null) myserver = backup;
                serversAdapter.setData(episode.getServers());
                serversRecyclerView.setVisibility(View.VISIBLE);
            } else {
                showErrorLayout("لا توجد سيرفرات متاحة حالياً");
            }
        } else {
            contentViewModel.fetchEpisodeServers(episode.getId());
        }
    }

    /**
     * Progress is stored by series id for movies and by episode id for episodes. The bar appears
     * only when both the position and the duration are above zero.
     */
    private void checkEpisodeProgress(Episode episode) {
        mainProgressContainer.setVisibility(View.GONE);
        tvWatchedStatus.setVisibility(View.GONE);

        String identifier = "movie".equalsIgnoreCase(videoType) ? String.valueOf(seriesId) : String.valueOf(episode.getId());
        progressRepository.getEpisodeProgress(identifier, (position, duration) -> {
            if (duration > 0 && position > 0) {
                mainProgressContainer.setVisibility(View.VISIBLE);
                // Multiplying before dividing keeps integer precision. A position of 54000 against
                // a duration of 60000 gives 90, which also shows the watched label.
                int percent = (int) ((position * 100) / duration);
                episodeProgressBar.setProgress(percent);
                tvCurrentTime.setText(formatTime(position));
                tvTotalDuration.setText(formatTime(duration));
                if (percent >= 90) {
                    tvWatchedStatus.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Splits milliseconds into h:mm:ss, or mm:ss when under an hour. For example, 3725000 gives
     * "1:02:05" and 125000 gives "02:05".
     */
    private String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = (millis / (1000 * 60 * 60));
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Navigation is hidden for movies and single-episode lists. Otherwise each end disables its
     * button and dims it to 0.3 alpha.
     */
    private void updateNavigationUI() {
        boolean isMovie = "movie".equalsIgnoreCase(videoType);
        if (isMovie || allEpisodes.size() <= 1) {
            backButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            backButton.setEnabled(currentPosition > 0);
            backButton.setAlpha(currentPosition > 0 ? 1f : 0.3f);
            nextButton.setEnabled(currentPosition < allEpisodes.size() - 1);
            nextButton.setAlpha(currentPosition >= allEpisodes.size() - 1 ? 0.3f : 1f);
        }
        Episode episode = allEpisodes.get(currentPosition);
        String title;
        if (isMovie) {
            title = seriesTitle;
        } else {
            title = String.format("S%s : E%s", episode.getSeason_number(), episode.getEpisodeNumber());
        }
        series_title_header.setText(seriesTitle);
        episodeTitleTextView.setText(title);
    }

    /**
     * Successful server lists are stored on the current episode together with any skip ranges, so
     * later actions on this episode find them there. An empty or null response shows the error
     * layout.
     */
    private void observeViewModel() {
        contentViewModel.getServerData().observe(this, response -> {
            serverLoadingProgress.setVisibility(View.GONE);
            if (response != null && response.getServers() != null && !response.getServers().isEmpty()) {
                allEpisodes.get(currentPosition).setServers(response.getServers());
                if (response.getSkipRanges() != null) {
                    allEpisodes.get(currentPosition).setSkipRanges(response.getSkipRanges());
                }
                Server backup = getBestBackupServer(response.getServers());
                if (backup != null) myserver = backup;
                serversAdapter.setData(response.getServers());
                serversRecyclerView.setVisibility(View.VISIBLE);
            } else {
                showErrorLayout(CryptoManager.decrypt(""));
            }
        });

        // An error is shown only while the spinner is still visible, so an error arriving after
        // servers were shown does not replace them.
        contentViewModel.getError().observe(this, error -> {
            if (error != null && serverLoadingProgress.getVisibility() == View.VISIBLE) {
                serverLoadingProgress.setVisibility(View.GONE);
                showErrorLayout("حدث خطأ في الاتصال");
            }
        });
    }

    private void showErrorLayout(String msg) {
        serversRecyclerView.setVisibility(View.GONE);
        errorTextView.setText(msg);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress syncs on every resume, but only for logged-in users, using the token and two
        // more stored settings.
        if (getUserToken() != null) {
            ProgressSyncService syncService = new ProgressSyncService(this);
            syncService.syncAllProgress(
                    getUserToken(),
                    secureSettingsManager.getString(CryptoManager.decrypt(""), ""),
                    secureSettingsManager.getString(CryptoManager.decrypt(""), "")
            );
        }
    }

    @Override
    protected void onDestroy() {
        // Background work is stopped before the list is cleared, so no late callback indexes a
        // null allEpisodes. The adapter is detached from the RecyclerView before its reference is
        // dropped, and super.onDestroy runs last.
        if (seasonBatchLoader != null) seasonBatchLoader.shutdown();
        if (contentViewModel != null) contentViewModel.cancelAllCalls();
        if (progressRepository != null) progressRepository.close();
        if (errorDialog != null) errorDialog.hide();
        pendingPermissionAction = null;

        this.downloadContextContent = null;
        this.downloadContextEpisode = null;
        if (allEpisodes != null) {
            allEpisodes.clear();
            allEpisodes = null;
        }
        this.contentResponse = null;
        if (serversRecyclerView != null) {
            serversRecyclerView.setAdapter(null);
        }
        serversAdapter = null;
        super.onDestroy();
    }
}
