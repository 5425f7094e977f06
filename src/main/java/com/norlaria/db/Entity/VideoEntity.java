/*
 * Holds one videos row, each column mapped to a field of the matching Java type, with a getter and
 * setter per field. It does no database work itself.
 */
package com.norlaria.db.Entity;

/**
 * Row of the videos table: a downloaded movie, or the series that downloaded episodes belong to.
 */
public class VideoEntity {
    private int videoId;
    private String videoName;
    private String videoType;
    private String videoPoster;
    private String description;
    /**
     * float matches the REAL rating column; an unset rating stays 0.0.
     */
    private float rating;
    private String status;
    /**
     * Stays text, matching the TEXT column, and is not parsed here.
     */
    private String releaseDate;

    public int getVideoId() { return videoId; }
    public void setVideoId(int videoId) { this.videoId = videoId; }

    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }

    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }

    public String getVideoPoster() { return videoPoster; }
    public void setVideoPoster(String videoPoster) { this.videoPoster = videoPoster; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public float getRating() { return rating; }
    public void setRating(float rating) { this.rating = rating; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getReleaseDate() { return releaseDate; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
}
