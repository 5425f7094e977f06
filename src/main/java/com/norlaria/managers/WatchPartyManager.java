/*
 * Wraps WatchPartyRepository so that screens can start watch-party requests without handling the
 * token. Each wrapper reads the stored server token from SecureSettingsManager and enqueues the
 * repository call with the caller's Retrofit callback. One shared instance keeps the application
 * context and a repository built on an ApiService from ApiClient.
 */
package com.norlaria.managers;

import android.content.Context;

import com.norlaria.network.ApiClient;
import com.norlaria.network.ApiService;
import com.norlaria.repository.WatchPartyRepository;
import com.norlaria.response.WatchPartyResponses;

import java.util.List;

import retrofit2.Callback;

public class WatchPartyManager {
    private static WatchPartyManager instance;
    private final WatchPartyRepository repository;
    private final Context context;

    private WatchPartyManager(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new WatchPartyRepository(ApiClient.getRetrofit(this.context).create(ApiService.class));
    }

    public static synchronized WatchPartyManager getInstance(Context context) {
        if (instance == null) {
            instance = new WatchPartyManager(context);
        }
        return instance;
    }

    public String getUserToken() {
        // The token is returned as stored, with no Bearer prefix added, or null if none is saved.
        return SecureSettingsManager.getInstance(context).getString("server_token", null);
    }

    public String getUserID() {
        // A missing user_id reads as 0, so this returns "0" rather than null.
        return String.valueOf(SecureSettingsManager.getInstance(context).getInt("user_id", 0));
    }

    public WatchPartyRepository getRepository() {
        // Used for requests made directly on the repository, where the caller supplies the token
        // itself.
        return repository;
    }

    // === ميثودات مختصرة توفر عليك حشر التوكن في الأكتيفيتيز ===

    public void search(String query, Callback<WatchPartyResponses.UserSearchResponse> callback) {
        String token = getUserToken();
        // Without a stored token the request is not sent and the callback is never invoked, so the
        // caller gets no response at all; the same holds for every wrapper below.
        if (token != null) repository.searchUsers(token, query).enqueue(callback);
    }

    public void join(String code, Callback<WatchPartyResponses.JoinResponse> callback) {
        String token = getUserToken();
        if (token != null) repository.joinRoom(token, code).enqueue(callback);
    }

    public void getMyRooms(Callback<WatchPartyResponses.RoomsListResponse> callback) {
        String token = getUserToken();
        if (token != null) repository.getMyRooms(token).enqueue(callback);
    }

    // ميثود الدعوة
    public void inviteMembers(String roomCode, String title, int videoId, List<Integer> userIds, Callback<WatchPartyResponses.BaseResponse> callback) {
        String token = getUserToken();
        if (token != null) repository.inviteMore(token, roomCode, title, videoId, userIds).enqueue(callback);
    }

    // ميثود الخروج والإغلاق
    public void leaveRoom(int partyId, Callback<Void> callback) {
        String token = getUserToken();
        if (token != null) repository.leaveRoom(token, partyId).enqueue(callback);
    }

    public void destroyRoom(int partyId, Callback<Void> callback) {
        String token = getUserToken();
        if (token != null) repository.destroyRoom(token, partyId).enqueue(callback);
    }
}
