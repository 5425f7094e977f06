/*
 * Exposes comment operations to the screen on top of a CommentRepository built from the
 * application context. fetchComments publishes its outcome through three LiveData values: the last
 * page body, a loading flag and an error message, all observed by the activity. The other
 * operations enqueue their repository call with the caller's callback, so only that caller sees
 * the result and none of the LiveData change.
 */
package com.norlaria.ui.details.comment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.repository.CommentRepository;
import com.norlaria.request.CommentRequest;
import com.norlaria.request.ReportRequest;
import com.norlaria.response.CommentListResponse;
import com.norlaria.response.CommentResponse;
import com.norlaria.response.ToggleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentViewModel extends AndroidViewModel {

    private final CommentRepository repository;
    /**
     * Holds only the most recent successful page; merging pages is left to the observer. LiveData
     * hands this last value to an observer as soon as it subscribes.
     */
    private final MutableLiveData<CommentListResponse> commentsData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Not cleared on success, so the last message stays stored.
     */
    private final MutableLiveData<String> error = new MutableLiveData<>();

    public CommentViewModel(@NonNull Application application) {
        super(application); // تمرير application للـ AndroidViewModel
        repository = new CommentRepository(application.getApplicationContext());
    }

    public LiveData<CommentListResponse> getCommentsData() {
        return commentsData;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<String> getError() {
        return error;
    }

    // ===================== جلب التعليقات =====================
    public void fetchComments(String token, int videoId, int page, int perPage, String sort) {
        // setValue requires the main thread. The activity calls this from the main thread, and
        // Retrofit on Android delivers enqueue callbacks there as well.
        loading.setValue(true);

        Call<CommentListResponse> call = repository.getCommentsByVideo(token, videoId, page, perPage, sort);
        call.enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                loading.setValue(false);

                if (response.isSuccessful() && response.body() != null) {
                    commentsData.setValue(response.body());
                } else {
                    // An HTTP error gives a message such as "Error 404: Not Found"; the body is
                    // not read.
                    error.setValue("Error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                loading.setValue(false);
                error.setValue("Network error: " + t.getMessage());
            }
        });
    }

    // ===================== إضافة تعليق =====================
    public void addComment(String token, CommentRequest request, Callback<CommentResponse> callback) {
        // The callback is passed straight through, and loading and error are not touched.
        repository.addComment(token, request).enqueue(callback);
    }

    // ===================== الإعجاب بتعليق =====================
    public void toggleLikeComment(String token, int commentId, Callback<ToggleResponse> callback) {
        repository.toggleLikeComment(token, commentId).enqueue(callback);
    }

    // ===================== الإبلاغ عن تعليق =====================
    public void reportComment(String token, int commentId, ReportRequest request, Callback<ToggleResponse> callback) {
        // The same pass-through pattern: the result reaches only the given callback.
        repository.reportComment(token, commentId, request).enqueue(callback);
    }


    public void deleteComment(String userToken, int id, Callback<Void> callback) {
        repository.deleteComment(userToken, id).enqueue(callback);
    }


    public void editComment(String userToken, int id, CommentRequest request, Callback<CommentResponse> callback) {
        repository.updateComment(userToken, id, request).enqueue(callback);
    }
}
