package com.norlaria.network;

import com.norlaria.models.Plan;
import com.norlaria.models.RedeemOptionsResponse;
import com.norlaria.models.ReviewStats;
import com.norlaria.models.SubscriptionStatus;
import com.norlaria.models.User;
import com.norlaria.request.CommentRequest;
import com.norlaria.request.GoogleLoginRequest;
import com.norlaria.request.LoginRequest;
import com.norlaria.request.One2AuthLoginRequest;
import com.norlaria.request.ReadNotificationRequest;
import com.norlaria.request.RegisterRequest;
import com.norlaria.request.ReportRequest;
import com.norlaria.request.ReviewRequest;
import com.norlaria.request.TraceRequest;
import com.norlaria.request.UpdateRequest;
import com.norlaria.request.VoteRequest;
import com.norlaria.request.WatchPartyCreateRequest;
import com.norlaria.request.WatchPartyInviteRequest;
import com.norlaria.request.WatchProgressRequest;
import com.norlaria.request.WriteReviewRequest;
import com.norlaria.response.ClaimRewardResponse;
import com.norlaria.response.CommentListResponse;
import com.norlaria.response.CommentResponse;
import com.norlaria.response.ContinueVIDEOResponse;
import com.norlaria.response.ContinueWatchingResponse;
import com.norlaria.response.DownloadLimitResponse;
import com.norlaria.response.EpisodeResponse;
import com.norlaria.response.HomeResponse;
import com.norlaria.response.LibraryResponse;
import com.norlaria.response.LoginResponse;
import com.norlaria.response.NotificationResponse;
import com.norlaria.response.OAuthResponse;
import com.norlaria.response.PreparePaymentResponse;
import com.norlaria.response.QuestListResponse;
import com.norlaria.response.RedeemResponse;
import com.norlaria.response.RegisterResponse;
import com.norlaria.response.ReviewListResponse;
import com.norlaria.response.SearchByOptionResponse;
import com.norlaria.response.SearchResponses;
import com.norlaria.response.SeasonServersResponse;
import com.norlaria.response.ServerResponse;
import com.norlaria.response.SyncResponse;
import com.norlaria.response.ToggleResponse;
import com.norlaria.response.TraceResponse;
import com.norlaria.response.UpdateResponse;
import com.norlaria.response.UserLibraryCheckResponse;
import com.norlaria.response.UserStatsResponse;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.response.VoteResponse;
import com.norlaria.response.WatchPartyResponses;
import com.norlaria.response.recommendationsResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("/api/subscriptions/plans")
    Call<List<Plan>> getPlans(
            @Header("Authorization") String token
    );

    // 1. إلغاء الاشتراك
    @POST("/api/subscriptions/cancel")
    Call<ResponseBody> cancelSubscription(@Header("Authorization") String token);

    // التحقق من الاشتراك عبر رابط كامل
    @GET
    Call<ResponseBody> checkSubscription(@Url String url, @Header("Authorization") String token);

    @POST("/api/watch-parties/create")
    Call<WatchPartyResponses.CreateResponse> createWatchParty(
            @Header("Authorization") String token,
            @Body WatchPartyCreateRequest requestBody
    );

    @GET("/api/watch-parties/myrooms")
    Call<WatchPartyResponses.RoomsListResponse> getMyRooms(@Header("Authorization") String token);

    @POST("/api/watch-parties/join/{code}")
    Call<WatchPartyResponses.JoinResponse> joinWatchParty(
            @Header("Authorization") String token,
            @Path("code") String code
    );

    @POST("/api/watch-parties/leave/{id}")
    Call<Void> leaveWatchParty(
            @Header("Authorization") String token,
            @Path("id") int id
    );

    @DELETE("/api/watch-parties/room/{id}")
    Call<Void> destroyWatchParty(
            @Header("Authorization") String token, // إرسال التوكن نصاً (Raw)
            @Path("id") int id
    );

    @GET("/api/watch-parties/search-users")
    Call<WatchPartyResponses.UserSearchResponse> searchUsersToInvite(
            @Header("Authorization") String token,
            @Query("query") String query
    );

    @POST("/api/watch-parties/invite-more")
    Call<WatchPartyResponses.BaseResponse> inviteMoreUsers(
            @Header("Authorization") String token,
            @Body WatchPartyInviteRequest requestBody
    );
    /**
     * @GET هو نوع الطلب (نستخدمه لجلب البيانات).
     * '@Url' يسمح لنا بإرسال رابط كامل ديناميكي لهذه الدالة مباشرة.
     * Call<ResponseBody> تعني: سأرسل رابط وأعتمد على الإرجاع كنص (String) لتحليله يدوياً.
     */
    @GET
    Call<ResponseBody> fetchServerInfo(@Url String url);

    @FormUrlEncoded
    @POST("api/v1/mobile/token")
    Call<OAuthResponse> exchangeToken(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("redirect_uri") String redirectUri,
            @Field("code") String code
    );

    @POST("api/one2authLogin")
    Call<LoginResponse> one2authBackendLogin(@Body One2AuthLoginRequest request);

    // 2. تجديد خطة الاشتراك (Subscription/Package Renewal)
    @FormUrlEncoded
    @POST("/api/subscriptions/prepare")
    Call<PreparePaymentResponse> preparePayment(@Field("plan_id") int planId, @Header("Authorization") String token);

    @FormUrlEncoded
    @POST("/api/subscriptions")
    Call<ResponseBody> createSubscription(
            @Field("plan_id") int planId,
            @Field("payment_method_id") int paymentMethodId,
            @Field("transaction_id") String transactionId,
            @Header("Authorization") String token
    );

    // 1. التحقق من الحد اليومي للتحميل
    // يُرجع الحد المتبقي للتحميل
    @FormUrlEncoded
    @POST("/api/subscriptions/check-download")
    Call<DownloadLimitResponse> checkDownloadLimit(
            @Header("Authorization") String token,
            @Field("episode_id") int episodeId,
            @Field("video_id") int videoId
    );


    // 3. جلب حالة الاشتراك (Check Pro Subscription Status)
    @GET("/api/subscriptions/status")
    Call<SubscriptionStatus> getSubscriptionStatus(@Header("Authorization") String token);

    @POST("/api/logout")
    Call<Void> logout(@Header("Authorization") String token);


    //مكتبه
    @GET("api/library")
    Call<LibraryResponse> getLibrary(@Header("Authorization") String token, @Query("page") int page);
    @GET("api/library/type/{type}")
    Call<LibraryResponse> getLibraryByType(@Header("Authorization") String token, @Path("type") String type, @Query("page") int page);
    @GET("api/library/check")
    Call<UserLibraryCheckResponse> checkLibrary(@Header("Authorization") String token, @Query("video_id") String videoId);
    @GET("api/library/recommendations/check")
    Call<recommendationsResponse> checkRecommendation(@Header("Authorization") String token, @Query("video_id") String videoId);
    @POST("api/library/toggle/{type}")
    Call<ToggleResponse> toggleLibrary(@Header("Authorization") String token, @Path("type") String type, @Query("video_id") String videoId);
    @GET("api/library/recommendations/toggle")
    Call<ToggleResponse> toggletawsia(@Header("Authorization") String token, @Query("video_id") String videoId);
    @DELETE("api/library/{id}")
    Call<Void> deleteLibraryItem(@Header("Authorization") String token, @Path("id") int id);
    
    //الإشعارات
    @GET("api/notifications")
    Call<NotificationResponse> getNotifications(@Header("Authorization") String token,@Query("page") int page);
    @GET("api/notifications/count")
    Call<NotificationResponse> getUnreadCount(@Header("Authorization") String token);
    @POST("api/notifications/read")
    Call<Void> markOneRead(@Header("Authorization") String token, @Body ReadNotificationRequest request);
    @POST("api/notifications/read")
    Call<Void> markAllRead(@Header("Authorization") String token);


    //التعليقات والمراجعات
    @POST("api/comments")
    Call<CommentResponse> addComment(@Header("Authorization") String token, @Body CommentRequest request);
    @PUT("api/comments/{commentId}")
    Call<CommentResponse> updateComment(@Header("Authorization") String token, @Path("commentId") int id, @Body CommentRequest request);
    @DELETE("api/comments/{id}")
    Call<Void> deleteComment(@Header("Authorization") String token, @Path("id") int id);
    @POST("api/comments/{commentId}/report")
    Call<ToggleResponse> reportComment(@Header("Authorization") String token, @Path("commentId") int id, @Body ReportRequest request);
    @POST("api/comments/{commentId}/toggle-like")
    Call<ToggleResponse> toggleLikeComment(@Header("Authorization") String token, @Path("commentId") int id);
    @GET("/api/reviews/{videoId}")
    Call<ReviewListResponse> getReviews(@Header("Authorization") String token, @Path("videoId") int videoId, @Query("page") int page, @Query("sort") String sort);
    @GET("api/v1/mobile/me")
    Call<User> getUserProfile(@Header("Authorization") String token);
    @POST("/api/user/update")
    Call<UpdateResponse> updateUser(@Header("Authorization") String token, @Body UpdateRequest request);
    @POST("/api/reviews")
    Call<ResponseBody> addReview(
            @Header("Authorization") String token,
            @Body WriteReviewRequest request
    );
    @DELETE("/api/reviews/{id}")
    Call<Void> deleteReview(@Header("Authorization") String token, @Path("id") int id);
    @POST("/api/reviews/{id}/like")
    Call<ToggleResponse> likeReview(@Header("Authorization") String token, @Path("id") int id);
    @POST("api/watchlater/sync")
    Call<SyncResponse> syncWatchProgress(@Header("Authorization") String token, @Body List<WatchProgressRequest> requests);

    //تقييم النجوم
    @GET("/api/video/{id}/rating-stats")
    Call<ReviewStats> getVideoRatingStats(@Path("id") int videoId);
    @POST("/api/video/rate")
    Call<ResponseBody> submitReview(@Header("Authorization") String token, @Body ReviewRequest reviewRequest);

    @POST("api/content-rating/vote")
    Call<VoteResponse> castVote(@Header("Authorization") String token, @Body VoteRequest request);

    //الصفحة الرئيسية
    @GET("/api/tabs")
    Call<HomeResponse> getTabs(@Query("all") boolean fetchAll);
    @GET("/api/searchByOption")
    Call<SearchByOptionResponse> searchByOption(
            @Query("type") String type,
            @Query("query") String query,
            @Query("options") String options,
            @Query("per_page") Integer perPage,
            @Query("page") Integer page,
            @Query("subscription_user") Boolean subscriptionUser
    );
    @GET("/api/search")
    Call<SearchResponses> searchVideos(
            @Query("categories[]") List<String> categories,
            @Query("query") String query,
            @Query("language") String language,
            @Query("media") String media,
            @Query("status") String status,
            @Query("premium") String premium,
            @Query("per_page") Integer perPage,
            @Query("page") Integer page,
            @Query("gener") String gener,
            @Query("sort") String sort,
            @Query("year") String year
    );
    @GET("/api/movies")
    Call<SearchResponses> getMovies(
            @Query("page") int page,
            @Query("per_page") int per_page);
    @GET("/api/series")
    Call<SearchResponses> getSeries(
            @Query("page") int page,
            @Query("per_page") int per_page);
    @GET("/api/episodes/{seasonId}")
    Call<EpisodeResponse> getEpisodesForSeason(
            @Path("seasonId") int seasonId,
            @Query("page") int page,
            @Query("per_page") int per_page,
            @Query("q") String keyword);
    @GET("/api/episodes")
    Call<SearchResponses> getEpisodes(
            @Query("page") int page,
            @Query("per_page") int per_page);
    @GET("/api/video/{id}")
    Call<VideoDetailResponse> getVideoDetails(
            @Path("id") int videoId, @Header("Authorization") String token);

    @GET("/api/seasons/{id}/servers")
        Call<SeasonServersResponse> getAllSeasonServers(
            @Path("id") int seasonId
    );
    @GET("/api/episodes/{id}/servers")
    Call<ServerResponse> getEpisodeServers(
            @Path("id") int episodeId
    );

    //متابعة المشاهدة

    @GET("/api/watchlater")
    Call<ContinueWatchingResponse> getCountinuwatching(
            @Header("Authorization") String token,
            @Query("page") int page,
            @Query("per_page") int per_page);
    @GET("/api/watchlater/{videoId}")
    Call<ContinueVIDEOResponse> getCountinuwatchingByVideoID(
            @Header("Authorization") String token,
            @Path("videoId") int videoId);
    @DELETE("api/watchlater/{id}")
    Call<Void> deleteCountinuwatching(@Header("Authorization") String token, @Path("id") int id);
    @POST("api/watchlater/all")
    Call<Void> deleteAllContinueWatching(@Header("Authorization") String token);
    

    // تسجيل الدخول
    @POST("/api/google-login")
    Call<LoginResponse> googleLogin(@Body GoogleLoginRequest request);
    @POST("/api/login")
    Call<LoginResponse> login(@Body LoginRequest request);
    @POST("/api/register")
    Call<RegisterResponse> registerUser(@Body RegisterRequest registerRequest);
    @POST("api/v1/mobile/logout")
    Call<Void> revokeToken(@Header("Authorization") String token);


    //التعليقات

    @GET("api/comments/video/{videoId}")
    Call<CommentListResponse> getCommentsByVideo(
            @Header("Authorization") String token,
            @Path("videoId") int videoId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort
    );


    @GET("/api/gamification/redeem-options")
    Call<RedeemOptionsResponse> getRedeemOptions(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("/api/gamification/redeem")
    Call<RedeemResponse> redeemCoins(
            @Header("Authorization") String token,
            @Field("option") String option
    );

    @FormUrlEncoded // ضروري للإرسال كـ Form Data
    @POST("/api/quests/claim")
    Call<ClaimRewardResponse> claimQuestReward(
            @Header("Authorization") String token,
            @Field("progress_id") int progressId
    );

    @GET("/api/quests")
    Call<QuestListResponse> getDailyQuests(@Header("Authorization") String token);

    @GET("/api/user/stats")
    Call<UserStatsResponse> getUserStats(@Header("Authorization") String token);


    //تتبع النشاط
    @POST("/api/trace/activity")
    Call<TraceResponse> trackActivity(@Header("Authorization") String token, @Body TraceRequest request);

}
