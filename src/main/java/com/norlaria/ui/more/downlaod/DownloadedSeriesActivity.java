/*
 * Lists one series' downloaded episodes under season chips, plays a finished episode in an
 * external player app, and deletes entries on long press. onCreate reads the series id, name and
 * poster path from the intent and closes at once if the id is missing. Otherwise it builds the
 * animated header, the list, the chips and a download listener. The repository delivers seasons
 * and episode rows through callbacks. The adapter's current list is shared state: the download
 * listener patches it in place, and the player launch reads it to build a playlist. onDestroy
 * stops the animation and unregisters the listener.
 */
package com.norlaria.ui.more.downlaod;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.DownloadedEpisodesAdapter;
import com.norlaria.db.Entity.SeasonEntity;
import com.norlaria.managers.DownloadManage;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.EpisodeWithDownload;
import com.norlaria.repository.MediaRepository;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.tools.IOSDialog;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadedSeriesActivity extends BaseActivity {
    private MediaRepository repository;
    private DownloadedEpisodesAdapter adapter;

    private LinearLayout mainContainer;
    private View gradientHeader;
    private RecyclerView episodesRecyclerView;
    private ValueAnimator colorAnimator;

    private int seriesId;
    private String seriesName;
    private String seriesPoster;  // مسار صورة البوستر
    private ChipGroup seasonChipGroup;
    private FetchListener fetchListener;
    /**
     * Package of the external player, read from private preferences with a built-in default; the
     * player activity's class name is built from it by appending a fixed path.
     */
    private String PACKAGE_PLAYER;
    /**
     * Kept so the player launch can later read the stored server address and key.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the status and navigation bars; the insets listener below
        // pads the main container back so content stays clear of them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_downloaded_series);

        // -1 stands for a missing extra and is checked just below, before anything else uses the
        // id.
        seriesId = getIntent().getIntExtra("SERIES_ID", -1);
        seriesName = getIntent().getStringExtra("SERIES_NAME");
        seriesPoster = getIntent().getStringExtra("SERIES_POSTER"); // ✅ استقبل الصورة
        prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        PACKAGE_PLAYER = prefs.getString("player_package", "com.example.jplayer");

        // Returning right after finish skips all setup, so the animator and listener stay null and
        // onDestroy's null checks cover this path.
        if (seriesId == -1) {
            Toast.makeText(this, "Error: Series not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = new MediaRepository(this);

        // Initialize views
        gradientHeader = findViewById(R.id.gradientHeader);
        mainContainer = findViewById(R.id.mainContainer);
        TextView titleView = findViewById(R.id.seriesTitle);
        ImageView backArrow = findViewById(R.id.backArrow);
        ImageView infoIcon = findViewById(R.id.infoIcon);
        seasonChipGroup = findViewById(R.id.seasonChipGroup);
        episodesRecyclerView = findViewById(R.id.epeandmorerv);

        titleView.setText(seriesName);

        // Setup click listeners
        backArrow.setOnClickListener(v -> finish());

        infoIcon.setOnClickListener(v -> {
            // فتح صفحة المحتوى (Content Page)
            MainActivity.openContentPage(seriesId, DownloadedSeriesActivity.this);
        });

        // Handle window insets
        ViewCompat.setOnApplyWindowInsetsListener(mainContainer, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            // Returning CONSUMED stops the insets from being dispatched to child views, so only
            // the container receives the padding.
            return WindowInsetsCompat.CONSUMED;
        });

        // Order matters: the adapter must exist before loadSeasons, whose callback submits
        // episodes to it, and the download listener also reads the adapter.
        startGradientAnimation();
        setupRecyclerView();
        loadSeasons();
        setupFetchListener();
    }

    private void setupRecyclerView() {
        // ✅ تمرير مسار صورة البوستر إلى الـ Adapter
        adapter = new DownloadedEpisodesAdapter(
                this,
                new DownloadedEpisodesAdapter.OnEpisodeClickListener() {
                    @Override
                    public void onEpisodeClick(EpisodeWithDownload episode) {
                        // updateEpisode stores the download library's status enum name, which is
                        // upper case, so the match ignores case; any other status, or a row with
                        // no download, only shows a toast.
                        if (episode.download != null && "completed".equalsIgnoreCase(episode.download.getStatus())) {
                            openDownloadedEpisodeInPlayer(episode);
                        } else {
                            Toast.makeText(DownloadedSeriesActivity.this,
                                    "الحلقة لم تكتمل بعد",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onEpisodeLongClick(EpisodeWithDownload episode) {
                        handleEpisodeLongClick(episode);
                    }
                },
                seriesPoster  // ✅ تمرير مسار الصورة
        );

        episodesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        episodesRecyclerView.setAdapter(adapter);
    }

    /**
     * Asks the repository for the series' seasons; on a non-empty result it rebuilds the chip row,
     * checks the first chip and loads that season's episodes. On a null or empty result nothing is
     * changed and the list stays empty.
     */
    private void loadSeasons() {
        repository.getSeasonsBySeries(seriesId, seasons -> {
            if (seasons != null && !seasons.isEmpty()) {
                seasonChipGroup.setVisibility(View.VISIBLE);
                // Clearing first keeps chips from doubling if the callback runs more than once.
                seasonChipGroup.removeAllViews();

                // Create chips for each season
                for (int i = 0; i < seasons.size(); i++) {
                    Chip chip = createSeasonChip(seasons.get(i), i == 0);
                    seasonChipGroup.addView(chip);
                }

                // Load episodes for first season
                if (!seasons.isEmpty()) {
                    loadEpisodesForSeason(seasons.get(0).getSeasonId());
                }
            }
        });
    }

    /**
     * Replaces the whole list with the chosen season's rows, so after switching seasons the
     * download listener only finds rows of the new season.
     */
    private void loadEpisodesForSeason(int seasonId) {
        repository.getEpisodesWithDownloadsForSeason(seasonId, episodes -> {
            adapter.submitList(episodes);
        });
    }

    /**
     * Builds one checkable chip per season and stores the season id as the tag, so the click
     * handler can read it back without holding the entity.
     */
    private Chip createSeasonChip(SeasonEntity season, boolean isSelected) {
        Chip chip = new Chip(this);
        chip.setText("الموسم " + season.getSeasonNumber());
        chip.setCheckable(true);
        chip.setTag(season.getSeasonId());
        chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        chip.setTypeface(getResources().getFont(R.font.jazera));
        // The two state rows pair by index with the colour arrays below: a checked chip is white
        // with black text, an unchecked one dark grey with white text.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };

        int[] backgroundColors = new int[]{
                Color.WHITE,                      // مختار
                Color.parseColor("#333333")       // غير مختار
        };

        int[] textColors = new int[]{
                Color.BLACK,                      // نص عند الاختيار
                Color.WHITE                       // نص عند عدم الاختيار
        };

        chip.setChipBackgroundColor(new ColorStateList(states, backgroundColors));
        chip.setTextColor(new ColorStateList(states, textColors));
        chip.setChipStrokeWidth(0f);
        // Turning this off lets the chip keep its own size instead of being padded up to the
        // minimum touch target.
        chip.setEnsureMinTouchTargetSize(false);

        if (isSelected) {
            chip.setChecked(true);
        }

        chip.setOnClickListener(v -> {
            // The cast back to int works because the tag was set from an int season id, boxed as
            // an Integer.
            int sId = (int) v.getTag();
            loadEpisodesForSeason(sId);
        });

        return chip;
    }

    /**
     * Picks two random opaque colours and animates the header gradient between them. The start
     * colour has red and green below 100 and any blue. The end colour has any green, with red and
     * blue below 100. For example, start (40, 20, 200) leans blue and end (10, 180, 60) leans
     * green.
     */
    private void startGradientAnimation() {
        Random random = new Random();
        int startColor = Color.argb(255, random.nextInt(100), random.nextInt(100), random.nextInt(256));
        int endColor = Color.argb(255, random.nextInt(100), random.nextInt(256), random.nextInt(100));

        GradientDrawable initialGradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, Color.BLACK}
        );
        gradientHeader.setBackground(initialGradient);

        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimator.setDuration(4000);
        // Infinite repeat means the animator runs until cancelled, which onDestroy does.
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // Each frame builds a fresh top-to-bottom gradient from the current colour down to black.
        colorAnimator.addUpdateListener(animation -> {
            int animatedColor = (int) animation.getAnimatedValue();
            GradientDrawable updatedGradient = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{animatedColor, Color.BLACK}
            );
            gradientHeader.setBackground(updatedGradient);
        });

        colorAnimator.start();
    }

    /**
     * A row without a download record can only be removed as an orphan, while a row with one goes
     * through the cascade delete with its season and series ids. Both paths reload the episode's
     * own season after the user confirms.
     */
    private void handleEpisodeLongClick(EpisodeWithDownload episode) {
        if (episode.download == null) {
            new IOSDialog.Builder(this)
                    .setTitle("تنظيف السجل")
                    .setMessage("هذه الحلقة ليس لها ملف تنزيل. هل تريد إزالتها؟")
                    .setPositiveButton("إزالة", (dialog, which) -> {
                        repository.deleteOrphanedEpisode(episode.episode.getEpisodeId());
                        dialog.dismiss();
                        // إعادة تحميل الحلقات بعد الحذف
                        loadEpisodesForSeason(episode.episode.getSeasonId());
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            new IOSDialog.Builder(this)
                    .setTitle("حذف الحلقة")
                    .setMessage("هل أنت متأكد أنك تريد حذف هذه الحلقة؟")
                    .setPositiveButton("حذف", (dialog, which) -> {
                        // استخدام الدالة التي تعالج الـ cascade
                        repository.deleteEpisodeAndCascade(
                                episode.episode.getEpisodeId(),
                                episode.episode.getSeasonId(),
                                seriesId
                        );
                        Toast.makeText(this, "تم حذف الحلقة", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        // إعادة تحميل الحلقات بعد الحذف
                        loadEpisodesForSeason(episode.episode.getSeasonId());
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    /**
     * Registers a listener on the shared download engine so visible rows follow live status and
     * progress. Added, waiting-network, block-update and started events are ignored, and every
     * other event goes to updateEpisode.
     */
    private void setupFetchListener() {
        fetchListener = new FetchListener() {
            @Override
            public void onAdded(@NonNull Download download) {}

            @Override
            public void onQueued(@NonNull Download download, boolean b) { updateEpisode(download); }

            @Override
            public void onWaitingNetwork(@NonNull Download download) {}

            @Override
            public void onCompleted(@NonNull Download download) { updateEpisode(download); }

            @Override
            public void onError(@NonNull Download download, @NonNull Error error, @Nullable Throwable throwable) {
                updateEpisode(download);
            }

            @Override
            public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
                updateEpisode(download);
            }

            @Override
            public void onPaused(@NonNull Download download) { updateEpisode(download); }

            @Override
            public void onResumed(@NonNull Download download) { updateEpisode(download); }

            @Override
            public void onCancelled(@NonNull Download download) { updateEpisode(download); }

            @Override
            public void onRemoved(@NonNull Download download) { updateEpisode(download); }

            @Override
            public void onDeleted(@NonNull Download download) { updateEpisode(download); }

            @Override
            public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int totalBlocks) {}

            @Override
            public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> list, int i) {}

            // Finds the first row whose stored download id equals the event's id, copies the
            // status enum name and progress into it, and redraws only that row. Events for
            // downloads not in the current season's list change nothing.
            private void updateEpisode(Download download) {
                // ✅ تأكد أن الـ Activity والـ Adapter ما زالوا موجودين
                if (isFinishing() || isDestroyed() || adapter == null) {
                    return;
                }

                // Rows are changed in place, so the list itself is never resubmitted; the explicit
                // notifyItemChanged below is what redraws the row.
                List<EpisodeWithDownload> episodes = adapter.getCurrentList();
                for (int i = 0; i < episodes.size(); i++) {
                    EpisodeWithDownload e = episodes.get(i);
                    if (e.download != null && e.download.getDownloadId() == download.getId()) {
                        e.download.setStatus(download.getStatus().name());
                        e.download.setProgress(download.getProgress());

                        // A copy of i is taken because the lambda can only capture effectively
                        // final locals.
                        int finalIndex = i;
                        // ✅ تأكد من تنفيذ التحديث على UI thread
                        runOnUiThread(() -> adapter.notifyItemChanged(finalIndex));
                        break;
                    }
                }
            }
        };
        // Uses the same singleton engine that onDestroy uses, so removeListener there detaches
        // this exact listener.
        DownloadManage.getInstance(this).getFetch().addListener(fetchListener);
    }

    /**
     * Plays a finished episode in the external player. It checks that the file exists, turns it
     * into a content URI through the app's file provider, and builds a playlist from every
     * completed row in the current list. Any exception in this block, such as a file the provider
     * refuses or a JSON error, ends in a log entry and a toast.
     */
    private void openDownloadedEpisodeInPlayer(EpisodeWithDownload clickedEp) {
        if (clickedEp.download == null || !"completed".equalsIgnoreCase(clickedEp.download.getStatus())) {
            Toast.makeText(this, "الحلقة لم تكتمل بعد", Toast.LENGTH_SHORT).show();
            Log.d("DownloadsActivity", "Episode not completed: " + clickedEp.episode.getEpisodeName());
            return;
        }

        File videoFile = new File(clickedEp.download.getFile());
        if (!videoFile.exists()) {
            Toast.makeText(this, "الملف غير موجود", Toast.LENGTH_SHORT).show();
            Log.d("DownloadsActivity", "Video file not found: " + videoFile.getAbsolutePath());
            return;
        }

        try {
            // The authority is the package name plus a fixed suffix; if no provider with that
            // authority covers the file, getUriForFile throws and the catch below reports it.
            Uri videoUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    videoFile
            );

            Log.d("DownloadsActivity", "Opening video: " + videoUri);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(videoUri, "video/*");

            List<EpisodeWithDownload> allEpisodes = adapter.getCurrentList();
            JSONArray episodesArray = new JSONArray();
            // Stays -1 only if the clicked episode is not found among the completed rows.
            int currentEpisodeIndex = -1;
            ClipData clipData = null;

            // Walks the list in display order and keeps only completed rows, so playlist positions
            // count completed episodes only. For rows A (completed), B (downloading) and C
            // (completed) with C clicked, the array holds A then C and the position is 1.
            for (int i = 0; i < allEpisodes.size(); i++) {
                EpisodeWithDownload ep = allEpisodes.get(i);
                if (ep.download != null && "completed".equalsIgnoreCase(ep.download.getStatus())) {
                    File epFile = new File(ep.download.getFile());
                    Uri epUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", epFile);
                    // The first URI creates the clip data and later ones are appended, so its
                    // items follow the same order as the JSON playlist.
                    if (clipData == null) {
                        clipData = ClipData.newRawUri("episodes", epUri);
                    } else {
                        clipData.addItem(new ClipData.Item(epUri));
                    }

                    JSONObject epObj = new JSONObject();
                    epObj.put("id", ep.episode.getEpisodeId());
                    epObj.put("title", ep.episode.getEpisodeName());
                    epObj.put("episode", ep.episode.getEpisodeNumber());

                    // الحصول على رقم الموسم
                    SeasonEntity season = repository.getSeasonById(ep.episode.getSeasonId());
                    epObj.put("season", season != null ? season.getSeasonNumber() : 0);

                    JSONArray serversArr = new JSONArray();
                    JSONObject serverObj = new JSONObject();
                    serverObj.put("name", "normal");
                    serverObj.put("url", epUri.toString());
                    serversArr.put(serverObj);
                    epObj.put("servers", serversArr);

                    episodesArray.put(epObj);

                    if (ep.episode.getEpisodeId() == clickedEp.episode.getEpisodeId()) {
                        currentEpisodeIndex = episodesArray.length() - 1;
                    }
                }
            }

            SeasonEntity currentSeason = repository.getSeasonById(clickedEp.episode.getSeasonId());
            int seasonNumber = currentSeason != null ? currentSeason.getSeasonNumber() : 0;

            // For season 2, episode 5 this gives the series name, a dash, then the Arabic wording
            // for season 2, episode 5.
            String formattedTitle = String.format("%s - موسم %d الحلقة %d",
                    seriesName,
                    seasonNumber,
                    clickedEp.episode.getEpisodeNumber());

            intent.putExtra("video_title", formattedTitle);
            intent.putExtra("video_type", "series");
            // The literal text null is sent here, not an absent extra.
            intent.putExtra("video_id", "null");
            intent.putExtra("episode_id", String.valueOf(clickedEp.episode.getEpisodeId()));
            // The season id is sent as an int while the episode id is sent as a string, so the
            // receiver must read each with the matching type.
            intent.putExtra("season_id", clickedEp.episode.getSeasonId());
            intent.putExtra("episodes_list", episodesArray.toString());
            intent.putExtra("episode_position", currentEpisodeIndex);
            boolean isSubscribed = SplashScreen.isUserSubscribed(DownloadedSeriesActivity.this);
            intent.putExtra("hasActiveSubscription", isSubscribed);
            intent.putExtra("userid", FirebaseAuthManager.getUserToken(DownloadedSeriesActivity.this));
            // Empty strings are sent when no server address or key has been stored.
            String serverUrl = prefs.getString("server_url", "");
            String apiKey = prefs.getString("api_key", "");
            intent.putExtra("server_url", serverUrl);
            intent.putExtra("api_key", apiKey);
            // A one-entry server list pointing at the clicked file; position 0 selects that entry.
            JSONArray serversArr = new JSONArray();
            JSONObject serverObj = new JSONObject();
            serverObj.put("name", "normal");
            serverObj.put("url", videoUri.toString());
            serversArr.put(serverObj);
            intent.putExtra("servers_list", serversArr.toString());
            intent.putExtra("server_position", 0);

            String packageName = PACKAGE_PLAYER;
            // The target class is the player package followed by a fixed path, so changing the
            // package preference changes both parts of the component.
            String className = PACKAGE_PLAYER + ".ui.player.PlayerActivity";
            intent.setComponent(new ComponentName(packageName, className));

            // Grants read access to the data URI and to the episode URIs carried in the clip data;
            // the same URIs are passed inside the JSON strings.
            if (clipData != null) {
                intent.setClipData(clipData);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // resolveActivity returns null when no installed activity matches the explicit
            // component, and that leads to the download prompt instead of a launch.
            if (intent.resolveActivity(getPackageManager()) != null) {
                Log.d("DownloadsActivity", "Launching player activity");
                startActivity(intent);
            } else {
                Log.d("DownloadsActivity", "Player not found, showing dialog");
                showDownloadPlayerDialog(packageName);
            }

        } catch (Exception e) {
            Log.e("DownloadsActivity", "Error opening custom player for series", e);
            Toast.makeText(this, "لا يمكن فتح الملف", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second prompt, reached from the first dialog's download button; its positive button opens a
     * fixed web page in a browser.
     */
    private void showPlayerMissingDialog() {
        new IOSDialog.Builder(this)
                .setTitle("المشغل غير مُثبت")
                .setMessage("لا يوجد تطبيق JPlayer على جهازك.\n\nيجب تنزيله لمتابعة مشاهدة الفيديو.")
                .setPositiveButton("تنزيل", (dialog, which) -> {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://player-download.example/"));
                    startActivity(browserIntent);
                })
                .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shown when the player can't be resolved; its download button opens the second prompt, and
     * the parameter is used only for the store link in the catch branch.
     */
    private void showDownloadPlayerDialog(String PACKAGE_PLAYER) {
        new AlertDialog.Builder(this)
                .setTitle("المشغل غير موجود")
                .setMessage("يجب تنزيل مشغل الفيديو المخصص لمشاهدة المحتوى المحمل.")
                .setPositiveButton("تنزيل", (dialog, which) -> {
                    try {
                        showPlayerMissingDialog();
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_PLAYER)));
                    }
                })
                .setNegativeButton("إلغاء", null)
                .show();
    }

    /**
     * Cancelling the endless animator stops header updates, and removing the listener stops
     * download events from reaching this activity's adapter; both fields are null when onCreate
     * returned early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        if (fetchListener != null) {
            DownloadManage.getInstance(this).getFetch().removeListener(fetchListener);
        }
    }
}
