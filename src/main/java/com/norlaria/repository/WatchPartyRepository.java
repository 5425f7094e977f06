/*
 * Forwards watch party operations to an injected ApiService, prefixing the token with "Bearer " on
 * every call. It covers user search, creating, joining, inviting, listing, leaving and destroying
 * rooms. Each method returns an unexecuted Call for the caller to run.
 */
package com.norlaria.repository;

import com.norlaria.network.ApiService;
import com.norlaria.request.WatchPartyCreateRequest;
import com.norlaria.request.WatchPartyInviteRequest;
import com.norlaria.response.WatchPartyResponses;

import java.util.List;

import retrofit2.Call;

public class WatchPartyRepository {
    private final ApiService apiService;

    /**
     * The service is injected, so the caller decides which Retrofit client backs these calls.
     */
    public WatchPartyRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public Call<WatchPartyResponses.UserSearchResponse> searchUsers(String token, String search) {
        return apiService.searchUsersToInvite("Bearer " + token, search);
    }

    public Call<WatchPartyResponses.CreateResponse> createRoom(String token, WatchPartyCreateRequest request) {
        return apiService.createWatchParty("Bearer " + token, request);
    }

    public Call<WatchPartyResponses.JoinResponse> joinRoom(String token, String code) {
        return apiService.joinWatchParty("Bearer " + token, code);
    }

    public Call<WatchPartyResponses.BaseResponse> inviteMore(String token, String room_code, String location, int id_location, List<Integer> user_ids) {
        // Bundles the room code, location, location id and invited user ids into one request body.
        WatchPartyInviteRequest request = new WatchPartyInviteRequest(room_code, location, id_location, user_ids);
        return apiService.inviteMoreUsers("Bearer " + token, request);
    }

    public Call<WatchPartyResponses.RoomsListResponse> getMyRooms(String token) {
        return apiService.getMyRooms("Bearer " + token);
    }

    /**
     * Leaving and destroying both return Call<Void>, so only the HTTP status tells the caller
     * whether they succeeded.
     */
    public Call<Void> leaveRoom(String token, int id) {
        return apiService.leaveWatchParty("Bearer " + token, id);
    }

    public Call<Void> destroyRoom(String token, int id) {
        return apiService.destroyWatchParty("Bearer " + token, id);
    }
}
