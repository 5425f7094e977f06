/*
 * Episodes of one season, read from the data key; seasonId is stored but has no getter.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.Episode;

import java.util.List;

public class SeasonServersResponse {
    @SerializedName("season_id")
    private int seasonId;

    @SerializedName("data")
    private List<Episode> episodes;

    public List<Episode> getEpisodes() { return episodes; }
}
