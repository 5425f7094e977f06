/*
 * Holds the state for the home screen. It runs Retrofit calls through three repositories and
 * publishes each result to a LiveData that the views observe. Each home, grid, search and
 * continue-watching fetch sets the shared loading flag and enqueues a call. The reply then either
 * publishes the body or goes to handleApiError or handleFailure, which write a message to the
 * shared error LiveData. Season episodes follow a separate path: fetchAllEpisodesForSeason chains
 * page requests, appends them into one list, and publishes that list once the last page arrives,
 * using its own loading and error LiveData. Continue-watching fetches and deletes can also hand
 * their outcome to a callback supplied by the caller.
 */
package com.norlaria.ui.home;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.models.Episode;
import com.norlaria.repository.ContentRepository;
import com.norlaria.repository.EpisodeRepository;
import com.norlaria.repository.HomeRepository;
import com.norlaria.response.ContinueVIDEOResponse;
import com.norlaria.response.ContinueWatchingResponse;
import com.norlaria.response.EpisodeResponse;
import com.norlaria.response.HomeResponse;
import com.norlaria.response.SearchByOptionResponse;
import com.norlaria.response.SearchResponses;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends AndroidViewModel {
    private static final String TAG = "HomeViewModel";
    /**
     * Page size sent with the search-by-option request and with the series, movies and episodes
     * grid requests. fetchEpisodePage passes its own literal 12 and does not read this constant.
     */
    private static final int ITEMS_PER_PAGE = 12;

    private final HomeRepository homeRepository;
    private final ContentRepository contentRepository;

    // --- LiveData for different data types ---
    private final MutableLiveData<HomeResponse> homeData = new MutableLiveData<>();
    /**
     * Each grid reply replaces the previous value instead of adding to it. Nothing here joins
     * pages together, so an observer sees only the most recent page.
     */
    private final MutableLiveData<SearchResponses> gridData = new MutableLiveData<>();
    private final MutableLiveData<ContinueWatchingResponse> continueWatchingData = new MutableLiveData<>();
    private final MutableLiveData<ContinueVIDEOResponse> continueVideoData = new MutableLiveData<>();
    private final MutableLiveData<SearchByOptionResponse> searchOptionData = new MutableLiveData<>();

    // --- State/Control LiveData ---
    private final MutableLiveData<String> error = new MutableLiveData<>();
    /**
     * One flag is shared by every home, grid, search and continue-watching fetch. If requests
     * overlap, the first one to finish sets it to false while the others may still be pending.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final EpisodeRepository episodeRepository;

    // --- LiveData for Paginated Data ---
    private final MutableLiveData<List<Episode>> fullEpisodeList = new MutableLiveData<>();
    /**
     * Kept apart from loading and error so the chained season fetch neither reads nor resets the
     * state of the other requests.
     */
    private final MutableLiveData<Boolean> isLoadingFullEpisodeList = new MutableLiveData<>();
    private final MutableLiveData<String> episodeListError = new MutableLiveData<>();
    /**
     * Marks the newest season fetch by object identity. Page callbacks compare their own list to
     * this reference to recognise replies from a fetch that a newer one has replaced.
     */
    private List<Episode> activeEpisodeList;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        // Initialize repositories with application context
        this.homeRepository = new HomeRepository(application.getApplicationContext());
        this.contentRepository = new ContentRepository(application.getApplicationContext());
        this.episodeRepository = new EpisodeRepository(application.getApplicationContext());

    }

    // --- Public Getters for LiveData ---
    public LiveData<HomeResponse> getHomeData() { return homeData; }
    public LiveData<SearchByOptionResponse> getSearchOptionData() { return searchOptionData; }

    public LiveData<SearchResponses> getGridData() { return gridData; }
    public LiveData<ContinueWatchingResponse> getContinueWatchingData() { return continueWatchingData; }
    public LiveData<ContinueVIDEOResponse> getcontinueVideoData() { return continueVideoData; }
    public LiveData<String> getError() { return error; }
    public LiveData<Boolean> isLoading() { return loading; }

    // --- Public Getters for Paginated Data ---
    public LiveData<List<Episode>> getFullEpisodeList() {
        return fullEpisodeList;
    }

    public LiveData<Boolean> getIsLoadingFullEpisodeList() {
        return isLoadingFullEpisodeList;
    }
    public LiveData<String> getEpisodeListError() {
        return episodeListError;
    }


    /**
     * Fetches the home page data (tabs).
     */
    public void fetchHomeData(Boolean isSubscribed) {
        // The flag is cleared later in handleHomeResponse or handleFailure, depending on how the
        // call ends.
        loading.setValue(true);
        homeRepository.getTabs(isSubscribed).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<HomeResponse> call, @NonNull Response<HomeResponse> response) {
                handleHomeResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<HomeResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * Fetches and handles SearchOption data for dynamic categories.
     */
    public void fetchSearchByOption(String optionType, String optionId, String query, int page, boolean isSubscribe) {
        loading.setValue(true);
        Log.d(TAG, "Fetching search data for type: " + optionType + ", page: " + page);

        homeRepository.searchByOption(optionType, optionId, query, ITEMS_PER_PAGE, page, isSubscribe)
                .enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<SearchByOptionResponse> call, @NonNull Response<SearchByOptionResponse> response) {
                        loading.setValue(false);
                        if (response.isSuccessful() && response.body() != null) {
                            // Logs how many videos arrived and counts a null video list as 0.
                            Log.d(TAG, "Successfully loaded " + (response.body().getVideos() != null ? response.body().getVideos().size() : 0) + " videos for page " + page);
                            searchOptionData.setValue(response.body());
                        } else {
                            // On a non-2xx status or an empty body, loading is already false and
                            // only the generic error message is set.
                            handleApiError(response);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SearchByOptionResponse> call, @NonNull Throwable t) {
                        handleFailure(t);
                    }
                });
    }

    public void fetchGridData(String type, int page) {
        loading.setValue(true);
        Call<SearchResponses> call;

        // Select the correct repository call based on the type
        switch (type.toLowerCase()) {
            case "series":
                call = contentRepository.getSeries(page, ITEMS_PER_PAGE);
                break;
            case "movies":
                call = contentRepository.getMovies(page, ITEMS_PER_PAGE);
                break;
            case "episodes":
                call = contentRepository.getEpisodes(page, ITEMS_PER_PAGE);
                break;
            // Any other type sets an error and returns without a network call. loading is reset
            // here because no callback will run to reset it.
            default:
                error.setValue("Unknown category: " + type);
                loading.setValue(false);
                return;
        }

        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<SearchResponses> call, @NonNull Response<SearchResponses> response) {
                handleGridResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<SearchResponses> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * Both delete calls leave loading and error untouched. Their outcome reaches only the callback
     * the caller passes in.
     */
    public void deleteContinueWatchingItem(int id, String token, Callback<Void> callback) {
        contentRepository.deleteCountinuwatching(id, token).enqueue(callback);
    }
    public void deleteAllContinueWatching(String token, Callback<Void> callback) {
        contentRepository.deleteAllContinueWatching(token).enqueue(callback);
    }

    /**
     * A non-null callback receives the response or failure in place of the LiveData.
     * continueWatchingData and error change only when callback is null. loading is cleared on both
     * paths.
     */
    public void fetchContinueWatching(int page, int perPage, String token, Callback<ContinueWatchingResponse> callback) {
        loading.setValue(true);
        contentRepository.getCountinuwatching(page, perPage, token).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ContinueWatchingResponse> call, @NonNull Response<ContinueWatchingResponse> response) {
                loading.setValue(false);

                // Pass the result to the callback provided by the caller
                if (callback != null) {
                    callback.onResponse(call, response);
                } else {
                    // Fallback if no callback is provided
                    if (response.isSuccessful() && response.body() != null) {
                        continueWatchingData.setValue(response.body());
                    } else {
                        handleApiError(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContinueWatchingResponse> call, @NonNull Throwable t) {
                loading.setValue(false);

                // Pass the failure to the callback provided by the caller
                if (callback != null) {
                    callback.onFailure(call, t);
                } else {
                    // Fallback if no callback is provided
                    handleFailure(t);
                }
            }
        });
    }

    /**
     * Sends the same request as the overload above but always publishes a successful body to
     * continueWatchingData.
     */
    public void fetchContinueWatching(int page, int perPage, String token) {
        loading.setValue(true);
        contentRepository.getCountinuwatching(page, perPage, token).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ContinueWatchingResponse> call, @NonNull Response<ContinueWatchingResponse> response) {
                loading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    continueWatchingData.setValue(response.body());
                } else {
                    handleApiError(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContinueWatchingResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * Publishes the continue-watching entry for one video id to continueVideoData, following the
     * same success and error handling as the other fetches.
     */
    public void fetchCountinuwatchingByVideoID(int id, String token) {
        loading.setValue(true);
        contentRepository.getCountinuwatchingByVideoID(id, token).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ContinueVIDEOResponse> call, @NonNull Response<ContinueVIDEOResponse> response) {
                loading.setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    continueVideoData.setValue(response.body());
                } else {
                    handleApiError(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContinueVIDEOResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * Each call starts a fresh list, so two overlapping calls fill separate lists and only the
     * most recently started one is published to fullEpisodeList.
     */
    public void fetchAllEpisodesForSeason(int seasonId) {
        // The flag is set at once on the calling thread, before the first page request is
        // enqueued.
        isLoadingFullEpisodeList.setValue(true);
        // Start fetching from the first page with a new list
        activeEpisodeList = new ArrayList<>();
        fetchEpisodePage(seasonId, 1, activeEpisodeList);
    }

    private void fetchEpisodePage(int seasonId, int page, List<Episode> aggregatedList) {
        // Always requests 12 episodes per page. The last argument is passed as null.
        episodeRepository.getEpisodesForSeason(seasonId, page, 12, null).enqueue(new Callback<EpisodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<EpisodeResponse> call, @NonNull Response<EpisodeResponse> response) {
                // If a newer fetch has replaced activeEpisodeList, this reply belongs to an old
                // chain. It is dropped and no further pages are requested for it.
                if (aggregatedList != activeEpisodeList) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    // Paging follows the server's current_page and pages fields. For example, with
                    // pages = 3, the replies for pages 1 and 2 report a current_page below 3 and
                    // each triggers the next request. The page-3 reply then publishes the items
                    // from all three pages. A page whose data is null adds nothing but still moves
                    // the chain forward.
                    EpisodeResponse episodeResponse = response.body();

                    // 1. Add current page data
                    if (episodeResponse.getData() != null) {
                        aggregatedList.addAll(episodeResponse.getData());
                    }

                    // 2. Check if there are more pages
                    if (episodeResponse.getCurrent_page() < episodeResponse.getPages()) {
                        // More pages exist, fetch the next one recursively
                        fetchEpisodePage(seasonId, page + 1, aggregatedList);
                    } else {
                        // This was the last page, post the complete list
                        fullEpisodeList.postValue(aggregatedList);
                        // Both values are posted with postValue. The list goes out once, after the
                        // last page, and the published object is the same list that was filled.
                        isLoadingFullEpisodeList.postValue(false);
                    }
                } else {
                    // Any unsuccessful page ends the chain. The items gathered so far are not
                    // published, and the message includes only the HTTP status code.
                    episodeListError.postValue("Error fetching episodes: " + response.code());
                    isLoadingFullEpisodeList.postValue(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EpisodeResponse> call, @NonNull Throwable t) {
                if (aggregatedList != activeEpisodeList) {
                    return;
                }
                // A cancelled call ends the chain without an error message, but the loading flag
                // is still cleared.
                if (!call.isCanceled()) {
                    episodeListError.postValue("Network Failure: ");
                }
                isLoadingFullEpisodeList.postValue(false);
            }
        });
    }

    // --- Private Response Handlers ---

    private void handleHomeResponse(Response<HomeResponse> response) {
        loading.setValue(false);
        if (response.isSuccessful() && response.body() != null) {
            Log.d(TAG,""+response.body().getTabs().size());
            homeData.setValue(response.body());
        } else {
            handleApiError(response);
        }
    }

    private void handleGridResponse(Response<SearchResponses> response) {
        loading.setValue(false);
        if (response.isSuccessful() && response.body() != null) {
            Log.d(TAG, "Grid data loaded successfully.");
            gridData.setValue(response.body());
        } else {
            handleApiError(response);
        }
    }

    /**
     * Reads the error body and discards it, then sets a fixed message that carries no status code.
     * It does not touch loading, so each caller clears that flag before calling.
     */
    private void handleApiError(Response<?> response) {
        try {
            // Consume the error body if it exists; its content is not used
            if (response.errorBody() != null) {
                response.errorBody().string();
            }
        } catch (Exception e) {
            // Ignored: a generic message is shown either way
        }
        error.setValue("Error: ");
    }

    /**
     * Retrofit reports transport problems such as a lost connection or a timeout as IOException.
     * These get the no-connection text, and any other throwable gets the generic message.
     */
    private void handleFailure(Throwable t) {
        loading.setValue(false);
        Log.e(TAG, "Network request failed", t);
        if (t instanceof IOException) {
            error.setValue("No Internet Connection");
        } else {
            error.setValue("An error occurred: ");
        }
    }


    // --- Lifecycle Management ---

    @Override
    protected void onCleared() {
        // Resets six of the LiveData values. continueVideoData and the season-episode LiveData are
        // not reset here.
        super.onCleared();

        // Reset cached LiveData values
        homeData.setValue(null);
        gridData.setValue(null);
        continueWatchingData.setValue(null);
        error.setValue(null);
        loading.setValue(null);
        searchOptionData.setValue(null);
    }
    /**
     * activeEpisodeList and isLoadingFullEpisodeList are left as they are, so a season fetch still
     * in flight will post a list again afterwards.
     */
    public void clearFullEpisodeListData() {
        fullEpisodeList.setValue(null);
        episodeListError.setValue(null);
    }

    /**
     * Clears the current error so it is not delivered again.
     */
    public void clearError() {
        // Setting null lets observers tell "no error" apart from a message they have already
        // shown.
        error.setValue(null);
    }

}
