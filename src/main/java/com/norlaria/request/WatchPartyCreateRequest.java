/*
 * Body sent when creating a watch-party room: the video or episode, its URL and title, a type, and
 * the user ids to invite. The fields are public and the list is stored by reference, so changes
 * made to it before serialization are sent too.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Body Request saat Bikin Room

public class WatchPartyCreateRequest {
    @SerializedName("video_id") public Integer videoId;
    @SerializedName("episode_id") public Integer episodeId;
    @SerializedName("video_url") public String videoUrl;
    @SerializedName("video_title") public String videoTitle;
    @SerializedName("type") public String type;
    @SerializedName("invited_users") public List<Integer> invitedUsers;

    public WatchPartyCreateRequest(Integer videoId, Integer episodeId, String videoUrl, String videoTitle, String type, List<Integer> invitedUsers) {
        this.videoId = videoId;
        this.episodeId = episodeId;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.type = type;
        this.invitedUsers = invitedUsers;
    }
}
