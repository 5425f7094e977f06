/*
 * Response for resuming one video: the parent video plus an Info block naming the exact episode,
 * position and servers to resume with. There are only getters, so instances come from
 * deserialization alone.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.Server;
import com.norlaria.models.video;

import java.util.List;

public class ContinueVIDEOResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("video")
    private video video; // Data film induknya

    @SerializedName("info")
    private Info info; // Data resume spesifik

    public String getStatus() { return status; }
    public String getType() { return type; }
    public video getVideo() { return video; }
    public Info getInfo() { return info; }

    /**
     * Resume details. The episode and season ids are primitives, so a missing key reads as 0, and
     * callers cannot tell it apart from a real 0.
     */
    public static class Info {
        @SerializedName("episode_id") private int episodeId;
        @SerializedName("season_number") private int seasonNumber;
        @SerializedName("season_id") private int seasonId;
        @SerializedName("episode_number") private int episodeNumber;
        @SerializedName("formatted") private String formatted;

        /**
         * Position and total length; for example, 1500 and 3000 mean playback stopped halfway. The
         * unit is whatever the server sends.
         */
        @SerializedName("last_duration") private long lastDuration;
        @SerializedName("total_duration") private long totalDuration;

        // Status Finished (0 atau 1)
        @SerializedName("is_finished") private int isFinished;

        @SerializedName("updated_at") private String updatedAt;
        @SerializedName("servers") private List<Server> servers;

        public int getEpisodeId() { return episodeId; }
        public int getSeasonNumber() { return seasonNumber; }
        public int getSeasonId() { return seasonId; }
        public int getEpisodeNumber() { return episodeNumber; }
        public String getFormatted() { return formatted; }
        public long getLastDuration() { return lastDuration; }
        public long getTotalDuration() { return totalDuration; }
        public int getIsFinished() { return isFinished; }
        public String getUpdatedAt() { return updatedAt; }
        /**
         * Returns the stored list itself, which is null when the key was absent; changes a caller
         * makes to it alter this object.
         */
        public List<Server> getServers() { return servers; }
    }
}
