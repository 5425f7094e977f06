/*
 * Shows the episode list for one content item, which can be a series or a movie, inside a details
 * screen, using an activity-scoped ContentViewModel keyed by the content id. The details observer
 * decides the mode: a movie becomes a single synthetic row, and a series builds two mirrored sets
 * of season chips and loads the first season's episodes page by page. Search text, sort direction,
 * the selected season and the page counter are shared fields that every reload reads, so each path
 * resets the page to 1 before fetching. Scrolling fades in a compact header, shows a sticky season
 * bar and toggles the host activity's bottom control.
 */
package com.norlaria.ui.details.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;
import com.norlaria.adapters.EpisodeAdapter;
import com.norlaria.databinding.FragmentEpisodesBinding;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.models.Episode;
import com.norlaria.models.Season;
import com.norlaria.repository.EpisodeSeenRepository;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.details.ContentViewModel;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.details.HolderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpisodesFragment extends Fragment {

    /**
     * Bundle key for the content id; it is also the ViewModel key in initViewModel.
     */
    public static final String ARG_CONTENT_ID = "content_id";
    private FragmentEpisodesBinding binding;
    /**
     * Left at 0 when the fragment has no arguments, and set to -1 when the key is missing from
     * them.
     */
    private int contentId;

    private EpisodeAdapter episodeAdapter;
    /**
     * Holds episodes in the order the pages arrived, across all loaded pages; sorting only changes
     * the copy given to the adapter.
     */
    private List<Episode> allEpisodes = new ArrayList<>();
    private List<Season> seasons = new ArrayList<>();
    private ContentViewModel viewModel;
    private VideoDetailResponse contentDetails;

    // ✅ متغيرات التحكم
    private int currentSeasonId = 0;
    /**
     * One-based page of the current season's episodes; pagination increments it, and a season
     * change or new search text resets it to 1.
     */
    private int currentPage = 1;
    private String currentSearchQuery = "";
    /**
     * Blocks repeat page requests while one is pending; the episode observer clears it when any
     * response arrives.
     */
    private boolean isLoadingMore = false;
    private boolean isAscendingOrder = true;
    /**
     * Set by the details observer; while true, search, sort, pagination and episode-page updates
     * are all ignored.
     */
    private boolean isMovie = false;

    /**
     * Puts the id in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static EpisodesFragment newInstance(int contentId) {
        EpisodesFragment fragment = new EpisodesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTENT_ID, contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) contentId = getArguments().getInt(ARG_CONTENT_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEpisodesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ViewModel must exist before the observers and the fetch use it, and the adapter
        // before the observers feed it.
        initViewModel();
        handleSafeAreas();

        setupRecyclerView();
        setupSearchAndSort();
        observeData();
        initScrollBehavior();
        fetchInitialData();

    }

    /**
     * Both listeners push content below the status bar: the header grows by the top inset, and the
     * top container gets the inset plus a fixed offset.
     */
    private void handleSafeAreas() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topheader, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            int heightInDp = 66;
            // The base height is converted with display density, e.g. 66dp at density 3 gives
            // 198px, and a 72px inset then makes a 270px header.
            int heightInPx = (int) android.util.TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    heightInDp,
                    getResources().getDisplayMetrics()
            );
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = heightInPx + insets.top;
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.topContainer, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // A raw pixel value, not converted from dp, so the visible gap changes with screen
            // density.
            int offsetInPx = 20;
            v.setPadding(v.getPaddingLeft(), insets.top + offsetInPx, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
    }

    private void initScrollBehavior() {
        int scrollTriggerHeightDp = 150;
        // The header fades in over the first 150dp of scroll, e.g. 300px at density 2.
        int scrollTriggerHeightPx = (int) android.util.TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                scrollTriggerHeightDp,
                getResources().getDisplayMetrics()
        );

        binding.contentScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // 1. Header
            float fadeProgress = Math.min(1f, (float) scrollY / scrollTriggerHeightPx);
            binding.topheader.setAlpha(fadeProgress);

            float threshold = 0.6f;
            float thresholdStart = threshold; // الصورة تظهر بعد 60%
            float thresholdEnd = 1f;    // الصورة تكتمل عند 100%

            if (fadeProgress > thresholdStart) {
                // Remaps the last 40% of the header fade to 0..1, e.g. a header progress of 0.8
                // gives (0.8-0.6)/0.4 = 0.5, so the poster sits 5px low and the title 2.5px low.
                float imageFadeProgress = (fadeProgress - thresholdStart) / (thresholdEnd - thresholdStart); // من 0 إلى 1
                binding.imageContentPoster2.setAlpha(imageFadeProgress);
                binding.imageContentPoster2.setTranslationY(10f * (1f - imageFadeProgress));
                binding.textContentTitle2.setAlpha(imageFadeProgress);
                binding.textContentTitle2.setTranslationY(5f * (1f - imageFadeProgress));

            } else {
                // Resets both views to hidden when the user scrolls back up past the threshold, so
                // they do not stay partly visible.
                binding.imageContentPoster2.setAlpha(0f);
                binding.textContentTitle2.setAlpha(0f);
            }

            if (getActivity() instanceof HolderActivity) {
                HolderActivity holderActivity = (HolderActivity) getActivity();
                // At the top the control is always shown; scrolling down hides it only beyond
                // 100px, and any upward scroll shows it again, so small downward scrolls near the
                // top change nothing.
                if (scrollY <= 0) {
                    holderActivity.setBottomToggleVisible(true);
                } else if (scrollY > oldScrollY && scrollY > 100) {
                    holderActivity.setBottomToggleVisible(false);
                } else if (scrollY < oldScrollY) {
                    holderActivity.setBottomToggleVisible(true);
                }
            }

            if (!isMovie) {
                int[] chipLocation = new int[2];
                // Screen y of the in-list chips is compared with the header's bottom edge, and
                // once the chips pass under the header the sticky copy appears.
                binding.seasonChipGroup.getLocationOnScreen(chipLocation);
                int headerBottom = binding.topheader.getTop() + binding.topheader.getHeight();
                if (chipLocation[1] < headerBottom) {
                    // The visibility checks keep each scroll event from restarting the fade; the
                    // hide path sets GONE only after its 150ms fade ends.
                    if (binding.stickySeasonContainer.getVisibility() != View.VISIBLE) {
                        binding.stickySeasonContainer.setVisibility(View.VISIBLE);
                        binding.stickySeasonContainer.animate().alpha(1f).setDuration(200).start();
                    }
                } else {
                    if (binding.stickySeasonContainer.getVisibility() == View.VISIBLE) {
                        binding.stickySeasonContainer.animate().alpha(0f).setDuration(150)
                                .withEndAction(() -> binding.stickySeasonContainer.setVisibility(View.GONE)).start();
                    }
                }
            }
        });

        binding.buttonClose2.setOnClickListener(v -> requireActivity().finish());
    }

    private void initViewModel() {
        // Uses the activity as owner and the content id as key, so fragments of the same activity
        // asking for the same id get the same model.
        viewModel = new ViewModelProvider(requireActivity()).get(String.valueOf(contentId), ContentViewModel.class);
    }

    private void fetchInitialData() {
        // The shimmer stays visible until one of the observers reports a result or the empty
        // state.
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();
        binding.emptyState.setVisibility(View.GONE);
        binding.episodesRecyclerView.setVisibility(View.GONE);
        // The token comes from settings and may be null when none is stored.
        viewModel.fetchVideoDetails(contentId, getUserToken());
    }

    private void setupRecyclerView() {
        episodeAdapter = new EpisodeAdapter(requireContext());
        // The listener does nothing until details have arrived, since the detail screen needs the
        // title, type and full response.
        episodeAdapter.setOnEpisodeClickListener(episode -> {
            if (contentDetails == null) return;
            int itemPosition = episodeAdapter.getCurrentList().indexOf(episode);
            Intent intent = new Intent(requireContext(), SingleEpisodeActivity.class);
            // Passes the adapter's current list, so the detail screen sees the on-screen sort
            // order, and the index is taken from that same list.
            intent.putExtra("episodes_list", (Serializable) episodeAdapter.getCurrentList());
            intent.putExtra("initial_position", itemPosition);
            intent.putExtra("series_title", contentDetails.getTitle());
            intent.putExtra("series_id", contentId);
            intent.putExtra("video_type", contentDetails.getType());
            intent.putExtra("video_detail_response", contentDetails);
            startActivity(intent);
            // Runs after startActivity; the seen check is asynchronous, so the row refreshes later
            // if the episode was unseen.
            markEpisodeAsSeen(episode);
        });
        binding.episodesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.episodesRecyclerView.setAdapter(episodeAdapter);

        binding.episodesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isMovie) return;
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // Loads the next page only when the last item is visible, no request is pending
                // and at least 20 items are loaded, so short lists never request a second page.
                if (!isLoadingMore && (visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= 20) {
                    isLoadingMore = true;
                    currentPage++;
                    // The page counter still advances when no season is selected, but nothing is
                    // fetched.
                    if (currentSeasonId > 0) {
                        viewModel.fetchEpisodesFromSeason(currentSeasonId, currentPage, currentSearchQuery);
                    }
                }
            }
        });
    }

    private void observeData() {
        viewModel.getVideoData().observe(getViewLifecycleOwner(), details -> {
            if (details != null) {
                this.contentDetails = details;
                binding.textTitle.setText(details.getTitle());
                binding.textContentTitle2.setText(details.getTitle());
                Glide.with(this).load(details.getBackgroundUrl()).into(binding.imageSeriesThumbnail);
                Glide.with(this).load(details.getPosterUrl()).into(binding.imageContentPoster2);
                // The adapter gets the background image, not the poster.
                episodeAdapter.setPoster(details.getBackgroundUrl());
                // The type is matched ignoring case, and anything other than "movie" takes the
                // series path, including a null type.
                if ("movie".equalsIgnoreCase(details.getType())) {
                    setupMovieUI(details);
                } else {
                    setupSeriesUI(details);
                }
            }
        });

        viewModel.getEpisodeData().observe(getViewLifecycleOwner(), response -> {
            // Drops episode pages that arrive after the details marked the content as a movie, so
            // they cannot replace the single movie row.
            if (isMovie) return;

            binding.shimmerViewContainer.stopShimmer();
            binding.shimmerViewContainer.setVisibility(View.GONE);
            binding.episodesRecyclerView.setVisibility(View.VISIBLE);
            // Cleared on every response, including failed ones, so scrolling can retry the next
            // page.
            isLoadingMore = false;
            if (response != null && response.getData() != null) {
                List<Episode> episodes = response.getData();
                // Page 1 replaces the list (new season or new search), and later pages append,
                // e.g. pages 1 and 2 of 20 each leave 40 items.
                if (response.getRequestedPage() == 1) allEpisodes.clear();
                allEpisodes.addAll(episodes);
                sortEpisodes();
                if (allEpisodes.isEmpty()) showEmptyState();
                else binding.emptyState.setVisibility(View.GONE);
            } else if (allEpisodes.isEmpty()) {
                showEmptyState();
            }
        });
    }

    /**
     * Hides every series control, including the sticky season bar, and stops the shimmer itself
     * because movies never trigger an episode request.
     */
    private void setupMovieUI(VideoDetailResponse details) {
        isMovie = true;
        binding.searchcard.setVisibility(View.GONE);
        binding.searchBar.setVisibility(View.GONE);
        binding.clearButton.setVisibility(View.GONE);
        binding.buttonSortOrder.setVisibility(View.GONE);
        binding.seasonChipGroup.setVisibility(View.GONE);
        binding.stickySeasonContainer.setVisibility(View.GONE);

        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);
        binding.episodesRecyclerView.setVisibility(View.VISIBLE);

        // The only row is built from the details: the content id, a fixed title, number 1 and the
        // content's own servers.
        Episode movieEpisode = new Episode();
        movieEpisode.setId(details.getId());
        movieEpisode.setTitle("الفيلم");
        movieEpisode.setEpisodeNumber(1);
        movieEpisode.setServers(details.getServers());

        allEpisodes.clear();
        allEpisodes.add(movieEpisode);
        episodeAdapter.setData(allEpisodes);

        // The movie row stays in the list even when the empty state is shown for missing servers.
        if (details.getServers() != null && !details.getServers().isEmpty()) {
            binding.emptyState.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }

    private void setupSeriesUI(VideoDetailResponse details) {
        isMovie = false;
        binding.searchcard.setVisibility(View.VISIBLE);

        binding.searchBar.setVisibility(View.VISIBLE);
        binding.buttonSortOrder.setVisibility(View.VISIBLE);
        // Season chips also start the first season's load; with no seasons nothing is fetched, so
        // the empty state replaces the shimmer here.
        if (details.getSeasons() != null && !details.getSeasons().isEmpty()) {
            this.seasons = details.getSeasons();
            setupSeasonChips();
        } else {
            binding.seasonChipGroup.setVisibility(View.GONE);
            showEmptyState();
        }
    }


    private void setupSearchAndSort() {
        binding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the field, restarts from page 1 with an empty
                // list, so results never mix with the previous query's.
                if (isMovie) return;
                currentSearchQuery = s.toString();
                binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                currentPage = 1;
                allEpisodes.clear();
                episodeAdapter.setData(new ArrayList<>());
                // The query is kept even with no season selected, and loadSeason applies it later.
                if (currentSeasonId > 0) {
                    viewModel.fetchEpisodesFromSeason(currentSeasonId, currentPage, currentSearchQuery);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting empty text fires onTextChanged, which reloads the season without a filter.
        binding.clearButton.setOnClickListener(v -> binding.searchBar.setText(""));

        View.OnClickListener sortClickListener = v -> {
            if (isMovie) return;
            // The icon shows the order a click would switch to, so ascending order shows the
            // descending icon.
            isAscendingOrder = !isAscendingOrder;
            binding.buttonSortOrder.setImageResource(isAscendingOrder ? R.drawable.ic_sort_descending : R.drawable.ic_sort_ascending);
            sortEpisodes();
        };
        binding.buttonSortOrder.setOnClickListener(sortClickListener);

    }

    /**
     * Builds two chip rows from the same season list, one inside the content and one in the sticky
     * bar, and marks the first season selected in both.
     */
    private void setupSeasonChips() {
        if (seasons == null || seasons.isEmpty()) return;
        binding.seasonChipGroup.setVisibility(View.VISIBLE);
        binding.seasonChipGroup.removeAllViews();

        binding.stickySeasonContainer.setVisibility(View.GONE);
        binding.stickySeasonChipGroup.removeAllViews();

        for (int i = 0; i < seasons.size(); i++) {
            Season season = seasons.get(i);
            boolean isSelected = i == 0;
            Chip chipInside = createSingleChip(season, isSelected, false);
            binding.seasonChipGroup.addView(chipInside);

            Chip chipSticky = createSingleChip(season, isSelected, true);
            binding.stickySeasonChipGroup.addView(chipSticky);
        }

        // The sticky sort button reuses the main button's click, so both buttons flip the same
        // state and icon.
        binding.stickyButtonSort.setOnClickListener(v -> {
            binding.buttonSortOrder.performClick();
        });

        loadSeason(seasons.get(0).getId());
    }

    /**
     * Resets paging and clears the list before fetching, and keeps the current search query, so a
     * new season opens already filtered.
     */
    private void loadSeason(int seasonId) {
        this.currentSeasonId = seasonId;
        this.currentPage = 1;
        allEpisodes.clear();
        episodeAdapter.setData(new ArrayList<>());
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        viewModel.fetchEpisodesFromSeason(currentSeasonId, currentPage, currentSearchQuery);
    }

    private Chip createSingleChip(Season season, boolean isSelected, boolean isSticky) {
        Chip chip = new Chip(requireContext());
        chip.setText(season.getName());
        chip.setCheckable(true);
        chip.setClickable(true);

        // The season id stored in the tag is how updateOtherGroupSelection finds the matching chip
        // in the other row.
        chip.setTag(season.getId());
        chip.setAllCaps(false);
        chip.setCheckedIcon(null);
        chip.setChecked(isSelected);
        chip.setTextAppearance(R.style.TextAppearanceActive);


        chip.setChipBackgroundColor(ContextCompat.getColorStateList(requireContext(), R.color.chip_background_selector));
        chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.chip_text_selector));
        // As a checkable button the chip has already toggled before this runs, so a click on the
        // selected chip arrives unchecked, and it is re-checked without reloading.
        chip.setOnClickListener(v -> {

            if (!chip.isChecked()) {
                chip.setChecked(true);
                return;
            }

            loadSeason(season.getId());
            // A click in either row reloads once and then copies the selection to the other row,
            // keeping both rows in step.
            ChipGroup otherGroup = isSticky ? binding.seasonChipGroup : binding.stickySeasonChipGroup;
            updateOtherGroupSelection(otherGroup, season.getId());
        });

        return chip;
    }

    /**
     * Checks the first chip whose tag equals the id and scrolls its row to it; if no chip matches,
     * nothing changes.
     */
    private void updateOtherGroupSelection(ChipGroup otherGroup, int selectedSeasonId) {
        for (int i = 0; i < otherGroup.getChildCount(); i++) {
            Chip childChip = (Chip) otherGroup.getChildAt(i);
            if (childChip.getTag() != null && (int) childChip.getTag() == selectedSeasonId) {
                childChip.setChecked(true);
                View parent = (View) otherGroup.getParent();
                if (parent instanceof HorizontalScrollView) {
                    // Aligns the chip's left edge with the row's padding, e.g. a chip at 240px
                    // with 16px padding scrolls to 224.
                    int scrollX = childChip.getLeft() - ((HorizontalScrollView) parent).getPaddingLeft();
                    ((HorizontalScrollView) parent).smoothScrollTo(scrollX, 0);
                }
                break;
            }
        }
    }

    /**
     * Reverses arrival order rather than comparing episode numbers, e.g. two loaded pages holding
     * episodes 1 to 40 show 40 down to 1 when descending.
     */
    private void sortEpisodes() {
        if (allEpisodes.isEmpty()) return;
        List<Episode> sortedList = new ArrayList<>(allEpisodes);
        if (!isAscendingOrder) Collections.reverse(sortedList);
        episodeAdapter.setData(sortedList);
    }

    private void markEpisodeAsSeen(Episode episode) {
        EpisodeSeenRepository repository = EpisodeSeenRepository.getInstance(requireContext());
        // Writes only when the episode is not already seen, then refreshes that one row if it is
        // still in the adapter's list.
        repository.isEpisodeSeen(episode.getId(), isSeen -> {
            if (!isSeen) {
                repository.markEpisodeAsSeen(episode.getId());
                int position = episodeAdapter.getCurrentList().indexOf(episode);
                if (position != -1) episodeAdapter.notifyItemChanged(position);
            }
        });
    }

    private void showEmptyState() {
        binding.shimmerViewContainer.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.VISIBLE);
    }

    public String getUserToken() {
        // Returns null when no token is stored under this key.
        return SecureSettingsManager.getInstance(requireContext()).getString("server_token", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here; any use of the
        // binding after this point throws a NullPointerException.
        binding = null;
    }
}
