package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One episode of a season; a movie is wrapped as a single Episode. Serializable because episode
 * lists are passed between screens.
 */
public class Episode implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * Zero when the key is missing, since Gson leaves primitives at their default.
     */
    @SerializedName("episode_number")
    private int episodeNumber;

    /**
     * Season number as text, like video.season_number.
     */
    @SerializedName("season_number")
    private String season_number;

    /**
     * Zero when the JSON has no season_id key.
     */
    @SerializedName("season_id")
    private int seasonId;

    /**
     * Null when the JSON has no servers key; servers are then fetched per episode.
     */
    @SerializedName("servers")
    private List<Server> servers;

    /**
     * Kept as sent by the server, copied over from ServerResponse.
     */
    @SerializedName("skip_ranges")
    private List<Map<String, Object>> skipRanges;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public int getEpisodeNumber() { return episodeNumber; }
    public void setEpisodeNumber(int episodeNumber) { this.episodeNumber = episodeNumber; }

    public String getSeason_number() { return season_number; }
    public void setSeason_number(String season_number) { this.season_number = season_number; }

    public int getSeasonId() { return seasonId; }
    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    public List<Server> getServers() { return servers; }
    public void setServers(List<Server> servers) { this.servers = servers; }

    public void setSkipRanges(List<Map<String, Object>> skipRanges) { this.skipRanges = skipRanges; }

    /**
     * The same episode by id, as DownloadItem: a season page loaded again gives new objects, while
     * the rows and selections found with indexOf and contains still hold the earlier ones.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass rather than instanceof, so a subclass object never equals an Episode and equals
        // stays symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        return id == ((Episode) obj).id;
    }

    /**
     * Must agree with equals. Two episodes with the same id get the same hash, so HashSet and
     * HashMap lookups find the earlier object.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
