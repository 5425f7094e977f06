/*
 * Runs a paged video search and shows the results in a three-column grid. The query text, filter
 * values and page number live in fields, and fetchResults sends them to SearchViewModel. Observers
 * on the ViewModel's video and error streams replace or extend the adapter list, hide the progress
 * bars and clear isLoading. The scroll listener raises currentPage and asks for the next page when
 * the last visible item is near the end, while resetAndSearch goes back to page 1 for a new query
 * or filter set. The filter dialog builds category chips from saved categories and writes the
 * chosen chips back into the filter fields when applied.
 */
package com.norlaria.ui.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.GridAdapter;
import com.norlaria.databinding.ActivitySearchBinding;
import com.norlaria.models.category;
import com.norlaria.models.video;
import com.norlaria.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchFragment";
    /**
     * Sent as the page size and also used to detect the last page, since a response with fewer
     * than this many items turns pagination off.
     */
    private static final int PAGE_SIZE = 12;

    // UI
    private EditText searchBar;
    private ImageButton filterButton;
    private ImageButton clearButton;
    private RecyclerView recyclerView;
    private ProgressBar progressTop;
    private LinearProgressIndicator progressBottom;

    private GridAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private SearchViewModel viewModel;
    private ActivitySearchBinding binding;

    // Pagination State
    private int currentPage = 1;
    /**
     * Set by fetchResults and cleared by both observers, so the scroll listener cannot fire a
     * second request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Turned off by the videos observer when a page comes back short, and turned back on only by
     * resetAndSearch.
     */
    private boolean hasMoreResults = true;

    // Search Filters
    private String currentQuery = "أ";
    /**
     * A list holding only "all" means no category filter, and applying the filter dialog replaces
     * the whole list through getSelectedCategories.
     */
    private List<String> currentCategories = new ArrayList<>(Collections.singletonList("all"));
    /**
     * These hold the API values produced by getApiValueFromChip, with "all" meaning that filter is
     * not applied.
     */
    private String currentLanguage = "all";
    private String currentMedia = "all";
    private String currentStatus = "all";
    private String currentPremium = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // 1. Initialize Views and ViewModel
        initializeViews(rootView);
        // The ViewModel has to exist before setupObservers runs, because that method subscribes to
        // its LiveData.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        // 2. Setup Components
        setupRecyclerView();
        setupObservers(rootView);
        setupSearchListener();
        setupPagination();

        filterButton.setOnClickListener(v -> showFilterDialog());

        // 3. Handle a query passed via Intent
        Intent intent = getIntent();
        // A query from the Intent is written into the search bar, which also shows the clear
        // button through the text watcher, and then runs as a fresh page-1 search.
        if (intent != null && intent.hasExtra("search_query")) {
            currentQuery = intent.getStringExtra("search_query");
            searchBar.setText(currentQuery);
            resetAndSearch();
        } else if (adapter.getCurrentList().isEmpty()) {
            // 4. Perform Initial Fetch for default query 'أ' if no Intent data is present
            fetchResults(true);
        }
    }

    // -------------------------------------------------
    // VIEW INITIALIZATION
    // -------------------------------------------------
    private void initializeViews(View rootView) {
        searchBar = rootView.findViewById(R.id.search_bar);
        filterButton = rootView.findViewById(R.id.filter_button);
        clearButton = rootView.findViewById(R.id.clear_button);
        recyclerView = rootView.findViewById(R.id.search_recycler_view);
        progressTop = rootView.findViewById(R.id.progress_top);
        progressBottom = rootView.findViewById(R.id.progress_bottom_linear);
    }

    // -------------------------------------------------
    // RECYCLER VIEW SETUP
    // -------------------------------------------------
    private void setupRecyclerView() {
        // Tapping an item's details opens the content page for that video's id.
        adapter = new GridAdapter(this, new GridAdapter.OnEpisodeActionListener() {
            @Override
            public void onShowDetails(video v) {
                MainActivity.openContentPage(v.getVideoId(),SearchActivity.this);
            }

            @Override
            public void onDownloadEpisode(video v) {
            }

            @Override
            public void onWatchEpisode(video v) {
            }
        });

        // The span count here must match the one given to GridSpacingItemDecoration, or the column
        // offsets would be computed for the wrong number of columns.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Add spacing decoration
        int spacing = (int) (5 * getResources().getDisplayMetrics().density);
        // With includeEdge false, the first row gets no top offset and column offsets follow the
        // non-edge formula in getItemOffsets.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    // -------------------------------------------------
    // OBSERVERS
    // -------------------------------------------------
    private void setupObservers(View rootView) {
        // currentPage is read when the data arrives, so page 1 replaces the list and later pages
        // are appended to it.
        viewModel.getVideos().observe(this, videos -> {
            if (videos == null) return;

            // Only an empty first page shows the empty layout, while an empty later page just ends
            // pagination.
            if (currentPage == 1 && videos.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.empty_layout).setVisibility(View.GONE);

                if (currentPage == 1) {
                    adapter.submitList(new ArrayList<>(videos));
                } else {
                    appendResults(videos);
                }

                // Check if fewer items than page size to determine if more pages exist
                hasMoreResults = videos.size() >= PAGE_SIZE;
            }
            hideLoading();
            // Clearing the flag here lets the scroll listener request the next page again.
            isLoading = false;
        });

        viewModel.getError().observe(this, error -> {
            // Null or empty error values are ignored, so they leave the loading state unchanged.
            if (error != null && !error.isEmpty()) {
                Log.e(TAG, "API Error observed: " + error);
                Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
                hideLoading();
                // A failed next-page request gives its page back, so the next scroll asks for it again.
                if (currentPage > 1) currentPage--;
                isLoading = false;
            }
        });
    }


    // -------------------------------------------------
    // LISTENERS & PAGINATION
    // -------------------------------------------------
    private void setupSearchListener() {
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // The clear button is shown only while the bar holds text.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Handles both the keyboard's search action and a hardware Enter key.
        searchBar.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                // The query is trimmed, so "abc " and "abc" count as the same search.
                String newQuery = searchBar.getText().toString().trim();
                // Do a new search if query is valid and different from the current one
                if (!newQuery.isEmpty() && !newQuery.equals(currentQuery)) {
                    currentQuery = newQuery;
                    resetAndSearch();
                }
                hideKeyboard();
                return true;
            }
            return false;
        });

        // Emptying the text hides the clear button through the watcher, and the default query is
        // then searched even if it was already current.
        clearButton.setOnClickListener(v -> {
            searchBar.setText("");
            // Clear search and fetch default
            currentQuery = "أ";
            resetAndSearch();
            hideKeyboard();
        });
    }

    private void resetAndSearch() {
        // The page must be reset before the fetch, so the videos observer treats the response as a
        // replacement and not as an append.
        currentPage = 1;
        hasMoreResults = true;
        // Jumps back to the top so the new first page is not shown from an old scroll position.
        recyclerView.scrollToPosition(0);
        fetchResults(true);
    }

    private void setupPagination() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // This guard stops repeated scroll callbacks from firing duplicate page requests
                // or asking past the last page.
                if (isLoading || !hasMoreResults) return;

                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null) return;

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = 0;

                if (layoutManager instanceof LinearLayoutManager)
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                else if (layoutManager instanceof GridLayoutManager)
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                // The next page loads when five or fewer items remain past the last visible one;
                // with 24 items and item 19 visible, 24 <= 24 triggers it.
                if (totalItemCount <= (lastVisibleItem + 5)) {
                    // The page is raised before fetching so the request asks for the new number,
                    // and the error observer lowers it again if that request fails.
                    currentPage++;
                    Log.d(TAG, "Pagination triggered. Loading page: " + currentPage);
                    fetchResults(false);
                }
            }
        });
    }

    // -------------------------------------------------
    // DATA FETCHING
    // -------------------------------------------------
    private void appendResults(List<video> newResults) {
        // A new list is built instead of changing the one the adapter currently holds.
        List<video> current = new ArrayList<>(adapter.getCurrentList());
        current.addAll(newResults);
        adapter.submitList(current);
    }

    /**
     * Fetches results based on current and search filter states.
     *
     * @param isNewSearch If true, shows the top progress indicator; otherwise the bottom one.
     */
    private void fetchResults(boolean isNewSearch) {
        isLoading = true;
        // A new search shows the top indicator and a next-page load shows the bottom one, and
        // hideLoading hides both afterwards.
        progressTop.setVisibility(isNewSearch ? View.VISIBLE : View.GONE);
        progressBottom.setVisibility(isNewSearch ? View.GONE : View.VISIBLE);

        // Handle category filter logic
        List<String> categoriesForQuery = new ArrayList<>(currentCategories);
        // For example, ["all", "action"] is sent as ["action"], while ["all"] alone is sent
        // unchanged.
        if (categoriesForQuery.contains("all") && categoriesForQuery.size() > 1) {
            // If 'all' is selected along with specific ones, drop 'all' and keep the specific ones
            categoriesForQuery.remove("all");
        }

        // Only the filter fields and page number change between calls, and the remaining arguments
        // are fixed, including "newest" as the sort.
        viewModel.fetchSearchResults(
                categoriesForQuery, // Pass the list of slugs
                currentQuery,
                currentLanguage,
                currentMedia,
                currentStatus,
                currentPremium, // premium
                PAGE_SIZE,
                currentPage,
                "all",
                "newest", // sort
                ""
        );
    }

    // -------------------------------------------------
    // FILTER BOTTOM SHEET
    // -------------------------------------------------
    private void showFilterDialog() {
        final Dialog dialog = new Dialog(this);
        // Custom content view for Bottom Sheet style
        dialog.setContentView(R.layout.layout_bottom_filter);

        // Transparent background, full width
        if (dialog.getWindow() != null) {
            // The transparent window background lets the layout's own shape show, and the layout
            // width fills the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Get Chip Groups from the dialog view
        final ChipGroup langChips = dialog.findViewById(R.id.filter_language_chips);
        final ChipGroup mediaChips = dialog.findViewById(R.id.filter_media_chips);
        final ChipGroup statusChips = dialog.findViewById(R.id.filter_status_chips);
        final ChipGroup categoriesChips = dialog.findViewById(R.id.filter_categories_chips);

        // --- 1. Category Dynamic Population using saved categories ---
        // Clear any existing views before repopulating
        categoriesChips.removeAllViews();

        // Always add "الكل" chip first
        addSelectableChip(categoriesChips, "الكل", "all", currentCategories.contains("all"));

        // Add all saved categories
        for (category c : SplashScreen.getSavedCategories(this)) {
            boolean isChecked = currentCategories.contains(c.getSlug());
            addSelectableChip(categoriesChips, c.getName(), c.getSlug(), isChecked);
        }

        // Setup listener to handle 'الكل' selection mutual exclusion
        categoriesChips.setOnCheckedStateChangeListener((group, checkedIds) -> {
            Chip allChip = group.findViewWithTag("all");
            if (allChip == null) return;

            boolean isAllChecked = checkedIds.contains(allChip.getId());

            if (isAllChecked && checkedIds.size() > 1) {
                // If "All" is checked along with others, uncheck "All"
                allChip.setChecked(false);
            }
        });

        // --- 2. State Restoration ---
        restoreChipFilterState(dialog);

        // --- 3. Button Listeners ---
        dialog.findViewById(R.id.apply_filters_button).setOnClickListener(v -> {
            // Apply Language
            currentLanguage = getApiValueFromChip(langChips.getCheckedChipId());
            // Apply Media Type
            currentMedia = getApiValueFromChip(mediaChips.getCheckedChipId());
            // Apply Status
            currentStatus = getApiValueFromChip(statusChips.getCheckedChipId());
            // Apply Categories (Gets selected slugs from ChipGroup tags)
            currentCategories = getSelectedCategories(categoriesChips);

            // The filter fields are updated before resetAndSearch, so the page-1 request uses the
            // new selection.
            resetAndSearch();
            dialog.dismiss();
        });

        // Setup Cancel button
        dialog.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    // Helper method to create and add a selectable chip to the ChipGroup
    private void addSelectableChip(ChipGroup group, String text, String value, boolean isSelected) {
        // generateViewId gives each dynamic chip its own id so the ChipGroup can track its checked
        // state, while the tag carries the slug used for the API.
        Chip chip = new Chip(this);
        chip.setText(text);
        chip.setTag(value); // Store the raw API value in the tag
        chip.setId(View.generateViewId());

        // Enable Selection
        chip.setCheckable(true);
        chip.setClickable(true);
        chip.setChecked(isSelected); // Set selection based on current state

        chip.setChipBackgroundColorResource(R.color.chip_background_selector);
        chip.setTextColor(Color.WHITE);
        group.addView(chip);
    }

    // Extracts selected values from ChipGroup tags
    private List<String> getSelectedCategories(ChipGroup group) {
        // Reads the slug from the tag of every checked chip, in chip order.
        List<String> selectedSlugs = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (chip.isChecked()) {
                // The API value (slug) is stored in the chip's tag
                selectedSlugs.add(chip.getTag().toString());
            }
        }

        // If no category is selected, or 'All' is the only one, default to 'all'
        if (selectedSlugs.isEmpty() || (selectedSlugs.contains("all") && selectedSlugs.size() == 1)) {
            return new ArrayList<>(Collections.singletonList("all"));
        } else {
            // If 'All' was checked with others, remove it
            selectedSlugs.remove("all");
            return selectedSlugs;
        }
    }

    /**
     * Category chips are matched by tag, while the other groups are matched through the fixed
     * layout ids.
     */
    private void restoreChipFilterState(Dialog dialog) {
        // Restore selected chips based on currentLanguage, currentMedia, and currentStatus
        checkChipForValue(dialog.findViewById(R.id.filter_language_chips), currentLanguage);
        checkChipForValue(dialog.findViewById(R.id.filter_media_chips), currentMedia);
        checkChipForValue(dialog.findViewById(R.id.filter_status_chips), currentStatus);

        // For categories, iterate and re-check based on currentCategories list
        ChipGroup categoriesChips = dialog.findViewById(R.id.filter_categories_chips);
        for (int i = 0; i < categoriesChips.getChildCount(); i++) {
            Chip chip = (Chip) categoriesChips.getChildAt(i);
            if (currentCategories.contains(chip.getTag().toString())) {
                chip.setChecked(true);
            }
        }
    }

    // Checks the chip whose ID maps to the given API value
    private void checkChipForValue(ChipGroup chipGroup, String apiValue) {
        // For "all", this relies on the first child of each layout chip group being its all chip.
        if ("all".equals(apiValue)) {
            // Check the first chip (which is always 'All' in this design)
            chipGroup.check(chipGroup.getChildAt(0).getId());
            return;
        }

        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            // Compares using the id-to-value mapping, so a chip whose id has no case there can
            // never match a non-"all" value.
            if (apiValue.equals(getApiValueFromChip(chip.getId()))) {
                chip.setChecked(true);
                break;
            }
        }
    }


    // Maps Chip ID to API String value
    private String getApiValueFromChip(int chipId) {
        // Handle Language/Media/Status IDs
        if (chipId == R.id.chip_lang_sub) return "sub";
        else if (chipId == R.id.chip_lang_dub) return "dub";
        else if (chipId == R.id.chip_media_series) return "series";
        else if (chipId == R.id.chip_media_movies) return "movies";
        else if (chipId == R.id.chip_status_complete) return "complete";
        else if (chipId == R.id.chip_status_incomplete) return "incomplete";
        else if (chipId == R.id.chip_status_continu) return "continu";
        else if (chipId == R.id.chip_status_coming_soon) return "coming_soon";

        // Any id not listed, including the generated ids of category chips, maps to "all".
        return "all"; // Default
    }

    // -------------------------------------------------
    // UTILITIES
    // -------------------------------------------------
    private void hideLoading() {
        progressTop.setVisibility(View.GONE);
        progressBottom.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The search bar's window token is used to close the keyboard it opened.
        if (imm != null) imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
    }
    /**
     * Spreads a fixed gap across the columns of a grid using each item's column index. With
     * spacing 10 and 3 columns in non-edge mode, columns 0, 1 and 2 get right offsets of 7, 4 and
     * 0 (integer division). In edge mode, the left offsets are 10, 7 and 4, and the right offsets
     * are 3, 6 and 10. Non-edge mode also adds a top gap to every row after the first, while edge
     * mode adds a top gap to the first row and a bottom gap to every row.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Assumes every item takes one span, so the column is the position modulo the span
            // count.
            int column = position % spanCount;

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) outRect.top = spacing;
                outRect.bottom = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (position >= spanCount) outRect.top = spacing;
            }
        }
    }
}
