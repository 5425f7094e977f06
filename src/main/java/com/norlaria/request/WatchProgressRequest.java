/*
 * Progress report for a video or one of its episodes: the last position reached, the total length
 * and whether playback reached the end.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

public class WatchProgressRequest {
    /**
     * Both ids are boxed and may be null, while the durations and the finished flag are primitives
     * and are always serialized.
     */
    @SerializedName("video_id") private Integer videoId;
    @SerializedName("episode_id") private Integer episodeId;
    @SerializedName("last_duration") private long lastDuration;
    @SerializedName("total_duration") private long totalDuration; // Durasi total film
    @SerializedName("is_finished") private boolean isFinished; // Status tamat/belum

    public WatchProgressRequest(Integer videoId, Integer episodeId, long lastDuration, long totalDuration, boolean isFinished) {
        this.videoId = videoId;
        this.episodeId = episodeId;
        this.lastDuration = lastDuration;
        this.totalDuration = totalDuration;
        this.isFinished = isFinished;
    }
}
