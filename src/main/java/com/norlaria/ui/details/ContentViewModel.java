/*
 * Loads one title's details, a season's episodes page by page, and an episode's server list, and
 * publishes each result to observers through its own LiveData, with failures also reported as text
 * on a shared error stream. Each fetch wraps its Retrofit call with track before enqueueing it,
 * and the callback drops it from activeCalls when it finishes. cancelAllCalls, which also runs
 * when the ViewModel is cleared, cancels whatever is still in flight. Cancelled calls publish
 * nothing, so tearing down does not push failures to observers.
 */
package com.norlaria.ui.details;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.repository.EpisodeRepository;
import com.norlaria.repository.VideoRepository;
import com.norlaria.response.EpisodeResponse;
import com.norlaria.response.ServerResponse;
import com.norlaria.response.VideoDetailResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Content details, a season's episodes and an episode's servers for the content screens. Scoped to
 * the activity; the pages of HolderActivity share one instance per content id. A null video or
 * episode value means the request failed.
 */
public class ContentViewModel extends AndroidViewModel {

    // The episodes page asks for the next page once 20 rows are loaded, so a page holds 20.
    private static final int EPISODES_PER_PAGE = 20;

    /**
     * Built from the application context in the constructor, so the repositories never hold an
     * activity, even though this ViewModel outlives configuration changes.
     */
    private final VideoRepository videoRepository;
    private final EpisodeRepository episodeRepository;

    /**
     * Written with setValue, which must run on the main thread; Retrofit on Android delivers
     * enqueue callbacks there. A null value is a real state that observers must handle.
     */
    private final MutableLiveData<VideoDetailResponse> videoData = new MutableLiveData<>();
    private final MutableLiveData<EpisodeResponse> episodeData = new MutableLiveData<>();
    /**
     * Never set to null: unlike the other two streams, a failed server request leaves the last
     * server list in place and only posts to error.
     */
    private final MutableLiveData<ServerResponse> serverData = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    /**
     * Holds the calls that are queued and not yet answered. Each callback removes its own call, so
     * after every reply arrives the list is empty.
     */
    private final List<Call<?>> activeCalls = new ArrayList<>();

    public ContentViewModel(@NonNull Application application) {
        super(application);
        // The application context is passed on even though the Application itself is a Context.
        Context context = application.getApplicationContext();
        videoRepository = new VideoRepository(context);
        episodeRepository = new EpisodeRepository(context);
    }

    public LiveData<VideoDetailResponse> getVideoData() { return videoData; }
    public LiveData<EpisodeResponse> getEpisodeData() { return episodeData; }
    public LiveData<ServerResponse> getServerData() { return serverData; }
    public LiveData<String> getError() { return error; }

    public void fetchVideoDetails(int contentId, String token) {
        // track adds the call to activeCalls before enqueue, so a cancelAllCalls issued right
        // after this line still reaches it.
        Call<VideoDetailResponse> call = track(videoRepository.getVideoDetails(contentId, token));
        call.enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoDetailResponse> call, @NonNull Response<VideoDetailResponse> response) {
                activeCalls.remove(call);
                if (response.isSuccessful() && response.body() != null) {
                    videoData.setValue(response.body());
                } else {
                    videoData.setValue(null);
                    // Combines the HTTP status code with the response's reason message, for
                    // example "Error 500: " followed by that message.
                    error.setValue("Error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoDetailResponse> call, @NonNull Throwable t) {
                activeCalls.remove(call);
                // cancelAllCalls makes Retrofit report the cancelled call here. Returning early
                // keeps teardown from showing an empty state or an error message.
                if (call.isCanceled()) return;
                videoData.setValue(null);
                error.setValue("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * The reply carries the page that was asked for, so observers can tell a first page (which
     * replaces the list) from a later one (which is appended).
     */
    public void fetchEpisodesFromSeason(int seasonId, int page, String query) {
        // Every page is requested with EPISODES_PER_PAGE rows. The query is passed through
        // unchanged to filter the season's episodes.
        Call<EpisodeResponse> call = track(episodeRepository.getEpisodesForSeason(seasonId, page, EPISODES_PER_PAGE, query));
        call.enqueue(new Callback<EpisodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<EpisodeResponse> call, @NonNull Response<EpisodeResponse> response) {
                activeCalls.remove(call);
                if (response.isSuccessful() && response.body() != null) {
                    EpisodeResponse result = response.body();
                    // The page comes from the captured method argument, not from the response. A
                    // reply to a request for page 2 is stamped 2 even if an earlier request's
                    // reply arrives later.
                    result.setRequestedPage(page);
                    episodeData.setValue(result);
                } else {
                    episodeData.setValue(null);
                    error.setValue("Error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<EpisodeResponse> call, @NonNull Throwable t) {
                activeCalls.remove(call);
                if (call.isCanceled()) return;
                episodeData.setValue(null);
                error.setValue("Network error: " + t.getMessage());
            }
        });
    }

    public void fetchEpisodeServers(int episodeId) {
        Call<ServerResponse> call = track(getServerCall(episodeId));
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                activeCalls.remove(call);
                if (response.isSuccessful() && response.body() != null) {
                    serverData.setValue(response.body());
                } else {
                    // Only the error stream is updated here, so observers of serverData see no
                    // change on failure.
                    error.setValue("Error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                activeCalls.remove(call);
                if (call.isCanceled()) return;
                error.setValue("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * A fresh, unqueued call; the caller executes it (SeasonBatchLoader runs it on its own thread).
     */
    public Call<ServerResponse> getServerCall(int episodeId) {
        // This call is not tracked, so cancelAllCalls and onCleared do not cancel it.
        return episodeRepository.getEpisodeServers(episodeId);
    }

    public void cancelAllCalls() {
        // Cancels a copy of the list, so callbacks that remove their call from activeCalls during
        // cancellation do not change the list being looped over.
        for (Call<?> call : new ArrayList<>(activeCalls)) call.cancel();
        activeCalls.clear();
    }

    private <T> Call<T> track(Call<T> call) {
        activeCalls.add(call);
        return call;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when the owning activity's ViewModelStore is cleared, so late replies for this
        // instance are cancelled rather than delivered.
        cancelAllCalls();
    }
}
