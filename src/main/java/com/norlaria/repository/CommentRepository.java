/*
 * Turns comment actions into Retrofit calls on ApiService, each passing the raw token with a
 * "Bearer " prefix as the authorization argument. Nothing is sent here; callers run the returned
 * Call with execute or enqueue.
 */
package com.norlaria.repository;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.request.CommentRequest;
import com.norlaria.request.ReportRequest;
import com.norlaria.response.CommentListResponse;
import com.norlaria.response.CommentResponse;
import com.norlaria.response.ToggleResponse;

import retrofit2.Call;

public class CommentRepository {
    private final ApiService apiService;

    public CommentRepository(Context context) {
        // The service is created from the Retrofit instance ApiClient returns for this context.
        apiService = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    public Call<CommentResponse> addComment(String token, CommentRequest request) {
        return apiService.addComment("Bearer " + token, request);
    }

    public Call<CommentResponse> updateComment(String token, int commentId,
                                               CommentRequest request) {
        return apiService.updateComment("Bearer " + token, commentId, request);
    }

    public Call<Void> deleteComment(String token, int commentId) {
        return apiService.deleteComment("Bearer " + token, commentId);
    }

    public Call<ToggleResponse> toggleLikeComment(String token,int commetId) {
        return apiService.toggleLikeComment("Bearer " + token, commetId);
    }

    public Call<ToggleResponse> reportComment(String token,int commetId, ReportRequest request) {
        return apiService.reportComment("Bearer " + token, commetId,request);
    }

    /**
     * Page, page size and sort are passed through as given, with no checks in this class.
     */
    public Call<CommentListResponse> getCommentsByVideo(String token, int videoId, int page, int perPage, String sort) {
        return apiService.getCommentsByVideo("Bearer " + token, videoId, page, perPage, sort);
    }



}
