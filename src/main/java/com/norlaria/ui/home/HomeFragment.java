/*
 * Builds the home screen: a horizontal strip of saved tabs and a three-column grid of videos for
 * whichever tab is selected. Tabs live in a local store behind TabRepository. On first use they
 * are seeded from the view model's home data, and a SharedPreferences flag records that seeding
 * happened so later launches skip that fetch. Selecting a tab resets paging and requests page 1
 * through the view model; scrolling near the grid's end requests further pages, which the
 * search-result observer appends before clearing the loading flag. The fragment also animates a
 * random gradient header, shows an unread-notification badge and places the tab strip at the top
 * or bottom from saved settings. Async callbacks check binding, which onDestroyView sets to null.
 */
package com.norlaria.ui.home;

import static android.content.Context.MODE_PRIVATE;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.ArtistTabsAdapter;
import com.norlaria.adapters.GridAdapter;
import com.norlaria.adapters.SliderAdapter;
import com.norlaria.databinding.FragmentHomeBinding;
import com.norlaria.models.Tab;
import com.norlaria.models.video;
import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.repository.TabRepository;
import com.norlaria.response.NotificationResponse;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.dashboard.SearchActivity;
import com.norlaria.ui.home.notification.NotificationsActivity;
import com.norlaria.ui.tools.AutoSlider;
import com.norlaria.ui.tools.IOSDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements ArtistTabsAdapter.OnTabClickListener {

    private static final String TAG = "ContentValues";
    private long lastNotificationCheckTime = 0; // لتتبع آخر مرة تم فيها جلب البيانات
    /**
     * 2 * 60 * 1000 = 120000 ms; onResume compares this against the time since the last successful
     * badge fetch.
     */
    private static final long NOTIFICATION_CHECK_INTERVAL = 2 * 60 * 1000; // دقيقتان
    private static final String PREFS_NAME = "app_prefs";
    private static final String PREF_SHOW_TABS = "pref_show_tabs";
    private static final String PREF_TABS_POSITION = "pref_tabs_pos";
    /**
     * Kept in the same "app_prefs" file. It is set true once home-data tabs have been written to
     * the repository, and reset to false whenever the tab list becomes empty.
     */
    private static final String PREF_TABS_INITIALIZED = "tabs_initialized";
    private static final String DEFAULT_TAB_TYPE = "trending";

    private FragmentHomeBinding binding;
    private HomeViewModel homeViewModel;
    private GridAdapter gridAdapter;
    private AutoSlider autoSlider;
    private ArtistTabsAdapter artistTabsAdapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private TabRepository tabRepository;
    private SliderAdapter sliderAdapter;
    private View gradientHeader;
    private ValueAnimator gradientAnimator;
    /**
     * Passed unchanged to every fetchHomeData call; nothing in this class reassigns it.
     */
    private Boolean includealltabs = false;


    /**
     * Paging state shared by the scroll listener, loadNextPage, fetchPage and the search-result
     * observer. isLoading is set before each request and cleared in the observer, isLastPage
     * blocks further requests, and currentPage is the page last requested.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = 1;

    /**
     * The tab whose content the grid shows. It is null until the first tab loads and again after
     * the view is destroyed or the list empties, which makes updateTabsUI load content afresh.
     */
    private Tab currentTab = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field so later methods can reach the views; it is valid only
        // until onDestroyView clears it.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the view model and its LiveData outlive this view; the
        // observers below are tied to the view lifecycle owner instead.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        tabRepository = new TabRepository(requireContext());
        gradientHeader = view.findViewById(R.id.gradientHeader);

        if (getActivity() instanceof com.norlaria.MainActivity) {
            ((MainActivity) requireActivity()).hideStatusBar();
        }

        // Both adapters are created before the observers and the tab load so that every callback
        // finds artistTabsAdapter and gridAdapter in place. applyTabSettings runs again from
        // updateTabsUI once tabs are loaded.
        setupArtistTabsRecyclerView();
        setupRecyclerView();
        startGradientAnimation();
        applyTabSettings(); // Apply saved settings
        observeErrors();
        observeViewModel();
        loadTabsFromDb();
        updateNotificationCount();
        // Home data is fetched only while the seeded flag is false; its observer then writes any
        // tabs missing from the repository.
        if (!areTabsInitialized()) {
            homeViewModel.fetchHomeData(includealltabs);
        }
    }

    private void applyTabSettings() {

// Also reached from the bottom sheet's settings callback, which can fire after the view is gone.
if (binding==null) { return; }
        SharedPreferences prefs = requireContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean showTabs = prefs.getBoolean("pref_show_tabs", true);
        String tabsPosition = prefs.getString(PREF_TABS_POSITION, "TOP");



        // Adjust visibility based on setting and if tabs exist
        if (artistTabsAdapter == null || artistTabsAdapter.getItemCount() == 0 || !showTabs) {
            binding.tabsRecyclerView.setVisibility(View.GONE);
        } else {
            binding.tabsRecyclerView.setVisibility(View.VISIBLE);
        }

        // Get layout params
        RecyclerView tabs = binding.tabsRecyclerView;
        View gridContainer = binding.gridContainer;
        RelativeLayout.LayoutParams tabsParams = (RelativeLayout.LayoutParams) tabs.getLayoutParams();
        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) gridContainer.getLayoutParams();
        // Clear previous rules
        tabsParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        tabsParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gridParams.removeRule(RelativeLayout.BELOW);
        gridParams.removeRule(RelativeLayout.ABOVE);
        // Apply rules based on position
        if ("BOTTOM".equals(tabsPosition)) {
            // Position tabs at bottom
            tabsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gridParams.addRule(RelativeLayout.ABOVE, R.id.tabsRecyclerView);
            gridParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 8 dp converted to pixels; at density 3.0 this gives 24 px of bottom padding.
            tabs.setPadding(0, 0, 0, (int) (8 * getResources().getDisplayMetrics().density));
        } else {
            // Position tabs at top (default behavior)
            tabsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            gridParams.addRule(RelativeLayout.BELOW, R.id.tabsRecyclerView);
            gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabs.setPadding(0, 0, 0, 0);
        }

        // Apply updated layout params
        tabs.setLayoutParams(tabsParams);
        gridContainer.setLayoutParams(gridParams);
        // Invalidate layout to force update
        binding.contentContainer.requestLayout();
    }
    /**
     * Without a token the badge is hidden and no request is made; otherwise the count is fetched
     * asynchronously with a Bearer header.
     */
    private void updateNotificationCount() {
        String token = getUserToken();
        if (token == null) {
            binding.txtBadgeCount.setVisibility(View.GONE); // إخفاء العداد إذا لم يكن مسجلاً
            return;
        }
        ApiService apiService = ApiClient.getRetrofit(requireContext()).create(ApiService.class);
        apiService.getUnreadCount("Bearer " + token).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (binding == null) return; // حماية من الانهيار إذا كان الفراجمنت اغلق
                if (response.isSuccessful() && response.body() != null) {
                    int count = response.body().getUnreadCount();
                    if (count > 0) {
                        binding.txtBadgeCount.setVisibility(View.VISIBLE);
                        // Large counts are capped in the text, so 150 shows as "99+" and 42 shows
                        // as "42".
                        if (count > 99) {
                            binding.txtBadgeCount.setText("99+");
                        } else {
                            binding.txtBadgeCount.setText(String.valueOf(count));
                        }
                    } else {
                        binding.txtBadgeCount.setVisibility(View.GONE);
                    }
                    // Only a successful response stamps the time. After a failure or an error
                    // status, onResume tries again on the next resume, whatever the interval.
                    lastNotificationCheckTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // A failed call leaves the badge as it was.
                Log.e(TAG, "Failed to fetch notification count", t);
            }
        });
    }

    private void setupRecyclerView() {
        // Three columns with 5 dp spacing go to the shared decoration; setHasFixedSize tells
        // RecyclerView that adapter changes do not alter its own size.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        int spacingPx = (int) (5 * getResources().getDisplayMetrics().density);
        binding.recyclerView.addItemDecoration(new SearchActivity.GridSpacingItemDecoration(3, spacingPx, true));
        binding.recyclerView.setHasFixedSize(true);
        // Tapping an item opens its content page by video id.
        gridAdapter = new GridAdapter(requireContext(), new GridAdapter.OnEpisodeActionListener() {
            @Override
            public void onShowDetails(video model) {
                MainActivity.openContentPage(model.getVideoId(), requireContext());
            }
            @Override
            public void onDownloadEpisode(video episode) {
            }
            @Override
            public void onWatchEpisode(video episode) {

            }

        });
        binding.recyclerView.setAdapter(gridAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // إظهار/إخفاء شريط التنقل
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    // The 15 px threshold per scroll event ignores small jitters; a dy between -15
                    // and 15 leaves the bottom navigation as it is.
                    if (dy > 15) {
                        activity.hideBottomNav();
                    } else if (dy < -15) {
                        activity.showBottomNav();
                    }
                }
                // منطق التمرير اللانهائي
                if (dy > 0) {
                    // Loading triggers within three items of the end. With 9 children visible from
                    // position 12 of 24 items, 9 + 12 = 21 >= 24 - 3, so the next page is
                    // requested; isLoading and isLastPage prevent repeats while a request is in
                    // flight.
                    GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (manager == null) return;
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    if (!isLoading && !isLastPage) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 3) {
                            loadNextPage();
                        }
                    }
                }
            }
        });



    }


    /**
     * Start and end colours share saturation 0.6 and take a random hue in 0..359 and a brightness
     * in 0.3..0.5. Each frame blends them linearly and paints a top-to-bottom gradient fading into
     * black.
     */
    private void startGradientAnimation() {
        Random random = new Random();
        float[] startHsv = new float[]{random.nextInt(360), 0.6f, 0.3f + random.nextFloat() * 0.2f};
        float[] endHsv = new float[]{random.nextInt(360), 0.6f, 0.3f + random.nextFloat() * 0.2f};
        int startColor = Color.HSVToColor(startHsv);
        int endColor = Color.HSVToColor(endHsv);
        int[] initialColors = new int[]{startColor, Color.BLACK};
        GradientDrawable initialGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, initialColors);
        gradientHeader.setBackground(initialGradient);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // INFINITE with REVERSE runs 0 to 1 over 4000 ms and back again without end, so the
        // animator has to be cancelled in onDestroyView.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Hue is interpolated numerically, not around the colour wheel. For example, from 350
            // to 10 the midpoint is 350 + (10 - 350) * 0.5 = 180.
            float currentHue = startHsv[0] + (endHsv[0] - startHsv[0]) * fraction;
            float currentValue = startHsv[2] + (endHsv[2] - startHsv[2]) * fraction;
            float[] currentHsv = {currentHue, 0.6f, currentValue};
            int currentColor = Color.HSVToColor(currentHsv);
            int[] colors = new int[]{currentColor, Color.BLACK};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientHeader.setBackground(gradientDrawable);
        });
        animator.start();
        // Kept in a field only so onDestroyView can cancel it.
        gradientAnimator = animator;
    }

    private void setupArtistTabsRecyclerView() {
        RecyclerView tabsRv = binding.tabsRecyclerView;
        // Tab clicks reach onArtistTabClick through the listener argument. This lambda handles
        // delete requests by asking for confirmation first.
        artistTabsAdapter = new ArtistTabsAdapter(requireContext(), new ArrayList<>(), this, (tabToDelete, position) -> {

            new IOSDialog.Builder(requireContext())
                    .setTitle("حذف التبويب")
                    .setMessage("هل أنت متأكد أنك تريد حذف '" + tabToDelete.getTitle() + "'؟")
                    .setPositiveButton("حذف", (dialog, which) -> {
                        // Deletion is by title. The strip is then rebuilt from a copy of the
                        // adapter's list without that tab, rather than reloaded from the
                        // repository.
                        tabRepository.deleteTab(tabToDelete.getTitle());

                        List<Tab> currentList = new ArrayList<>(artistTabsAdapter.getTabs());
                        currentList.remove(tabToDelete);

                        updateTabsUI(currentList);

                        // With no tabs left, the seeded flag is cleared, so the next onViewCreated
                        // fetches home data again.
                        if (currentList.isEmpty()) {
                            setTabsInitialized(false);
                        }
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();


        });
        tabsRv.setAdapter(artistTabsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        tabsRv.setLayoutManager(layoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(tabsRv);
        // Fix padding after layout is measured
        tabsRv.post(() -> updateTabsPadding(tabsRv));

        binding.addnewtabsbtn.setOnClickListener(v -> {
            AddTabBottomSheet sheet = new AddTabBottomSheet();
            sheet.setOnTabAddedListener(new AddTabBottomSheet.OnTabAddedListener() {
                @Override
                public void onTabsAdded(List<Tab> addedTabs) {
                    // Each added tab is inserted, then the whole list is reread from the
                    // repository rather than merged in memory.
                    for (Tab tab : addedTabs) {
                        tabRepository.insertTab(tab);
                    }
                    loadTabsFromDb(); // Reload tabs from DB
                    Toast.makeText(requireContext(), "تم التحديث", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSettingsChanged() {
                    // Posted to the UI thread because applyTabSettings changes view layout, which
                    // Android allows only on the main thread.
                    requireActivity().runOnUiThread(() -> applyTabSettings()); // Apply new settings
                }
            });
            sheet.show(getParentFragmentManager(), "AddTabBottomSheet");
        });
        binding.btnNotifications.setOnClickListener(v -> {
            // The presence of a token picks the destination: signed-in users see notifications,
            // and others go to login.
            if (getUserToken() != null) {
                startActivity(new Intent(requireContext(), NotificationsActivity.class));
            } else {
                startActivity(new Intent(requireContext(), LoginActivity.class));
            }
        });
    }

    private String getUserToken() {
        return com.norlaria.managers.FirebaseAuthManager.getUserToken(requireContext());
    }

    /**
     * Centres the strip when its items are narrower than it. For example, width 1080 px with items
     * totalling 600 px gives (1080 - 600) / 2 = 240 px on each side. Only items with a bound view
     * holder are measured; if none are found or they overflow, padding is reset to zero.
     */
    private void updateTabsPadding(RecyclerView recyclerView) {
        int itemCount = artistTabsAdapter.getItemCount();
        if (itemCount == 0) return;

        int recyclerViewWidth = recyclerView.getWidth();
        int totalItemsWidth = 0;

        if (recyclerView.getLayoutManager() != null) {
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder.itemView != null) {
                    // Measuring with an unspecified spec yields each item's natural width,
                    // independent of the strip's current constraints.
                    viewHolder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                    totalItemsWidth += viewHolder.itemView.getMeasuredWidth();
                }
            }
        }

        if (totalItemsWidth > 0 && totalItemsWidth < recyclerViewWidth) {
            int horizontalPadding = (recyclerViewWidth - totalItemsWidth) / 2;
            recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
        }
        // Lets items scroll into the padded area instead of being clipped at the padding edge.
        recyclerView.setClipToPadding(false);
    }


    private void observeViewModel() {
        // Seeding runs only while the flag is false and the response carries tabs. Titles act as
        // the key, so a tab whose title is already stored is not inserted again.
        homeViewModel.getHomeData().observe(getViewLifecycleOwner(), response -> {
            if (binding != null && response != null&&!areTabsInitialized() && response.getTabs() != null && !response.getTabs().isEmpty()) {
                tabRepository.getAllTabs(existing -> {
                    List<String> existingTitles = new ArrayList<>();
                    for (Tab t : existing) existingTitles.add(t.getTitle());

                    boolean hasNewTabs = false;
                    for (Tab tab : response.getTabs()) {
                        if (!existingTitles.contains(tab.getTitle())) {
                            tabRepository.insertTab(tab);
                            hasNewTabs = true;
                        }
                    }
                    // The flag is set and the tabs reloaded when something was inserted. If every
                    // title already existed, nothing changes and the flag stays false.
                    if (hasNewTabs || existing.isEmpty()) {
                        setTabsInitialized(true); // ✅ TRUE = تم حفظ التبويبات
                        loadTabsFromDb();
                    }
                });
            }
        });

        homeViewModel.getSearchOptionData().observe(getViewLifecycleOwner(), response -> {
            // Every result, including null, ends the current request: indicators are hidden and
            // isLoading cleared before the page is handled.
            isLoading = false;
            hideLoadingAnimation();
            if (response != null && response.getVideos() != null) {
                List<video> newVideos = response.getVideos();
                // An empty first page clears the grid and stops paging; an empty later page only
                // stops paging and keeps what is shown.
                if (newVideos.isEmpty() && currentPage == 1) {
                    isLastPage = true;
                    gridAdapter.submitList(Collections.emptyList());
                    return;
                } else if (newVideos.isEmpty()) {
                    isLastPage = true;
                    return;
                }
                // Page 1 replaces the grid. Later pages copy the current list and append to it, so
                // the adapter receives a new list holding the old and new items.
                if (currentPage == 1) {
                    gridAdapter.submitList(new ArrayList<>(newVideos));
                } else {
                    List<video> currentList = new ArrayList<>(gridAdapter.getCurrentList());
                    currentList.addAll(newVideos);
                    gridAdapter.submitList(currentList);
                }
                // The server's pagination decides the end; current page 3 with last page 3 gives
                // isLastPage true.
                isLastPage = response.getPagination().getCurrentPage() >= response.getPagination().getLastPage();
            } else {
                isLastPage = true;
            }
        });

        // Shows the message only while the fragment is visible, then clears it in the view model
        // so it is not shown again.
        homeViewModel.getError().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null && isVisible()) {
                hideLoadingAnimation();
                SplashScreen.showApiErrorDialog(requireContext(), msg);
                homeViewModel.clearError();
            }
        });
    }

    private void loadTabsFromDb() {
        // The repository answers through a callback. The activity is checked first because the
        // fragment may be detached by then, and the UI update is posted to the main thread.
        tabRepository.getAllTabs(tabs -> {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                updateTabsUI(tabs);
            });
        });
    }


    private void updateTabsUI(List<Tab> tabs) {
        if (binding==null) { return; }
        SharedPreferences prefs = requireContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean showTabs = prefs.getBoolean(PREF_SHOW_TABS, true);


        if (tabs != null && !tabs.isEmpty()) {

            // The previous tab's title is saved before the adapter changes, so a reload that keeps
            // the same selected tab does not restart paging.
            String currentTabTitle = currentTab != null ? currentTab.getTitle() : null;
            artistTabsAdapter.setTabs(tabs);

            binding.tabsRecyclerView.setVisibility(showTabs ? View.VISIBLE : View.GONE);
            binding.noTabsLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            // A stale selection is clamped: with 3 tabs and selected position 5, it becomes 2; a
            // negative selection becomes 0.
            if (artistTabsAdapter.getSelectedPosition() >= tabs.size()) {
                artistTabsAdapter.setSelectedPosition(Math.max(0, tabs.size() - 1));
            } else if (artistTabsAdapter.getSelectedPosition() < 0 && !tabs.isEmpty()) {
                artistTabsAdapter.setSelectedPosition(0);
            }


            // This local variable shadows the field. It is the tab at the clamped selection, and
            // the field changes only through loadTabContent.
            Tab currentTab = tabs.get(artistTabsAdapter.getSelectedPosition());
            binding.tabsRecyclerView.post(() -> updateTabsPadding(binding.tabsRecyclerView));
            binding.noTabsLayout.setVisibility(View.GONE);
            binding.tabsRecyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);


            // Content loads when nothing has been shown yet or when the selected title differs
            // from the one shown before, as after deleting the shown tab.
            if (this.currentTab == null || !currentTab.getTitle().equals(currentTabTitle)) {
                loadTabContent(currentTab);
            }

            applyTabSettings();

        } else {

            binding.noTabsLayout.setVisibility(View.VISIBLE);
            binding.tabsRecyclerView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            // An empty list clears the seeded flag and the grid. The reload button fetches home
            // data, whose observer seeds tabs again.
            setTabsInitialized(false);
            currentTab = null;
            gridAdapter.submitList(Collections.emptyList());
            binding.reloadTabsButton.setOnClickListener(v -> {
                binding.noTabsLayout.setVisibility(View.GONE);
                homeViewModel.fetchHomeData(includealltabs);
            });
        }

        // A full refresh, so the selection highlight and the items match the new list.
        artistTabsAdapter.notifyDataSetChanged();
    }

    /**
     * Resets paging to page 1 for the given tab and empties the grid, so the new tab's results
     * start from a blank list at the top.
     */
    private void loadTabContent(Tab tab) {
        this.currentTab = tab;
        currentPage = 1;
        isLastPage = false;
        gridAdapter.submitList(Collections.emptyList());
        binding.recyclerView.scrollToPosition(0);
        binding.centerProgressBar.setVisibility(View.GONE);
        fetchPage(currentPage, tab.getType(), tab.getOptions());
    }

    /**
     * When no tab is current, falls back to the default type and the options built for it.
     */
    private void loadNextPage() {
        if (isLoading || isLastPage) return;
        currentPage++;
        Log.d(TAG, "Loading next page: " + currentPage);
        String type = currentTab != null ? currentTab.getType() : DEFAULT_TAB_TYPE;
        String options = currentTab != null ? currentTab.getOptions() : getOptionsForTabType(type);
        fetchPage(currentPage, type, options);
    }

    private void fetchPage(int page, String type, String options) {
        // Results and the clearing of isLoading arrive through getSearchOptionData in
        // observeViewModel.
        isLoading = true;
        // Page 1 uses the centre spinner; later pages use the animation below the grid, and each
        // hides the other indicator.
        if (page == 1) {
            showCenterLoading();
            binding.loadingMoreAnimation.setVisibility(View.GONE);
        } else {
            showLoadingAnimation();
            binding.centerProgressBar.setVisibility(View.GONE);
        }
        homeViewModel.fetchSearchByOption(type, "", options, page, false);
    }

    private void showLoadingAnimation() {
        if (binding != null) {
            binding.loadingMoreAnimation.setVisibility(View.VISIBLE);
            binding.loadingMoreAnimation.playAnimation();
        }
    }

    private void showCenterLoading() {
        if (binding != null) {
            binding.centerProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingAnimation() {
        if (binding != null) {
            binding.loadingMoreAnimation.cancelAnimation();
            binding.loadingMoreAnimation.setVisibility(View.GONE);
            binding.centerProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a tab type to a JSON filter string. The known types differ only in the media field, and
     * any other type yields an empty object.
     */
    private String getOptionsForTabType(String type) {
        switch (type) {
            case "last_episodes":
                return "{\"query\":\"\",\"language\":\"\",\"media\":\"series\",\"status\":\"\",\"premium\":\"\",\"tag\":\"\"}";
            case "movies":
                return "{\"query\":\"\",\"language\":\"\",\"media\":\"movies\",\"status\":\"\",\"premium\":\"\",\"tag\":\"\"}";
            case "trending":
            case "tawsia":
                return "{\"query\":\"\",\"language\":\"\",\"media\":\"\",\"status\":\"\",\"premium\":\"\",\"tag\":\"\"}";
            default:
                return "{}";
        }
    }

    /**
     * Besides the dialog, this shows the error layout; its reload button hides the layout and
     * fetches home data again.
     */
    private void observeErrors() {
        homeViewModel.getError().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null && isVisible()) {
                hideLoadingAnimation();
                SplashScreen.showApiErrorDialog(requireContext(), msg);
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.reloadButton.setOnClickListener(v -> {
                    binding.errorLayout.setVisibility(View.GONE);
                    homeViewModel.fetchHomeData(includealltabs);
                });
                homeViewModel.clearError();
            }
        });
    }

    @Override
    public void onArtistTabClick(Tab tab, int position) {
        // Only view type 0 switches content, and a click on the already selected position is
        // ignored.
        int itemType = artistTabsAdapter.getItemViewType(position);
        // 0 is the view type of a regular tab item
        if (itemType == 0) {
            if (artistTabsAdapter.getSelectedPosition() != position) {
                int previousSelectedPosition = artistTabsAdapter.getSelectedPosition();
                artistTabsAdapter.setSelectedPosition(position);
                // Both the old and new positions are refreshed so the highlight moves.
                artistTabsAdapter.notifyItemChanged(previousSelectedPosition);
                artistTabsAdapter.notifyItemChanged(position);
                binding.tabsRecyclerView.smoothScrollToPosition(position);
                loadTabContent(tab);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoSlider != null) {
            autoSlider.start();
        }
        // Tabs are reread on every resume. updateTabsUI reloads grid content only if the selected
        // tab changed, so returning to the screen keeps the pages already loaded.
        loadTabsFromDb();
        // تفقد عدد الإشعارات فقط إذا مرت مدة أطول من الفاصل الزمني ( دقيقتان )
        if (System.currentTimeMillis() - lastNotificationCheckTime > NOTIFICATION_CHECK_INTERVAL) {
            updateNotificationCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoSlider != null) {
            autoSlider.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The endless animator would otherwise keep setting backgrounds on a header from the
        // destroyed view.
        if (gradientAnimator != null) {
            gradientAnimator.cancel();
            gradientAnimator = null;
        }
        // Clearing currentTab makes the first updateTabsUI after the view is recreated load
        // content again.
        currentTab = null;
        if (autoSlider != null) {
            autoSlider.stop();
            autoSlider = null;
        }
        if (binding != null) {
            // gridAdapter stays in its field until setupRecyclerView replaces it when the view is
            // built again.
            binding.recyclerView.setAdapter(null);
        }
        // A null binding tells the async callbacks and helpers above to do nothing.
        binding = null;
    }

    /**
     * Reads the seeded flag from the same file named by PREFS_NAME; an absent key means false.
     */
    private boolean areTabsInitialized() {
        return requireContext().getSharedPreferences("app_prefs", MODE_PRIVATE)
                .getBoolean(PREF_TABS_INITIALIZED, false);
    }
    /**
     * apply() writes to disk asynchronously, but later reads in this process see the new value at
     * once.
     */
    private void setTabsInitialized(boolean value) {
        requireContext().getSharedPreferences("app_prefs", MODE_PRIVATE)
                .edit()
                .putBoolean(PREF_TABS_INITIALIZED, value)
                .apply();
    }

}
