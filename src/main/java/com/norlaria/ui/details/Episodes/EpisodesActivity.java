/*
 * Shows the episode list of one series: it reads the series fields from the launching intent, asks
 * ContentViewModel for the video details, builds one chip per season from the result and then
 * fetches episodes page by page for the checked season. Loaded episodes are kept in allEpisodes,
 * which the season chips, search text, sort button and scroll listener reset, reorder or extend,
 * and every change hands the adapter a fresh copy of it. Clicking an episode opens
 * SingleEpisodeActivity with the adapter's current list and records the episode as seen. A
 * server-data observer keeps only mp4 and backup servers and builds a JSON list of episodes on a
 * background thread before showing ServersManager.
 */
package com.norlaria.ui.details.Episodes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;
import com.norlaria.adapters.EpisodeAdapter;
import com.norlaria.models.Episode;
import com.norlaria.models.Season;
import com.norlaria.models.Server;
import com.norlaria.repository.EpisodeSeenRepository;
import com.norlaria.response.ServerResponse;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.details.ContentViewModel;
import com.norlaria.ui.details.ServersManager;
import com.norlaria.ui.tools.IOSDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpisodesActivity extends AppCompatActivity {

    /**
     * Preferences file and key that remember whether the content warning is hidden; onCreate reads
     * the pair and the dialog's negative button writes it.
     */
    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_SKIP_WARNING = "skip_content_warning";
    private RecyclerView episodesRecyclerView;
    private ProgressBar progressBar;
    private LinearLayout emptyState;
    private EditText searchBar;
    private ImageButton clearButton;
    private ImageButton sortOrderButton;
    private ChipGroup seasonChipGroup;
    private TextView textTitle, textSeasons;
    private ImageView imageSeriesThumbnail;
    private EpisodeAdapter episodeAdapter;
    private ContentViewModel contentViewModel;
    private int seriesId;
    private String seriesTitle, seriesImage, seriesYear, seriesSeasons, seriesStatus;
    /**
     * Episodes loaded so far for the current season and search, stored in display order, so when
     * isAscendingOrder is false the list is held reversed and paging must undo that before
     * appending.
     */
    private List<Episode> allEpisodes = new ArrayList<>();
    private List<Season> seasons = new ArrayList<>();
    /**
     * 0 means no season is chosen yet; the search and scroll listeners skip fetching until a chip
     * or loadFirstSeason sets a positive id.
     */
    private int currentSeasonId = 0;
    /**
     * Page for the next fetch, reset to 1 by a new season or search and raised by one by the
     * scroll listener.
     */
    private int currentPage = 1;
    private String currentSearchQuery = "";
    /**
     * Set when a next-page request is sent and cleared when episode data or an error arrives, so
     * repeated scroll events do not request another page meanwhile.
     */
    private boolean isLoadingMore = false;
    private boolean isAscendingOrder = true;
    /**
     * videodetails comes from the intent and is only forwarded to SingleEpisodeActivity, while
     * content is filled by the video data observer and supplies type, title and id.
     */
    private VideoDetailResponse videodetails;
    private VideoDetailResponse content;
    /**
     * Server value the view model already holds when observers are attached; LiveData replays the
     * latest value to a new observer, and this reference lets the observer drop that replay
     * instead of opening the servers dialog.
     */
    private ServerResponse staleServerData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episodes);

        // ===================== تحقق من SharedPreferences =====================
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to false, so the warning appears on every launch until the user taps the
        // negative button once.
        boolean skipWarning = prefs.getBoolean(KEY_SKIP_WARNING, false);

        // The dialog does not block onCreate; the rest of the setup runs while it is showing.
        if (!skipWarning) {
            showContentWarningDialog();
        }
        // ====================================================================

        if (getIntent() != null) {
            // series_id falls back to 0 when absent, and that 0 is passed to fetchVideoDetails
            // unchanged.
            seriesId = getIntent().getIntExtra("series_id", 0);
            seriesTitle = getIntent().getStringExtra("series_title");
            seriesImage = getIntent().getStringExtra("series_image");
            seriesYear = getIntent().getStringExtra("series_year");
            seriesSeasons = getIntent().getStringExtra("series_seasons");
            seriesStatus = getIntent().getStringExtra("series_status");
            videodetails = (VideoDetailResponse) getIntent().getSerializableExtra("video_detail_response");
        }

        // Order matters: views must be found before the setup methods attach listeners to them,
        // and loadVideoDetails runs last because it creates the view model and starts the first
        // request.
        initViews();
        setupRecyclerView();
        setupSearchBar();
        setupClickListeners();
        setupScrollListener();
        loadSeriesData();
        loadVideoDetails();
    }

    private void showContentWarningDialog() {
        // setCancelable(false) forces a choice between the two buttons; continue only dismisses
        // for this launch, while the negative button also stores the skip flag.
        new IOSDialog.Builder(this)
                .setTitle("تنبيه مهم")
                .setMessage(getString(R.string.content_warning))
                .setPositiveButton(getString(R.string.btn_continue), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(getString(R.string.btn_dont_show_again), (dialog, which) -> {
                    // تحفظ القيمة بحيث ما يظهرش التحذير مرة ثانية
                    SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    // apply writes in the background; the flag is only read again in a later
                    // onCreate.
                    prefs.edit().putBoolean(KEY_SKIP_WARNING, true).apply();
                    Toast.makeText(this, "لن يظهر هذا التنبيه مرة أخرى", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    private void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        emptyState = findViewById(R.id.empty_state);
        episodesRecyclerView = findViewById(R.id.episodesRecyclerView);
        searchBar = findViewById(R.id.search_bar);
        clearButton = findViewById(R.id.clear_button);
        sortOrderButton = findViewById(R.id.button_sort_order);
        seasonChipGroup = findViewById(R.id.seasonChipGroup);
        textTitle = findViewById(R.id.text_title);
        textSeasons = findViewById(R.id.text_seasons);
        imageSeriesThumbnail = findViewById(R.id.image_series_thumbnail);
        ImageView buttonClose = findViewById(R.id.button_close);
        buttonClose.setOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        episodeAdapter = new EpisodeAdapter(this);

        // The click handler first opens the player screen, then asynchronously checks and records
        // the seen state of the same episode.
        episodeAdapter.setOnEpisodeClickListener(episode -> {
            // موقع الحلقة داخل القائمة الحالية
            int position = episodeAdapter.getCurrentList().indexOf(episode);

            Intent intent = new Intent(this, SingleEpisodeActivity.class);
            // The whole current list goes along with initial_position, not just the clicked
            // episode.
            intent.putExtra("episodes_list", (Serializable) episodeAdapter.getCurrentList());
            intent.putExtra("initial_position", position);
            intent.putExtra("video_detail_response", videodetails);
            intent.putExtra("series_title", seriesTitle);
            intent.putExtra("series_id", seriesId);
            // content is the object last set by the video data observer in loadVideoDetails.
            intent.putExtra("video_type", content.getType());
            startActivity(intent);

            // [!!!] --- START: Logic for marking episode as seen --- [!!!]
            final EpisodeSeenRepository seenRepo = EpisodeSeenRepository.getInstance(this);

            // Check if the episode has already been marked as seen
            seenRepo.isEpisodeSeen(episode.getId(), isSeen -> {
                // Marking only unseen episodes avoids writing the same id twice when an episode is
                // replayed.
                if (!isSeen) {
                    // If it's not seen yet, mark it and refresh the UI
                    seenRepo.markEpisodeAsSeen(episode.getId());

                    // Notify the adapter to refresh only this specific item's UI
                    int positionx = episodeAdapter.getCurrentList().indexOf(episode);
                    if (positionx != -1) {
                        episodeAdapter.notifyItemChanged(positionx);
                    }
                    Log.d("EPISODE_CLICK", "Marked episode " + episode.getId() + " as seen.");
                } else {
                    Log.d("EPISODE_CLICK", "Episode " + episode.getId() + " already marked as seen.");
                }
            });
            // [!!!] --- END: Logic for marking episode as seen --- [!!!]
        });

        episodesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        episodesRecyclerView.setAdapter(episodeAdapter);
        // seriesImage comes from the intent, read before setupRecyclerView runs.
        episodeAdapter.setPoster(seriesImage);
    }

    private void setupSearchBar() {
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts from scratch: the query is stored, the page reset to 1
                // and the list emptied, so typing two letters sends two page-1 requests.
                currentSearchQuery = s.toString();
                currentPage = 1;
                allEpisodes.clear();
                episodeAdapter.setData(new ArrayList<>());
                // Before a season is known no request is made; loadFirstSeason later fetches with
                // an empty query rather than currentSearchQuery.
                if (currentSeasonId > 0)
                    contentViewModel.fetchEpisodesFromSeason(currentSeasonId, currentPage, currentSearchQuery);
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearButton.setOnClickListener(v -> {
            // Setting empty text fires onTextChanged, which reloads page 1 without a filter and
            // hides the clear button as well.
            searchBar.setText("");
            clearButton.setVisibility(View.GONE);
        });
    }

    private void setupClickListeners() {
        sortOrderButton.setOnClickListener(v -> {
            // Sorting is done in memory by reversing the loaded list; no new request is sent.
            isAscendingOrder = !isAscendingOrder;
            updateSortOrderIcon();
            reverseEpisodeList();
        });
        seasonChipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID arrives when the checked chip is cleared, and that case leaves the current
            // list as it is.
            if (checkedId != View.NO_ID) {
                Chip selectedChip = group.findViewById(checkedId);
                // The tag holds the season id stored by createSingleChip, unboxed here by the int
                // cast.
                currentSeasonId = (int) selectedChip.getTag();
                currentPage = 1;
                allEpisodes.clear();
                episodeAdapter.setData(new ArrayList<>());
                progressBar.setVisibility(View.VISIBLE);
                contentViewModel.fetchEpisodesFromSeason(currentSeasonId, currentPage, currentSearchQuery);
            }
        });
    }

    private void updateSortOrderIcon() {
        if (isAscendingOrder)
            sortOrderButton.setImageResource(R.drawable.ic_sort_ascending);
        else sortOrderButton.setImageResource(R.drawable.ic_sort_descending);
    }

    private void reverseEpisodeList() {
        // With nothing loaded only the icon changes; the next page-1 response applies the new
        // order through isAscendingOrder.
        if (!allEpisodes.isEmpty()) {
            Collections.reverse(allEpisodes);
            // The adapter always gets a copy because allEpisodes itself is reversed and appended
            // in place later.
            episodeAdapter.setData(new ArrayList<>(allEpisodes));
        }
    }

    private void setupScrollListener() {
        episodesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires once the last item is on screen, e.g. 5 visible rows starting at 15
                    // with 20 items gives 20 >= 20; totalItemCount >= 20 stops lists shorter than
                    // 20 items from asking for page 2, and firstVisibleItemPosition >= 0 excludes
                    // the -1 returned when no row is laid out.
                    if (!isLoadingMore && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                            firstVisibleItemPosition >= 0 && totalItemCount >= 20) {
                        isLoadingMore = true;
                        // The page is raised before the request so the fetch asks for the
                        // following page.
                        currentPage++;
                        if (currentSeasonId > 0)
                            contentViewModel.fetchEpisodesFromSeason(currentSeasonId, currentPage, currentSearchQuery);
                    }
                }
            }
        });
    }

    private void loadSeriesData() {
        textTitle.setText(seriesTitle);
        textSeasons.setText(seriesSeasons);
        // The same logo drawable serves as placeholder and error image, so the logo remains if the
        // image URL fails to load.
        Glide.with(this)
                .load(seriesImage)
                .placeholder(R.drawable.jcartoonlogotow)
                .error(R.drawable.jcartoonlogotow)
                .into(imageSeriesThumbnail);
    }

    private String getUserToken() {
        // The token is sent with fetchVideoDetails in loadVideoDetails.
        return com.norlaria.managers.FirebaseAuthManager.getUserToken(this);
    }

    private void loadVideoDetails() {
        progressBar.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        // ViewModelProvider scoped to this activity returns the same ContentViewModel across
        // configuration changes, which is why its LiveData may already hold values here.
        contentViewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        contentViewModel.fetchVideoDetails(seriesId, getUserToken());

        // A series with seasons gets chips and a first episode fetch; no seasons or a null result
        // shows the empty state instead.
        contentViewModel.getVideoData().observe(this, content -> {
            if (content != null) {
                this.content = content;
                if (content.getSeasons() != null && !content.getSeasons().isEmpty()) {
                    seasons = content.getSeasons();
                    setupSeasonChips();
                } else {
                    seasonChipGroup.setVisibility(View.GONE);
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        });

        contentViewModel.getEpisodeData().observe(this, episodeResponse -> {
            progressBar.setVisibility(View.GONE);
            isLoadingMore = false;
            if (episodeResponse != null && episodeResponse.getData() != null) {
                List<Episode> newEpisodes = episodeResponse.getData();
                // Page 1 replaces the list and is reversed at once when the order is descending.
                if (episodeResponse.getRequestedPage() == 1) {
                    allEpisodes.clear();
                    allEpisodes.addAll(newEpisodes);
                    if (!isAscendingOrder)
                        Collections.reverse(allEpisodes);
                    episodeAdapter.setData(new ArrayList<>(allEpisodes));
                } else {
                    // نرجع للترتيب التصاعدي قبل الإضافة حتى يبقى الترتيب التنازلي صحيحاً
                    if (!isAscendingOrder)
                        Collections.reverse(allEpisodes);
                    // Example: descending [3,2,1] plus page [4,5] becomes [1,2,3], then
                    // [1,2,3,4,5], then [5,4,3,2,1].
                    allEpisodes.addAll(newEpisodes);
                    if (!isAscendingOrder)
                        Collections.reverse(allEpisodes);
                    episodeAdapter.setData(new ArrayList<>(allEpisodes));
                }
                // Checked against the whole list, so an empty later page keeps earlier episodes on
                // screen.
                if (allEpisodes.isEmpty()) showEmptyState();
                else emptyState.setVisibility(View.GONE);
            } else {
                // A null response keeps any episodes already shown and only reveals the empty
                // state when none are loaded.
                if (allEpisodes.isEmpty()) showEmptyState();
            }
        });

        staleServerData = contentViewModel.getServerData().getValue();
        contentViewModel.getServerData().observe(this, serverResponse -> {
            // Reference comparison drops only the replayed object; after it is cleared, every
            // later response passes through.
            if (serverResponse != null && serverResponse == staleServerData) {
                staleServerData = null;
                return;
            }
            if (serverResponse != null && serverResponse.getServers() != null) {
                List<Server> allServers = serverResponse.getServers();
                List<Server> mp4Servers = new ArrayList<>();
                // فلترة السيرفرات اللي نوعها mp4 أو backup فقط
                for (Server server : allServers) {

                    // Only these two server types are offered, the same filter buildEpisodesJson
                    // uses for each episode.
                    if ("mp4".equalsIgnoreCase(server.getType()) || "backup".equalsIgnoreCase(server.getType())) {
                        mp4Servers.add(server);
                    }
                }
                if (mp4Servers.isEmpty()) {
                    Toast.makeText(this, "الحلقة لا تتوفر على رابط مشاهدة", Toast.LENGTH_SHORT).show();

                    return;
                }

                // Each server response gets its own single-thread executor, so building JSON for
                // the whole list stays off the main thread and the dialog is shown back on the UI
                // thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    try {
                        // A non-series type gets an empty JSON array instead of the episode list.
                        String episodesJson = "series".equals(content.getType()) ? buildEpisodesJson(allEpisodes).toString() : "[]";
                        runOnUiThread(() -> {
                            String dialogTitle = "series".equals(content.getType()) ?
                                    content.getTitle() + " - الموسم " + serverResponse.getSeasonNumber() + " - الحلقة " + serverResponse.getEpisodeNumber() :
                                    content.getTitle();

                            int positionx = (allEpisodes.indexOf(serverResponse));

                            ServersManager serversManager = new ServersManager(this);
                            // Episode and content ids are passed as strings, the season id as
                            // returned by the server response.
                            serversManager.show(
                                    mp4Servers,
                                    dialogTitle,
                                    content.getType(),
                                    String.valueOf(serverResponse.getId()),
                                    String.valueOf(content.getId()),
                                    serverResponse.getSeasonId(),
                                    episodesJson,
                                    positionx,false
                            );
                        });
                    } catch (Exception e) {
                        // Any failure while building the JSON, JSONException included, ends in
                        // this log and a toast, and no dialog appears.
                        Log.e("ContentValues", "Error preparing data for player: " + e.getMessage(), e);
                        runOnUiThread(() -> Toast.makeText(this, "Error preparing data.", Toast.LENGTH_SHORT).show());
                    }
                });

                // لوق عدد كل السيرفرات وعدد المفلترة
                Log.d("EPISODE_SERVERS", "عدد السيرفرات الكلية: " + allServers.size());
                Log.d("EPISODE_SERVERS", "عدد سيرفرات MP4 فقط: " + mp4Servers.size());

                for (Server server : mp4Servers) {
                    Log.d("EPISODE_SERVERS", "Server MP4: " + server.getLabel() + " - " + server.getUrl());
                }
            } else {
                Log.w("EPISODE_SERVERS", "Server response or servers list is null!");
            }
        });


        // An error clears the loading flag so scrolling can request again; currentPage keeps its
        // raised value.
        contentViewModel.getError().observe(this, errorMessage -> {
            if (errorMessage != null) {
                progressBar.setVisibility(View.GONE);
                isLoadingMore = false;
                if (allEpisodes.isEmpty()) showEmptyState();
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serializes episodes in list order, so a reversed list yields reversed JSON; each entry holds
     * id, season, episode number, title and its mp4 or backup servers, and an episode with null
     * servers gets an empty servers array.
     */
    private JSONArray buildEpisodesJson(List<Episode> episodes) throws JSONException {
        JSONArray episodesArray = new JSONArray();
        for (Episode episode : episodes) {
            JSONObject episodeObj = new JSONObject();
            episodeObj.put("id", episode.getId());
            episodeObj.put("season", episode.getSeason_number());
            episodeObj.put("episode", episode.getEpisodeNumber());
            episodeObj.put("title", episode.getTitle());
            JSONArray serversArray = new JSONArray();
            if (episode.getServers() != null) {
                for (Server server : episode.getServers()) {
                    if ("mp4".equalsIgnoreCase(server.getType()) || "backup".equalsIgnoreCase(server.getType())) {
                        JSONObject serverObj = new JSONObject();
                        serverObj.put("name", server.getLabel());
                        serverObj.put("url", server.getUrl());
                        serversArray.put(serverObj);
                    }
                }
            }

            episodeObj.put("servers", serversArray);
            episodesArray.put(episodeObj);
        }
        return episodesArray;
    }

    private void setupSeasonChips() {
        // Guards direct calls; the video data observer only calls this with a non-empty list.
        if (seasons == null || seasons.isEmpty()) {
            seasonChipGroup.setVisibility(View.GONE);
            return;
        }
        seasonChipGroup.setVisibility(View.VISIBLE);
        // Old chips are removed so a repeated delivery of video data does not add a second set.
        seasonChipGroup.removeAllViews();
        for (int i = 0; i < seasons.size(); i++) {
            // Only the first chip starts checked, matching the season loadFirstSeason fetches.
            Chip chip = createSingleChip(seasons.get(i), i == 0);
            seasonChipGroup.addView(chip);
        }
        // The first season is fetched here directly with page 1 and an empty query.
        loadFirstSeason();
    }

    /**
     * Sets currentSeasonId so the search and scroll listeners can fetch for this season from now
     * on.
     */
    private void loadFirstSeason() {
        if (seasons != null && !seasons.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            Season firstSeason = seasons.get(0);
            currentSeasonId = firstSeason.getId();
            contentViewModel.fetchEpisodesFromSeason(currentSeasonId, 1, "");
        }
    }

    private Chip createSingleChip(Season season, boolean isFirst) {
        Chip chip = new Chip(this);
        chip.setText(season.getName());
        chip.setCheckable(true);
        chip.setClickable(true);
        chip.setTag(season.getId());
        chip.setAllCaps(false);
        // With no checked icon, selection is shown only through the background and text color
        // selectors.
        chip.setCheckedIcon(null);

        // Converts 10dp to pixels for this screen, e.g. 30px at a display density of 3.0.
        float radiusInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                getResources().getDisplayMetrics()
        );

        chip.setShapeAppearanceModel(
                chip.getShapeAppearanceModel()
                        .withCornerSize(radiusInPixels)
        );

        chip.setTextAppearance(R.style.TextAppearanceActive);
        chip.setChipBackgroundColor(
                androidx.core.content.ContextCompat.getColorStateList(
                        this, R.color.chip_background_selector));
        chip.setTextColor(
                androidx.core.content.ContextCompat.getColorStateList(
                        this, R.color.chip_text_selector));
        chip.setChecked(isFirst);
        return chip;
    }

    private void showEmptyState() {
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before loadVideoDetails has created the
        // view model.
        if (contentViewModel != null) contentViewModel.cancelAllCalls();
    }
}
