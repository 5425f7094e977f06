/*
 * Request body for adding a video, or a single episode of it, to the user's library under a given
 * type, with the last position and a finished flag. Under Gson's default settings a null episodeId
 * is left out of the JSON.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

public class AddLibraryRequest {
    @SerializedName("video_id") private Integer videoId;
    @SerializedName("episode_id") private Integer episodeId; // Nullable

    private String type;
    @SerializedName("last_duration") private Integer lastDuration;
    @SerializedName("is_finished") private Boolean isFinished;

    public AddLibraryRequest(Integer videoId, Integer episodeId, String type, Integer lastDuration, Boolean isFinished) {
        this.videoId = videoId;
        this.episodeId = episodeId;
        this.type = type;
        this.lastDuration = lastDuration;
        this.isFinished = isFinished;
    }
}
