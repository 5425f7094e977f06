/*
 * Invites more users to an existing watch-party room, identified by its room code. The video id is
 * a primitive int, so it is always sent, unlike the boxed ids in the create request.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WatchPartyInviteRequest {
    @SerializedName("room_code") public String roomCode;
    @SerializedName("video_title") public String videoTitle;
    @SerializedName("video_id") public int videoId;
    @SerializedName("invited_users") public List<Integer> invitedUsers;

    public WatchPartyInviteRequest(String roomCode, String videoTitle, int videoId, List<Integer> invitedUsers) {
        this.roomCode = roomCode;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.invitedUsers = invitedUsers;
    }
}
