/*
 * Forwards review listing, writing, liking and deleting to an ApiService built from the shared
 * Retrofit client. Every call is returned unexecuted. Only getReviews accepts a missing token; the
 * other methods always send "Bearer " plus the token.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.WriteReviewRequest;
import com.norlaria.response.ReviewListResponse;
import com.norlaria.response.ToggleResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ReviewsRepository {
    private final ApiService apiService;

    public ReviewsRepository(Context context) {
        this.apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<ReviewListResponse> getReviews(String token, int videoId, int page, String sort) {
        // A null token gives a null header value rather than the string "Bearer null", which lets
        // the listing be requested without a login.
        String authHeader = token != null ? "Bearer " + token : null;
        return apiService.getReviews(authHeader, videoId, page, sort);
    }

    public Call<ResponseBody> addReview(String token, int videoId, float rating, String title, String body, boolean containsSpoiler) {
        // rating is a float, unlike the integer category scores used by RatingRepository.
        WriteReviewRequest request = new WriteReviewRequest(videoId, rating, title, body, containsSpoiler);
        return apiService.addReview("Bearer " + token, request);
    }

    public Call<ToggleResponse> likeReview(String token, int reviewId) {
        return apiService.likeReview("Bearer " + token, reviewId);
    }

    /**
     * Call<Void> discards any response body, so callers can only check status and success.
     */
    public Call<Void> deleteReview(String token, int reviewId) {
        return apiService.deleteReview("Bearer " + token, reviewId);
    }
}
