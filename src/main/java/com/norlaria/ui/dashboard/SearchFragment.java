/*
 * Shows a three-column grid of search results and lets the user change the query, sort order and
 * filters, loading results one page at a time. Every change stores its value in a current* field
 * and calls resetAndSearch, which returns to page 1 and passes all fields to SearchViewModel
 * through fetchResults. Results and errors come back through LiveData observers, which replace the
 * list for page 1 or append later pages. A scroll listener requests the next page near the end of
 * the list. currentPage, isLoading and hasMoreResults are shared between that listener,
 * fetchResults and both observers.
 */
package com.norlaria.ui.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import com.norlaria.models.category;
import com.norlaria.models.video;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SearchFragment extends Fragment {
    private static final String TAG = "SearchFragment"; // ← لإضافة الـ Log
    /**
     * Sent as the page size of each request and also used to detect the last page: a page with
     * fewer than 12 items sets hasMoreResults to false.
     */
    private static final int PAGE_SIZE = 12;

    private SearchViewModel viewModel;
    private GridAdapter adapter;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private EditText searchBar;
    private ImageButton filterButton, clearButton, sort_button;
    private ProgressBar progressTop;
    private LinearProgressIndicator progressBottom; // ← الـ ProgressBar السفلي

    // Pagination
    private int currentPage = 1;
    /**
     * Set in fetchResults and cleared by both observers, so the pagination listener starts no
     * second request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Reset to true for every new search and recomputed on each delivered page except an empty
     * first page.
     */
    private boolean hasMoreResults = true;

    // Current filters
    private String currentQuery = "أ";
    /**
     * The single-element list of "all" is the default and is also what getSelectedCategories
     * returns when no real category is checked.
     */
    private List<String> currentCategories = new ArrayList<>(Collections.singletonList("all"));
    /**
     * Each filter starts at "all" and the sort at "newest", the first entry of the sort dialog;
     * currentPremium is sent with every request, but nothing in this class changes it.
     */
    private String currentLanguage = "all", currentMedia = "all", currentStatus = "all", currentPremium = "all", currentSort = "newest", currentYear = "all";



    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
                // إظهار شريط الحالة عند الدخول إلى شاشة البحث
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).showStatusBar();
        }
        // Must run first, since every later step reads the view fields it assigns.
        initializeViews(view);

        // 1. استخدم ViewModelProvider للحصول على الـ ViewModel
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        // The view model obtained just above is scoped to this fragment; the adapter and
        // recyclerView prepared here are needed by the emptiness check below and by
        // setupPagination.
        setupRecyclerView();

        // 2. راقب البيانات والأخطاء في onViewCreated
        setupObservers(view);

        setupSearchListener();
        setupPagination();

        filterButton.setOnClickListener(v -> showFilterDialog());
        sort_button.setOnClickListener(v -> showSortDialog());

        // Runs the first search with the default query when the adapter has no items.
        if (adapter.getCurrentList().isEmpty()) {
            resetAndSearch();
        }

        Bundle args = getArguments();
        // A search_query argument replaces the query, is shown in the search bar and starts a new
        // search from page 1.
        if (args != null && args.containsKey("search_query")) {
            this.currentQuery = args.getString("search_query");
            searchBar.setText(currentQuery); // تحديث شريط البحث
            resetAndSearch();
        }
    }

    /**
     * Looks up every view this class uses; the top progress bar belongs to first-page loads and
     * the bottom one to next-page loads.
     */
    private void initializeViews(View view) {
        searchBar = view.findViewById(R.id.search_bar);
        filterButton = view.findViewById(R.id.filter_button);
        sort_button = view.findViewById(R.id.sort_button);
        clearButton = view.findViewById(R.id.clear_button);
        recyclerView = view.findViewById(R.id.search_recycler_view);
        progressTop = view.findViewById(R.id.progress_top);
        progressBottom = view.findViewById(R.id.progress_bottom_linear); // ← الـ ProgressBar السفلي
    }

    private void setupRecyclerView() {
        // Only opening details does anything: it passes the video id to MainActivity, while watch
        // and download taps are ignored here.
        adapter = new GridAdapter(requireContext(), new GridAdapter.OnEpisodeActionListener() {
            @Override
            public void onShowDetails(video videos) { MainActivity.openContentPage(videos.getVideoId(), requireContext()); }
            @Override public void onWatchEpisode(video videos) {}
            @Override public void onDownloadEpisode(video videos) {}
        });
        // Three columns; the spacing decoration below is given the same count so its column
        // arithmetic matches.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // 5 dp in pixels, truncated: a density of 2.75 gives 13.75, stored as 13.
        int spacingInPixels = (int) (5 * getResources().getDisplayMetrics().density);
        // With includeEdge false, the last column gets no right padding and the first row gets no
        // top padding (see GridSpacingItemDecoration).
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        recyclerView.setHasFixedSize(true);
                // Hides the bottom navigation on a downward scroll of more than 15 px per event
                // and shows it on an upward one; smaller movements leave it as it is, and nothing
                // happens unless the host is MainActivity.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();

                    // عند التمرير للأسفل في القائمة يُخفى شريط التنقل
                    if (dy > 15) {
                        mainActivity.hideBottomNav();
                    }
                    // عند التمرير للأعلى يُظهر شريط التنقل
                    else if (dy < -15) {
                        mainActivity.showBottomNav();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both observers are bound to the view's lifecycle, so they stop when the view is destroyed;
     * each ends the current load by hiding the progress bars and clearing isLoading.
     */
    private void setupObservers(View view) {
        // راقب قائمة الفيديوهات
        viewModel.getVideos().observe(getViewLifecycleOwner(), newResults -> {
            // Null is what the view model posts when it is cleared, and it is ignored.
            if (newResults == null) return;

            // Only an empty first page shows the empty layout; an empty later page falls to the
            // else branch, appends nothing and ends paging because 0 is less than PAGE_SIZE.
            if (currentPage == 1 && newResults.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.empty_layout).setVisibility(View.GONE);
                if (currentPage == 1) {
                    // A new list replaces the old one for a new search, while later pages go
                    // through appendResults.
                    adapter.submitList(new ArrayList<>(newResults));
                } else {
                    appendResults(newResults);
                }
                // For example, 12 items keep paging on and 7 items mark the last page.
                hasMoreResults = newResults.size() >= PAGE_SIZE;
            }
            hideLoading();
            isLoading = false;
        });

        // راقب رسائل الخطأ
        viewModel.getError().observe(getViewLifecycleOwner(), errorMessage -> {
            // The dialog shows the message, and releasing the loading flag below lets a later
            // scroll or search send a new request.
            SplashScreen.showApiErrorDialog(requireContext(), errorMessage);
            // Page 1 is never decremented, so a failed new search leaves currentPage at 1.
            if (currentPage > 1) {
                currentPage--;
            }
            hideLoading();
            isLoading = false;
        });
    }

    private void setupSearchListener() {
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field has text.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchBar.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or a hardware Enter key; the key event is null
            // when the action does not come from a key, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String query = searchBar.getText().toString().trim();
                // An empty or unchanged query starts no request, yet the keyboard is still hidden
                // and the action is consumed.
                if (!query.isEmpty() && !query.equals(currentQuery)) {
                    currentQuery = query;
                    resetAndSearch();
                }
                hideKeyboard();
                return true;
            }
            return false;
        });
        clearButton.setOnClickListener(v -> {
            // Clearing restores the default query that currentQuery starts with, and it always
            // searches again, even when the query was already the default.
            searchBar.setText("");
            currentQuery = "أ";
            resetAndSearch();
            hideKeyboard();
        });
    }
    private void showSortDialog() {
        // The two arrays are parallel: label i is sent as apiValues[i], so entries must be added
        // or reordered in both together.
        String[] arabicItems = { "تاريخ الاضافة الاحدث", "تاريخ الاضافة الاقدم", "الاسم", "السنة تصاعدي", "السنة تنازلي" };
        String[] apiValues = { "newest", "oldest", "name", "year_asc", "year_desc" };
        // Preselects the current sort; a value not found in apiValues leaves the first entry
        // checked.
        int checkedItem = 0;
        for (int i = 0; i < apiValues.length; i++) {
            if (apiValues[i].equals(currentSort)) { checkedItem = i; break; }
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("ترتيب النتائج حسب")
                .setSingleChoiceItems(arabicItems, checkedItem, (dialog, which) -> {
                    // Picking an entry applies it at once and starts a new search, while Cancel
                    // keeps the old sort.
                    currentSort = apiValues[which];
                    resetAndSearch();
                    dialog.dismiss();
                })
                .setNegativeButton("إلغاء", null)
                .show();
    }

    /**
     * Every query, filter or sort change goes through here, so paging restarts from page 1 with
     * the top progress bar.
     */
    private void resetAndSearch() {
        currentPage = 1;
        hasMoreResults = true;
        // Scrolls back before the request so the new first page is shown from its start.
        recyclerView.scrollToPosition(0); // التمرير للأعلى عند الفلترة الجديدة
        fetchResults(true);
    }

    private void setupPagination() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Skips while a request is pending or after the last page.
                if (isLoading || !hasMoreResults) return;

                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null) return;

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = 0; // تهيئة بقيمة افتراضية

                // التعامل مع نوعي الـ Layout Manager
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // Loads ahead once the last visible position is within five of the end: with 24
                // items, position 19 gives 24 <= 24 and requests the next page.
                lastVisibleItem = lastVisibleItem + 5;

                if (totalItemCount <= lastVisibleItem) {
                    // The page number is raised before the request. A failed page steps the
                    // number back in the error observer, so the next scroll asks for it again.
                    currentPage++;
                    Log.d(TAG, "Pagination triggered. Loading page: " + currentPage);
                    fetchResults(false);
                }
            }
        });
    }
    /**
     * Splits a fixed spacing among the columns of a grid using each item's column index and
     * integer division.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // For example, position 7 in 3 columns is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With the edge included, the outer columns get the full spacing on their outer
                // side: spacing 15 and 3 columns give left/right of 15/5, 10/10 and 5/15 for
                // columns 0, 1 and 2.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing, and every item gets bottom spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without the edge, spacing 15 and 3 columns give left/right of 15/10, 15/5 and
                // 15/0 for columns 0, 1 and 2.
                outRect.left = spacing;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                // Rows after the first get top spacing, so the first row sits flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Builds a new list from the items already shown plus the new page and submits that, leaving
     * the adapter's current list untouched.
     */
    private void appendResults(List<video> newResults) {
        List<video> updatedList = new ArrayList<>(adapter.getCurrentList());
        updatedList.addAll(newResults);
        adapter.submitList(updatedList);
    }

    /**
     * دالة جلب البيانات، وتتحكم في إظهار الـ ProgressBars.
     */
    private void fetchResults(boolean isNewSearch) {
        // Set before the request so that scroll events arriving in the meantime are ignored by the
        // pagination listener.
        isLoading = true;

        // إظهار المؤشر المناسب بناءً على ما إذا كانت البحثة جديدة أم تحميل المزيد
        progressTop.setVisibility(isNewSearch ? View.VISIBLE : View.GONE);
        progressBottom.setVisibility(isNewSearch ? View.GONE : View.VISIBLE);

        // Works on a copy so currentCategories keeps its stored form; "all" is dropped when real
        // slugs are also present, so "all" plus "drama" becomes just "drama", while "all" alone is
        // sent as it is.
        List<String> finalCategories = new ArrayList<>(currentCategories);
        if (finalCategories.contains("all") && finalCategories.size() > 1) {
            finalCategories.remove("all");
        }

        // استدعاء الـ ViewModel ليقوم هو بعمل نداء الشبكة
        viewModel.fetchSearchResults(
                finalCategories, currentQuery, currentLanguage, currentMedia, currentStatus,
                currentPremium, PAGE_SIZE, currentPage, "all", currentSort, currentYear
        );
    }




    /**
     * Builds the filter dialog fresh on every open: categories and years are created in code, the
     * other groups come from the layout, and saved values are checked again before it shows. Only
     * Apply writes the fields and searches again; Cancel discards the choices, and sort and
     * premium are never touched here.
     */
    private void showFilterDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.layout_bottom_filter);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Find the ChipGroups of the filter layout
        ChipGroup langChips = dialog.findViewById(R.id.filter_language_chips);
        ChipGroup mediaChips = dialog.findViewById(R.id.filter_media_chips);
        ChipGroup statusChips = dialog.findViewById(R.id.filter_status_chips);
        ChipGroup categoryChips = dialog.findViewById(R.id.filter_categories_chips);
        ChipGroup yearChips = dialog.findViewById(R.id.filter_year_chips);

        // --- CATEGORY SETUP (Dynamic) ---
        categoryChips.removeAllViews();
        // The "all" chip comes first with tag "all", which the listener below and
        // checkChipForValue rely on; each saved category follows, tagged with its slug.
        addSelectableChip(categoryChips, "الكل", "all", currentCategories.contains("all"));
        List<category> categories = SplashScreen.getSavedCategories(requireContext());
        for (category cat : categories) {
            addSelectableChip(categoryChips, cat.getName(), cat.getSlug(), currentCategories.contains(cat.getSlug()));
        }
        // Keeps "all" from staying checked beside any other category: it is unchecked whenever
        // another chip is checked with it, including when the user taps it while others are
        // already checked.
        categoryChips.setOnCheckedStateChangeListener((group, checkedIds) -> {
            Chip allChip = group.findViewWithTag("all");
            if (allChip != null && checkedIds.contains(allChip.getId()) && checkedIds.size() > 1) {
                allChip.setChecked(false);
            }
        });

        // --- YEAR SETUP (built in code) ---
        setupYearChips(yearChips);

        // Restore saved state for all chips
        restoreChipFilterState(dialog);

        // Apply button logic: saves all selected filter values, including the year
        dialog.findViewById(R.id.apply_filters_button).setOnClickListener(v -> {
            // A group with nothing checked returns View.NO_ID, which getApiValueFromChip maps to
            // "all".
            currentLanguage = getApiValueFromChip(langChips.getCheckedChipId());
            currentMedia = getApiValueFromChip(mediaChips.getCheckedChipId());
            currentStatus = getApiValueFromChip(statusChips.getCheckedChipId());
            currentCategories = getSelectedCategories(categoryChips);
            currentYear = getSelectedYear(yearChips);
            resetAndSearch();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * دالة مساعدة لإضافة قسم السنوات ديناميكيًا.
     */
    private void setupYearChips(ChipGroup yearChipGroup) {
        yearChipGroup.removeAllViews();
        // Single selection, unlike categories, so getCheckedChipId yields the one chosen year.
        yearChipGroup.setSingleSelection(true);

        // 1. الخيار الأول "الكل"
        addSelectableChip(yearChipGroup, "الكل", "all", currentYear.equals("all"));

        // 2. إضافة السنوات من (السنة الحالية + 2) إلى 1917
        Calendar calendar = Calendar.getInstance();
        int currentYearInSystem = calendar.get(Calendar.YEAR);

        // حلقة تنازلية لإضافة السنوات
        for (int year = currentYearInSystem + 2 ; year >= 1917; year--) {
            String yearStr = String.valueOf(year);
            // text يكون هو السنة نفسها، tag يكون هو السنة أيضًا
            addSelectableChip(yearChipGroup, yearStr, yearStr, currentYear.equals(yearStr));
        }
    }

    /**
     * يقرأ الـ ChipGroup الخاص بالسنوات ويرجع القيمة المختارة.
     *
     * @param yearChipGroup الـ ChipGroup الذي يحتوي على السنوات.
     * @return String يمثل القيمة المختارة (مثال: "2024", "all").
     */
    private String getSelectedYear(ChipGroup yearChipGroup) {
        // ID الخاص بالـ Chip المختار
        int checkedId = yearChipGroup.getCheckedChipId();

        // With no chip checked, or a checked chip without a tag, the method returns "all".
        if (checkedId != View.NO_ID) {
            Chip checkedChip = yearChipGroup.findViewById(checkedId);
            if (checkedChip != null && checkedChip.getTag() != null) {
                // القيمة التي نريدها موجودة داخل الـ tag
                return checkedChip.getTag().toString();
            }
        }

        // كقيمة افتراضية في حال لم يتم العثور على أي شيء (رغم أن "الكل" يجب أن يكون هو الافتراضي)
        return "all";
    }
    /**
     * Creates a checkable chip whose tag carries the value sent to the API; the generated id is
     * unique so the ChipGroup can track selection by id, and isChecked sets the initial state
     * before the chip joins the group.
     */
    private void addSelectableChip(ChipGroup group, String text, String tag, boolean isChecked) {
        Chip chip = new Chip(requireContext());
        chip.setText(text);
        chip.setTag(tag);
        chip.setId(View.generateViewId());
        chip.setCheckable(true);
        chip.setClickable(true);
        chip.setChecked(isChecked);
        chip.setChipBackgroundColorResource(R.color.chip_background_selector);
        chip.setTextColor(Color.WHITE);
        group.addView(chip);
    }

    /**
     * Reads every child as a Chip and collects the tags of the checked ones.
     */
    private List<String> getSelectedCategories(ChipGroup group) {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (chip.isChecked()) selected.add(chip.getTag().toString());
        }
        // Nothing checked, or only "all", gives a list holding just "all"; otherwise "all" is
        // removed, so "all" plus "drama" gives just "drama".
        if (selected.isEmpty() || (selected.contains("all") && selected.size() == 1)) {
            return new ArrayList<>(Collections.singletonList("all"));
        }
        selected.remove("all");
        return selected;
    }

    /**
     * Checks the saved values again once the chips exist, so it must run after showFilterDialog
     * has added the category and year chips.
     */
    private void restoreChipFilterState(Dialog dialog) {
        checkChipForValue(dialog.findViewById(R.id.filter_language_chips), currentLanguage);
        checkChipForValue(dialog.findViewById(R.id.filter_media_chips), currentMedia);
        checkChipForValue(dialog.findViewById(R.id.filter_status_chips), currentStatus);

        ChipGroup yearChips = dialog.findViewById(R.id.filter_year_chips);
        // A specific year finds no match here, because generated ids map to "all" in
        // getApiValueFromChip; the chosen year is already checked by setupYearChips.
        checkChipForValue(yearChips, currentYear);

        ChipGroup categoryChips = dialog.findViewById(R.id.filter_categories_chips);
        // Category chips are matched by tag against the saved slugs, which also checks "all" again
        // when it is the only saved value.
        for (int i = 0; i < categoryChips.getChildCount(); i++) {
            Chip chip = (Chip) categoryChips.getChildAt(i);
            if (currentCategories.contains(chip.getTag().toString())) {
                chip.setChecked(true);
            }
        }
    }
    private void checkChipForValue(ChipGroup group, String apiValue) {
        // Assumes the first child of each group is its "all" option, which holds for the category
        // and year groups built in code.
        if ("all".equals(apiValue)) {
            group.check(group.getChildAt(0).getId());
            return;
        }

        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            // Compares through the fixed-id mapping, so only chips declared in the layout with the
            // ids below can match.
            if (apiValue.equals(getApiValueFromChip(chip.getId()))) {
                chip.setChecked(true);
                return;
            }
        }
    }
    /**
     * Maps the layout's language, media and status chip ids to API strings; any other id,
     * including View.NO_ID and generated ids, gives "all".
     */
    private String getApiValueFromChip(int chipId) {
        if (chipId == R.id.chip_lang_sub) return "sub";
        if (chipId == R.id.chip_lang_dub) return "dub";

        if (chipId == R.id.chip_media_series) return "series";
        if (chipId == R.id.chip_media_movies) return "movies";

        if (chipId == R.id.chip_status_complete) return "complete";
        if (chipId == R.id.chip_status_incomplete) return "incomplete";
        if (chipId == R.id.chip_status_continu) return "continu";
        if (chipId == R.id.chip_status_coming_soon) return "coming_soon";

        return "all";
    }

    /**
     * دالة إخفاء الـ ProgressBars.
     */
    private void hideLoading() {
        progressTop.setVisibility(View.GONE);
        progressBottom.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        // Needs the search bar's window token to close the keyboard; if the service is null, the
        // keyboard stays open.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
