/*
 * Holds one entry of a user's library as Gson parses it from JSON. Annotated fields take
 * snake_case keys, and the rest use the field name itself as the JSON key. Each private field has
 * one plain getter and one setter, with no validation or derived values. Primitive fields default
 * to 0 or false when their key is absent, and object fields default to null.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Library {
    @SerializedName("background_url")
    private String backgroundUrl;
    @SerializedName("content_type")
    private String contentType;

    /**
     * Has no annotation, so Gson reads the JSON key "id" exactly, and renaming this field changes
     * the key it reads.
     */
    private int id;

    private String title;

    private String description;

    @SerializedName("poster_url")
    private String posterUrl;

    /**
     * Kept as a String, so the year passes through as sent and is not parsed as a number.
     */
    private String year;

    /**
     * An int, so Gson fails the parse if the JSON holds a fractional number here.
     */
    @SerializedName("watched_duration")
    private int watchedDuration;

    /**
     * Stored as an int, not a boolean, so callers compare the number themselves; a missing key
     * leaves 0.
     */
    @SerializedName("is_finished")
    private int isFinished;

    /**
     * Null when the JSON has no category key.
     */
    private List<category> category;

    private String date;

    @SerializedName("video_parent")
    private String videoParent;

    @SerializedName("video_quality")
    private String videoQuality;

    @SerializedName("status_text")
    private String statusText;

    /**
     * Left false when the key is absent.
     */
    @SerializedName("is_series")
    private boolean isSeries;

    /**
     * Kept as a String, exactly as the JSON sends it.
     */
    @SerializedName("seasons_count")
    private String seasonsCount;

    /**
     * Reads userLibraryId, which is declared just below, and Java allows that ordering.
     */
    public int getUserLibraryId() {
        return userLibraryId;
    }
    /**
     * A missing key leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("user_library_id")
    private int userLibraryId;

    public String getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getYear() {
        return year;
    }

    public int getWatchedDuration() {
        return watchedDuration;
    }

    /**
     * Despite its is-prefix, this returns the raw int rather than a boolean.
     */
    public int isFinished() {
        return isFinished;
    }

    public List<category> getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getVideoParent() {
        return videoParent;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public String getSeasonsCount() {
        return seasonsCount;
    }

    public void setUserLibraryId(int userLibraryId) {
        this.userLibraryId = userLibraryId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setWatchedDuration(int watchedDuration) {
        this.watchedDuration = watchedDuration;
    }

    /**
     * The setter is named setFinished but writes the isFinished field.
     */
    public void setFinished(int finished) {
        isFinished = finished;
    }

    public void setCategory(List<category> category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVideoParent(String videoParent) {
        this.videoParent = videoParent;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * The setter is named setSeries but writes the isSeries field.
     */
    public void setSeries(boolean series) {
        isSeries = series;
    }

    public void setSeasonsCount(String seasonsCount) {
        this.seasonsCount = seasonsCount;
    }
}
