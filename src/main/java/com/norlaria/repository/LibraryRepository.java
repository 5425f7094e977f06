/*
 * Maps library actions to Retrofit calls on ApiService: paged listing, listing by type, toggling,
 * checking and deleting items, plus toggletawsia and checkRecommendation for a video. Every method
 * adds the "Bearer " prefix to the token and returns the Call unsent.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.response.LibraryResponse;
import com.norlaria.response.ToggleResponse;
import com.norlaria.response.UserLibraryCheckResponse;
import com.norlaria.response.recommendationsResponse;

import retrofit2.Call;

public class LibraryRepository {
    private final ApiService apiService;

    public LibraryRepository(Context context) {
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    // Get all library items with pagination
    public Call<LibraryResponse> getLibrary(String token, int page) {
        // page is forwarded as given; no lower bound is checked here.
        return apiService.getLibrary("Bearer " + token, page);
    }

    // Get library items filtered by type
    public Call<LibraryResponse> getLibraryByType(String token, String type, int page) {
        return apiService.getLibraryByType("Bearer " + token, type, page);
    }

    /**
     * The toggle and check calls take the video id as a String, while deleteLibraryItem takes an
     * int id, so callers must convert to match.
     */
    public Call<ToggleResponse> toggleLibrary(String token, String type, String videoid) {
        return apiService.toggleLibrary("Bearer " + token, type, videoid);
    }

    public Call<UserLibraryCheckResponse> checkLibrary(String token, String videoid) {
        return apiService.checkLibrary("Bearer " + token, videoid);
    }

    public Call<Void> deleteLibraryItem(String token, int seenId) {
        return apiService.deleteLibraryItem("Bearer " + token, seenId);
    }

    public Call<ToggleResponse> toggletawsia(String token, String videoid) {
        return apiService.toggletawsia("Bearer " + token, videoid);
    }
    
    public Call<recommendationsResponse> checkRecommendation(String token, String videoid) {
        return apiService.checkRecommendation("Bearer " + token, videoid);
    }
}
