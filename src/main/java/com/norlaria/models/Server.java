package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One playable server of an episode or movie. Serializable because server lists travel inside
 * Episode and VideoDetailResponse through Intents.
 */
public class Server implements Serializable {
    @SerializedName("label")
    private String label;

    @SerializedName("url")
    private String url;

    /**
     * Kept as the string the server sends.
     */
    @SerializedName("type")
    private String type;

    /**
     * Zero when the JSON has no episode_id key.
     */
    @SerializedName("episode_id")
    private int episodeId;

    public String getLabel() { return label; }
    public String getUrl() { return url; }
    public String getType() { return type; }
    public int getEpisodeId() { return episodeId; }
}
