/*
 * Holds one episodes row with a getter and setter per column. seasonId points to a season row
 * whose seriesId points to the video, so an episode reaches its series through its season.
 */
package com.norlaria.db.Entity;

/**
 * Row of the episodes table.
 */
public class EpisodeEntity {
    private int episodeId;
    private int seasonId;
    private int episodeNumber;
    private String episodeName;
    /**
     * Kept as text, matching the TEXT column, so no arithmetic is done on it here.
     */
    private String duration;
    private String filePath;
    private String status;

    public int getEpisodeId() { return episodeId; }
    public void setEpisodeId(int episodeId) { this.episodeId = episodeId; }

    public int getSeasonId() { return seasonId; }
    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    public int getEpisodeNumber() { return episodeNumber; }
    public void setEpisodeNumber(int episodeNumber) { this.episodeNumber = episodeNumber; }

    public String getEpisodeName() { return episodeName; }
    public void setEpisodeName(String episodeName) { this.episodeName = episodeName; }

    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
