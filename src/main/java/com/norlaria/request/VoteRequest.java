/*
 * Vote payload giving a level within a named category for one video. All three values are fixed in
 * the constructor and serialized under their annotated keys.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

public class VoteRequest {
    @SerializedName("video_id")
    private int videoId;

    @SerializedName("category")
    private String category;

    @SerializedName("level")
    private int level;

    public VoteRequest(int videoId, String category, int level) {
        this.videoId = videoId;
        this.category = category;
        this.level = level;
    }
}
