package com.norlaria.db.Entity;

/**
 * Row of the seasons table; seriesId is the videoId of the series.
 */
public class SeasonEntity {
    private int seasonId;
    private int seriesId;
    /**
     * Number of the season within its series, separate from the seasonId key.
     */
    private int seasonNumber;

    public int getSeasonId() { return seasonId; }
    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    public int getSeriesId() { return seriesId; }
    public void setSeriesId(int seriesId) { this.seriesId = seriesId; }

    public int getSeasonNumber() { return seasonNumber; }
    public void setSeasonNumber(int seasonNumber) { this.seasonNumber = seasonNumber; }
}
