/*
 * Gson target for one episode's server lookup: the ids place the episode in its season, servers
 * lists its playable sources, and skip_ranges stays as loose maps.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.Server;

import java.util.List;
import java.util.Map;

/**
 * Servers of one episode, with the episode's place in its season.
 */
public class ServerResponse {
    @SerializedName("id")
    private int id;

    @SerializedName("season_id")
    private int seasonId;

    /**
     * Kept as text, matching Episode's season_number.
     */
    @SerializedName("season_number")
    private String seasonNumber;

    @SerializedName("episode_number")
    private int episodeNumber;

    @SerializedName("servers")
    private List<Server> servers;

    /**
     * Null when the server sends none.
     */
    @SerializedName("skip_ranges")
    private List<Map<String, Object>> skipRanges;

    /**
     * Int fields read as 0 when their keys are absent; the list getters return the parsed lists
     * themselves.
     */
    public int getId() { return id; }
    public int getSeasonId() { return seasonId; }
    public String getSeasonNumber() { return seasonNumber; }
    public int getEpisodeNumber() { return episodeNumber; }
    public List<Server> getServers() { return servers; }
    public List<Map<String, Object>> getSkipRanges() { return skipRanges; }
}
