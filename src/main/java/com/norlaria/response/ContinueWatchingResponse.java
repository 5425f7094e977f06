/*
 * Paged watch-history list. Each Item pairs a progress record with its video and its season and
 * episode titles, and meta says which page this is and how many pages exist.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.video;

import java.util.List;

public class ContinueWatchingResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<Item> data;

    @SerializedName("meta")
    private Pagination meta;

    public String getStatus() { return status; }
    public List<Item> getData() { return data; }
    public Pagination getMeta() { return meta; }

    // Object Pagination
    public static class Pagination {
        /**
         * Paging counters. A caller loading more can stop once currentPage reaches lastPage, for
         * example page 3 of 3. total counts items across all pages and perPage is the page size.
         */
        @SerializedName("current_page") private int currentPage;
        @SerializedName("last_page") private int lastPage;
        @SerializedName("per_page") private int perPage;
        @SerializedName("total") private int total;

        public int getCurrentPage() { return currentPage; }
        public int getLastPage() { return lastPage; }
        public int getPerPage() { return perPage; }
        public int getTotal() { return total; }
    }

    // Item Riwayat
    public static class Item {
        @SerializedName("id") private int id;
        @SerializedName("episode_id") private int episodeId;
        @SerializedName("season_title") private String seasonTitle;

        @SerializedName("season_id") private int season_id;

        @SerializedName("episode_title") private String episodeTitle;
        /**
         * Progress is lastDuration divided by totalDuration. Long division truncates, so 600/2400
         * gives 0; convert to floating point to get 0.25, and check for a totalDuration of 0
         * first.
         */
        @SerializedName("last_duration") private long lastDuration;
        @SerializedName("total_duration") private long totalDuration; // Total durasi

        @SerializedName("is_finished") private int isFinished;       // 0/1

        @SerializedName("video") private video video;

        /**
         * The primitive getters return 0 for keys missing from the JSON, while getVideo and the
         * title getters return null.
         */
        public int getId() { return id; }
        public int getEpisodeId() { return episodeId; }
        public int getSeason_id() { return season_id; }
        public long getLastDuration() { return lastDuration; }
        public long getTotalDuration() { return totalDuration; }
        public int getIsFinished() { return isFinished; }
        public String getEpisodeTitle() { return episodeTitle; }
        public String getSeasonTitle() { return seasonTitle; }
        public video getVideo() { return video; }
    }
}
