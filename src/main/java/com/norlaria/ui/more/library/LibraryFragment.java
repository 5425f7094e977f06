/*
 * Shows the user's library as five horizontal rows: continue watching, watching now, watch later,
 * favorites and history. On every resume it requests page 1 of each row, and LiveData observers on
 * two view models deliver the pages back. Library pages are tagged with their row type;
 * continue-watching pages arrive on their own stream. Three maps keyed by row type hold the
 * current page, in-flight and last-page flags that gate scrolling to load more. Long-press deletes
 * an item on the server, then removes it locally. Tapping a series in continue watching stores the
 * clicked content and episode in fields, fetches the season's episodes, and opens the player when
 * that list arrives.
 */
package com.norlaria.ui.more.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.adapters.ContinueWatchingAdapter;
import com.norlaria.adapters.LibraryHorizontalAdapter;
import com.norlaria.databinding.FragmentLibraryBinding;
import com.norlaria.databinding.LayoutSectionHeaderBinding;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.models.Episode;
import com.norlaria.models.Library;
import com.norlaria.models.video;
import com.norlaria.repository.ProgressRepository;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.home.HomeViewModel;
import com.norlaria.ui.tools.IOSDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryFragment extends Fragment {
    private static final String TAG = "LibraryFragment";

    private LibraryViewModel libraryViewModel;
    private HomeViewModel homeViewModel;
    private FragmentLibraryBinding binding;

    private LibraryHorizontalAdapter watchingNowAdapter, watchLaterAdapter, favoritesAdapter, historyAdapter;
    private ContinueWatchingAdapter continueWatchingAdapter;
    /**
     * Created again in each onViewCreated and given to the four LibraryHorizontalAdapter rows; the
     * continue-watching row gets no pool here, so it keeps its own instead of sharing holders with
     * the other rows.
     */
    private RecyclerView.RecycledViewPool sharedViewPool;
    private AlertDialog loadingDialog;

    /**
     * Pending series click, shared between the continue-watching click handler and the
     * full-episode-list observer. The observer acts only while both fields are non-null and clears
     * them after launching, so an episode list that arrives with no pending click is ignored.
     */
    private video clickedContent;
    private Episode clickedEpisode;


    /**
     * Keyed by the TYPE_ strings. fetchDataForType writes the page before each request, and the
     * observers read it back to decide between replacing and appending.
     */
    private final Map<String, Integer> currentPageMap = new HashMap<>();
    private final Map<String, Boolean> isLoadingMap = new HashMap<>();
    private final Map<String, Boolean> isLastPageMap = new HashMap<>();
    /**
     * The library types are sent to fetchLibraryByType as-is, and response.getType() is matched
     * against them in getAdapterForType, so a renamed constant would stop its row from receiving
     * data.
     */
    private final String TYPE_CONTINUE_WATCHING = "continue_watching", TYPE_WATCHING_NOW = "watching_now", TYPE_WATCH_LATER = "watch_later", TYPE_FAVORITES = "favorites", TYPE_HISTORY = "history";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLibraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before setupAllRecyclerViews, which hands it to the four library rows.
        sharedViewPool = new RecyclerView.RecycledViewPool();
        initViewModels();
        setupAllRecyclerViews();
        setupHeaders();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from the player or a details
        // page reloads every row from page 1.
        fetchAllInitialData();
    }

    private void initViewModels() {
        // The library view model is scoped to the activity and outlives this fragment's view; the
        // home view model is scoped to this fragment.
        libraryViewModel = new ViewModelProvider(requireActivity()).get(LibraryViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        binding.libraryScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: scrollY 300 after 280 gives a delta of 20, which is above 15, so the bottom
            // navigation hides. Deltas from -15 to 15 leave it as it is, so small jitters do not
            // toggle it.
            int scrollDelta = scrollY - oldScrollY;
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                if (scrollDelta > 15) {
                    activity.hideBottomNav();
                } else if (scrollDelta < -15) {
                    activity.showBottomNav();
                }
            }
        });
    }

    private void setupHeaders() {
        setHeader(binding.headerContinueWatching, "أكمل المشاهدة الآن", "تابع من حيث توقفت");
        setHeader(binding.headerWatchingNow, "اتابعه", "المسلسلات والأفلام التي تتابعها حالياً");
        setHeader(binding.headerWatchLater, "سأشاهده لاحقاً", "قائمتك للمشاهدة في المستقبل");
        setHeader(binding.headerFavorites, "المفضلة", "أعمالك التي قمت بتفضيلها");
        setHeader(binding.headerHistory, "سجل المشاهدة", "كل ما شاهدته مؤخراً");
    }

    /**
     * Fills the title and subtitle of a shared section-header layout; its progress bar is driven
     * separately through getHeaderViewForType.
     */
    private void setHeader(LayoutSectionHeaderBinding headerView, String title, String subtitle) {
        headerView.sectionTitle.setText(title);
        headerView.sectionSubtitle.setText(subtitle);
    }

    private void setupAllRecyclerViews() {
        continueWatchingAdapter = new ContinueWatchingAdapter(homeViewModel, requireContext());
        continueWatchingAdapter.setOnItemClickListener(item -> {
            // For series, the dialog stays up until the isLoadingFullEpisodeList observer hides
            // it. Movies open their page at once, so the dialog is hidden right away.
            showLoadingDialog();
            if (item.getVideo().isSeries()) {
                this.clickedContent = item.getVideo();
                // The episode id comes from the continue-watching item, not from the video. The
                // season number set inside the conversion is then replaced by the item's season
                // title.
                this.clickedEpisode = convertVideoToEpisode(item.getVideo(), item.getEpisodeId());
                this.clickedEpisode.setSeason_number(item.getSeasonTitle());
                // No result is returned here; the episode list arrives through getFullEpisodeList,
                // whose observer finds this episode and launches the player.
                homeViewModel.fetchAllEpisodesForSeason(item.getVideo().getSeason_id());
            } else {
                MainActivity.openContentPage(item.getVideo().getVideoId(), requireContext());
                hideLoadingDialog();
            }
        });

        continueWatchingAdapter.setOnLibraryItemLongClickListener((item, position) -> {
            String itemDescription = item.getVideo().isSeries() ?
                    item.getVideo().getVideoName() + " - الموسم " + item.getSeasonTitle() + " - الحلقة " + item.getEpisodeTitle() : item.getVideo().getVideoName();

            new IOSDialog.Builder(requireContext()).setTitle("حذف من إكمال المشاهدة").setMessage("هل أنت متأكد أنك تريد حذف '" + itemDescription + "'؟").setPositiveButton("حذف", (dialog, which) -> {
                // The token is read when the user confirms, not when the dialog opens. A missing
                // token stops the delete with a sign-in toast before any request is sent.
                String token = getUserToken();
                if (token == null) {
                    Toast.makeText(requireContext(), "المرجو تسجيل الدخول أولاً", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The reply may arrive after the screen is gone, so it uses the app's context.
                Context appContext = requireContext().getApplicationContext();
                homeViewModel.deleteContinueWatchingItem(item.getId(), token, new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(appContext, "تم الحذف بنجاح", Toast.LENGTH_SHORT).show();
                            // Uses the position captured at long-press time. Only this adapter is
                            // updated here; the other rows are untouched.
                            continueWatchingAdapter.removeItem(position);
                            // Local progress is removed as well, keyed by video id for movies and
                            // by episode id for episodes, so the item's saved position is also
                            // dropped on this device.
                            ProgressRepository progressRepo = new ProgressRepository(appContext);
                            if (item.getVideo().isMovie()) {
                                progressRepo.deleteVideoProgress(String.valueOf(item.getVideo().getVideoId()), null);
                            } else {
                                progressRepo.deleteEpisodeProgress(String.valueOf(item.getEpisodeId()), null);
                            }
                            // Reloads 30 items of page 1 so the row matches the server after the
                            // removal.
                            homeViewModel.fetchContinueWatching(1, 30, getUserToken());
                        } else {
                            Toast.makeText(appContext, "حدث خطأ أثناء الحذف", Toast.LENGTH_SHORT).show();
                        }
                        // The confirm dialog stays open until the server answers on both success
                        // and failure paths, and is dismissed only then.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        Toast.makeText(appContext, "فشل الاتصال بالخادم", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            }).setNegativeButton("إلغاء", (di, which) -> di.dismiss()).show();
        });

        // Passing null keeps this row off the shared pool.
        setupRecyclerView(binding.continueWatchingRecyclerView, continueWatchingAdapter, TYPE_CONTINUE_WATCHING, null);

        watchingNowAdapter = new LibraryHorizontalAdapter(requireContext());
        setupRecyclerView(binding.watchingNowRecyclerView, watchingNowAdapter, TYPE_WATCHING_NOW, sharedViewPool);
        addLibraryItemListeners(watchingNowAdapter, TYPE_WATCHING_NOW);

        watchLaterAdapter = new LibraryHorizontalAdapter(requireContext());
        setupRecyclerView(binding.watchLaterRecyclerView, watchLaterAdapter, TYPE_WATCH_LATER, sharedViewPool);
        addLibraryItemListeners(watchLaterAdapter, TYPE_WATCH_LATER);

        favoritesAdapter = new LibraryHorizontalAdapter(requireContext());
        setupRecyclerView(binding.favoritesRecyclerView, favoritesAdapter, TYPE_FAVORITES, sharedViewPool);
        addLibraryItemListeners(favoritesAdapter, TYPE_FAVORITES);

        historyAdapter = new LibraryHorizontalAdapter(requireContext());
        setupRecyclerView(binding.historyRecyclerView, historyAdapter, TYPE_HISTORY, sharedViewPool);
        addLibraryItemListeners(historyAdapter, TYPE_HISTORY);
    }

    private void addLibraryItemListeners(LibraryHorizontalAdapter adapter, String type) {
        adapter.setOnItemClickListener(new LibraryHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Library item) {
                // Tapping any library row opens the content page by the item's id.
                MainActivity.openContentPage(item.getId(), requireContext());
            }

            @Override
            public void onItemLongClick(Library item, int position) {
                new IOSDialog.Builder(requireContext()).setTitle("حذف من مكتبتي").setMessage("هل أنت متأكد أنك تريد حذف '" + item.getTitle() + "'؟").setPositiveButton("حذف", (dialog, which) -> {
                    String token = getUserToken();
                    // Unlike the continue-watching delete, a missing token ends here without a
                    // message.
                    if (token == null) return;
                    // The reply may arrive after the screen is gone, so it uses the app's context.
                    Context appContext = requireContext().getApplicationContext();
                    // Library rows are deleted by their user-library id, not by the content id
                    // used to open them.
                    libraryViewModel.deleteLibraryItem(token, item.getUserLibraryId(), new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                // On success only this row's adapter drops the item, at the
                                // position given at long-press time.
                                adapter.removeItem(position);
                                Toast.makeText(appContext, "تم الحذف", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(appContext, "فشل الحذف", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            Toast.makeText(appContext, "خطأ في الشبكة", Toast.LENGTH_SHORT).show();
                        }
                    });
                }).setNegativeButton("إلغاء", null).show();
            }
        });
    }

    /**
     * Gives every row the same horizontal layout, prefetch and cache settings. It also adds the
     * scroll listener that asks for the next page of the given type near the row's end.
     */
    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, String type, RecyclerView.RecycledViewPool pool) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setHasFixedSize(true);

        // A null pool leaves the RecyclerView with its own default pool.
        if (pool != null) recyclerView.setRecycledViewPool(pool);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only forward scrolling can trigger paging; scrolling back or a vertical delta
                // does nothing.
                if (dx > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // A type with no entry yet counts as neither loading nor finished.
                    boolean isLoading = isLoadingMap.getOrDefault(type, false);
                    boolean isLastPage = isLastPageMap.getOrDefault(type, false);
                    if (!isLoading && !isLastPage) {
                        // Loads when the last visible position is within three of the end.
                        // Example: 4 visible, first visible at 13, 20 items in total gives 17 >=
                        // 17, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= (totalItemCount - 3)) {
                            loadMoreData(type);
                        }
                    }
                }
            }
        });
    }

    private void observeViewModel() {
        libraryViewModel.getLibraryData().observe(getViewLifecycleOwner(), response -> {
            // The row's loading flag and header spinner are cleared before the data is checked. A
            // null page therefore still frees the row for another request.
            if (response == null || binding == null) return;
            String type = response.getType();
            List<Library> items = response.getData();
            // Falls back to page 1 when no request for this type was recorded.
            int currentPage = currentPageMap.getOrDefault(type, 1);
            isLoadingMap.put(type, false);
            setSectionProgressBarVisibility(type, false);

            if (items == null) {
                // An empty first page hides the whole section; an empty later page leaves what is
                // already shown.
                if (currentPage == 1) setSectionVisibility(type, false);
                return;
            }

            LibraryHorizontalAdapter adapter = getAdapterForType(type);
            if (adapter != null) {
                // Page 1 replaces the row's items, and later pages append, so a resume that
                // restarts at page 1 clears older pages.
                if (currentPage == 1) adapter.setData(items);
                else adapter.addData(items);
                checkIfLibraryIsEmpty();
                setSectionVisibility(type, adapter.getItemCount() > 0);
            }
            // Example: page 2 with a last page of 2 marks the type finished and stops scroll
            // paging. The next fetchDataForType resets the flag.
            if (currentPage >= response.getLastPage()) isLastPageMap.put(type, true);
        });

        homeViewModel.getContinueWatchingData().observe(getViewLifecycleOwner(), response -> {
            if (binding == null) return;
            isLoadingMap.put(TYPE_CONTINUE_WATCHING, false);
            setSectionProgressBarVisibility(TYPE_CONTINUE_WATCHING, false);

            // Without data, only the loading state is cleared and the row keeps its current list.
            if (response != null && response.getData() != null) {
                int currentPage = currentPageMap.getOrDefault(TYPE_CONTINUE_WATCHING, 1);
                checkIfLibraryIsEmpty();
                // Page 1 passes a new copy of the list; later pages pass the response list itself.
                if (currentPage == 1) continueWatchingAdapter.submitList(new ArrayList<>(response.getData()));
                else continueWatchingAdapter.submitList(response.getData());
                setSectionVisibility(TYPE_CONTINUE_WATCHING, continueWatchingAdapter.getItemCount() > 0);
                // With no meta in the response the row is never marked finished, so scrolling
                // keeps asking for pages.
                if (response.getMeta() != null && currentPage >= response.getMeta().getLastPage()) {
                    isLastPageMap.put(TYPE_CONTINUE_WATCHING, true);
                }
            }
        });

        homeViewModel.getFullEpisodeList().observe(getViewLifecycleOwner(), epList -> {
            if (binding == null || epList == null || epList.isEmpty() || clickedContent == null || clickedEpisode == null)
                return;

            // Find the index of the clicked episode in the full list
            int selectedPosition = -1;
            // Matches by episode id; the first match wins.
            for (int i = 0; i < epList.size(); i++) {
                if (epList.get(i).getId() == clickedEpisode.getId()) {
                    selectedPosition = i;
                    break;
                }
            }

            if (selectedPosition != -1) {
                // If found, launch with the full list and correct position
                launchPlayer(clickedEpisode, clickedContent, epList, selectedPosition);
            } else {
                // Fallback if not found
                launchPlayer(clickedEpisode, clickedContent, Collections.singletonList(clickedEpisode), 0);
            }

            // Clear state after launch
            clickedContent = null;
            clickedEpisode = null;
            // LiveData hands its last value to new observers, so the list is cleared here to keep
            // a later observer from launching the player again.
            homeViewModel.clearFullEpisodeListData();
        });

        homeViewModel.getIsLoadingFullEpisodeList().observe(getViewLifecycleOwner(), isLoading -> {
            if (binding == null) return;
            // Drives the same loading dialog that the continue-watching click opened.
            if (isLoading) showLoadingDialog();
            else hideLoadingDialog();
        });

        libraryViewModel.getError().observe(getViewLifecycleOwner(), errorMsg -> {
            if (binding == null || errorMsg == null) return;
            SplashScreen.showApiErrorDialog(requireContext(), errorMsg);
            // Any library error hides every row's spinner, including continue watching.
            setAllSectionsProgressBarVisibility(false);
        });
    }

    /**
     * Returns without launching when the fragment is detached, or when either the content or the
     * episode list is missing.
     */
    private void launchPlayer(Episode selectedEp, video content, List<Episode> epList, int startPosition) {
        if (getContext() == null || content == null || epList == null || epList.isEmpty()) return;
        VideoDetailResponse videoDetailResponse = convertVideoToResponse(content);
        Intent intent = new Intent(getContext(), SingleEpisodeActivity.class);
        // The list is copied into a new ArrayList before it is put in the intent.
        intent.putExtra("episodes_list", new ArrayList<>(epList));
        intent.putExtra("initial_position", startPosition);
        intent.putExtra("video_detail_response", videoDetailResponse);
        intent.putExtra("series_title", content.getVideoName());
        intent.putExtra("series_id", content.getVideoId());
        // Uses the type worked out by convertVideoToResponse, so the player sees "series", "movie"
        // or "unknown".
        intent.putExtra("video_type", videoDetailResponse.getType());
        getContext().startActivity(intent);
    }

    /**
     * Copies the fields of a video into a VideoDetailResponse field by field, which lets the
     * player get detail data without a separate details request.
     */
    private VideoDetailResponse convertVideoToResponse(video libraryContent) {
        VideoDetailResponse response = new VideoDetailResponse();
        response.setId(libraryContent.getVideoId());
        response.setTitle(libraryContent.getVideoName());
        response.setDescription(libraryContent.getVideoDescription());
        response.setYear(libraryContent.getVideoRelease());
        response.setPosterUrl(libraryContent.getVideoCover());
        response.setBackgroundUrl(libraryContent.getVideoLandscapeCover());
        response.setVideoParent(libraryContent.getVideoParent());
        response.setVideoQuality(libraryContent.getVideoQuality());
        response.setStatusText(libraryContent.getCompletionStatus());
        response.setSeasons_count(libraryContent.getSeasonCount());
        response.setVideoCasts(libraryContent.getVideoCasts());
        response.setTags(libraryContent.getVideoTags());
        response.setCategories(libraryContent.getCategories());
        // Series is checked first, so a video reporting both flags is typed "series".
        if (libraryContent.isSeries()) response.setType("series");
        else if (libraryContent.isMovie()) response.setType("movie");
        else response.setType("unknown");

        return response;
    }

    private void checkIfLibraryIsEmpty() {
        if (binding == null) return;
        // The empty layout is hidden first, so it stays hidden when any adapter is not set up yet.
        binding.emptyLibraryLayout.setVisibility(View.GONE);
        if (continueWatchingAdapter == null || watchingNowAdapter == null || watchLaterAdapter == null || favoritesAdapter == null || historyAdapter == null)
            return;
        // Example: counts of 0, 0, 2, 0 and 0 total 2, so the scroll view shows and the empty
        // layout hides. Only a total of 0 swaps them.
        int totalItems = continueWatchingAdapter.getItemCount() + watchingNowAdapter.getItemCount() + watchLaterAdapter.getItemCount() + favoritesAdapter.getItemCount() + historyAdapter.getItemCount();
        boolean isEmpty = totalItems == 0;
        binding.libraryScrollView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyLibraryLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The browse button only gets its click handler once the empty layout is shown.
        if (isEmpty)
            binding.browseContentButton.setOnClickListener(v -> MainActivity.openSearchFragment(getContext()));
    }

    private void fetchAllInitialData() {
        if (binding == null) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        fetchDataForType(TYPE_WATCHING_NOW, 1);
        fetchDataForType(TYPE_WATCH_LATER, 1);
        fetchDataForType(TYPE_FAVORITES, 1);
        fetchDataForType(TYPE_HISTORY, 1);
        fetchDataForType(TYPE_CONTINUE_WATCHING, 1);
        // The global progress bar is hidden after 1500 ms whatever the state of the replies. The
        // binding is checked again because the view may be destroyed by then.
        binding.getRoot().postDelayed(() -> {
            if (binding != null) binding.progressBar.setVisibility(View.GONE);
        }, 1500);
    }

    /**
     * Without a token nothing is requested and no loading state changes, so every row keeps what
     * it shows.
     */
    private void fetchDataForType(String type, int page) {
        String token = getUserToken();
        if (token == null) return;
        // Page, loading and last-page state are set before the request goes out, because the
        // observers read them to handle the reply.
        currentPageMap.put(type, page);
        isLoadingMap.put(type, true);
        isLastPageMap.put(type, false);
        setSectionProgressBarVisibility(type, true);
        // Continue watching goes to the home view model with 30 items per page; every other type
        // goes to the library view model.
        if (type.equals(TYPE_CONTINUE_WATCHING)) homeViewModel.fetchContinueWatching(page, 30, token);
        else libraryViewModel.fetchLibraryByType(token, type, page);
    }

    private void loadMoreData(String type) {
        // Example: after page 2 of favorites has loaded, this requests page 3.
        fetchDataForType(type, currentPageMap.getOrDefault(type, 1) + 1);
    }

    private String getUserToken() {
        if (getContext() == null) return null;
        // The token is read from secure settings under "server_token"; it is null when missing or
        // when the fragment is detached.
        return SecureSettingsManager.getInstance(requireContext()).getString("server_token", null);
    }

    /**
     * Continue watching is not mapped here, so the library observer ignores responses of that
     * type.
     */
    private LibraryHorizontalAdapter getAdapterForType(String type) {
        switch (type) {
            case TYPE_WATCHING_NOW:
                return watchingNowAdapter;
            case TYPE_WATCH_LATER:
                return watchLaterAdapter;
            case TYPE_FAVORITES:
                return favoritesAdapter;
            case TYPE_HISTORY:
                return historyAdapter;
            default:
                return null;
        }
    }

    private void setSectionVisibility(String type, boolean isVisible) {
        View sectionView = getSectionViewForType(type);
        if (sectionView != null) sectionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null once the view is destroyed, so callers quietly do nothing for a late reply.
     */
    private View getSectionViewForType(String type) {
        if (binding == null) return null;
        switch (type) {
            case TYPE_CONTINUE_WATCHING:
                return binding.continueWatchingSection;
            case TYPE_WATCHING_NOW:
                return binding.watchingNowSection;
            case TYPE_WATCH_LATER:
                return binding.watchLaterSection;
            case TYPE_FAVORITES:
                return binding.favoritesSection;
            case TYPE_HISTORY:
                return binding.historySection;
            default:
                return null;
        }
    }

    private void setSectionProgressBarVisibility(String type, boolean isVisible) {
        LayoutSectionHeaderBinding header = getHeaderViewForType(type);
        if (header != null) header.sectionProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setAllSectionsProgressBarVisibility(boolean isVisible) {
        setSectionProgressBarVisibility(TYPE_CONTINUE_WATCHING, isVisible);
        setSectionProgressBarVisibility(TYPE_WATCHING_NOW, isVisible);
        setSectionProgressBarVisibility(TYPE_WATCH_LATER, isVisible);
        setSectionProgressBarVisibility(TYPE_FAVORITES, isVisible);
        setSectionProgressBarVisibility(TYPE_HISTORY, isVisible);
    }

    /**
     * Same null rule as getSectionViewForType: no binding or an unknown type gives null, and the
     * spinner calls become no-ops.
     */
    private LayoutSectionHeaderBinding getHeaderViewForType(String type) {
        if (binding == null) return null;
        switch (type) {
            case TYPE_CONTINUE_WATCHING:
                return binding.headerContinueWatching;
            case TYPE_WATCHING_NOW:
                return binding.headerWatchingNow;
            case TYPE_WATCH_LATER:
                return binding.headerWatchLater;
            case TYPE_FAVORITES:
                return binding.headerFavorites;
            case TYPE_HISTORY:
                return binding.headerHistory;
            default:
                return null;
        }
    }

    private void showLoadingDialog() {
        // The check reads as (dialog exists and is showing) or no context. Either case returns, so
        // only one loading dialog is shown at a time.
        if (loadingDialog != null && loadingDialog.isShowing() || getContext() == null) return;
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(dialogView);
        // It cannot be cancelled by the user, so it stays until hideLoadingDialog runs.
        builder.setCancelable(false);
        loadingDialog = builder.create();
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds an episode for the player from a continue-watching video, taking the episode id from
     * the caller. The season number is stored as text from getVideoSeason.
     */
    public static Episode convertVideoToEpisode(video video, int episodeId) {
        Episode episode = new Episode();
        episode.setId(episodeId);
        episode.setTitle(video.getVideoName());
        episode.setEpisodeNumber(video.getEpisode_number());
        episode.setSeason_number(String.valueOf(video.getVideoSeason()));
        episode.setSeasonId(video.getSeason_id());
        episode.setServers(video.getServers());
        return episode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog is dismissed and dropped with the view, so no dialog outlives the
        // screen.
        hideLoadingDialog();
        loadingDialog = null;
        if (binding != null) {
            // Adapters are detached from the RecyclerViews before the binding is released. The
            // observers and delayed tasks check for a null binding before touching views.
            binding.continueWatchingRecyclerView.setAdapter(null);
            binding.watchingNowRecyclerView.setAdapter(null);
            binding.watchLaterRecyclerView.setAdapter(null);
            binding.favoritesRecyclerView.setAdapter(null);
            binding.historyRecyclerView.setAdapter(null);
        }
        binding = null;
    }
}
