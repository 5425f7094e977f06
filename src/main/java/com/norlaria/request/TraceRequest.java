/*
 * Analytics event payload recording where in the app something happened and, for playback, the
 * position within a video or episode.
 */
package com.norlaria.request;

import com.google.gson.annotations.SerializedName;

public class TraceRequest {
    @SerializedName("event_type") private String eventType;
    @SerializedName("app_name") private String appName;
    @SerializedName("page_name") private String pageName;
    @SerializedName("video_id") private Integer videoId; // null jika <= 0
    @SerializedName("episode_id") private Integer episodeId; // null jika <= 0
    @SerializedName("position") private long position; // Durasi saat ini
    @SerializedName("total_duration") private long totalDuration; // Durasi film total
    @SerializedName("duration") private long duration;

    /**
     * Ids of zero or less become null. For example, videoId 0 with episodeId 15 sends episode_id
     * 15 and, under Gson's default settings, no video_id key. The long durations are primitives
     * and are always sent.
     */
    public TraceRequest(String eventType, String appName, String pageName, int videoId, int episodeId, long position, long totalDuration, long duration) {
        this.eventType = eventType;
        this.appName = appName;
        this.pageName = pageName;
        this.videoId = videoId > 0 ? videoId : null;
        this.episodeId = episodeId > 0 ? episodeId : null;
        this.position = position;
        this.totalDuration = totalDuration;
        this.duration = duration;
    }
}
