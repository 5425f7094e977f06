/*
 * Full detail of one video as returned by the server: descriptive text, artwork URLs, categories,
 * seasons, playback servers, recommendations, review stats and content ratings. Every field has a
 * getter and most have a setter, so code can adjust a loaded instance. It implements Serializable,
 * so Java serialization also writes any non-null nested lists, and every model type in them must
 * be serializable or writing fails.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.ContentRatingItem;
import com.norlaria.models.ReviewStats;
import com.norlaria.models.Season;
import com.norlaria.models.Server;
import com.norlaria.models.category;
import com.norlaria.models.video;

import java.io.Serializable;
import java.util.List;

public class VideoDetailResponse implements Serializable {
    /**
     * Fields without SerializedName take their JSON key from the field name under Gson's default
     * naming, so renaming status_text or the lists changes which key is read.
     */
    private int id;
    private String title;
    private String status_text;
    private String description;
    private String year;
    private String type;
    private String tags;
    /**
     * The cast key arrives as a single string in VideoCasts, not a list; any splitting is left to
     * the caller.
     */
    @SerializedName("cast")
    private String VideoCasts;

    @SerializedName("comment_count")
    private int comment_count;

    @SerializedName("tmdbid")
    private String tmdbid;
    @SerializedName("date")
    private String date;
    @SerializedName("video_quality")
    private String videoQuality;

    @SerializedName("category")
    private List<category> categories;

    /**
     * recommendations_count is a separate server figure and is not derived from the size of the
     * recommendations list.
     */
    @SerializedName("recommendations_count")
    private int recommendations_count;

    @SerializedName("video_parent")
    private String videoParent;

    @SerializedName("video_note")
    private String video_note;
    /**
     * seasons_count is a string, so arithmetic needs parsing first, for example "3" to 3.
     */
    @SerializedName("seasons_count")
    private String seasons_count;

    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("background_url")
    private String backgroundUrl;

    /**
     * servers and seasons stay null, not empty, when absent from the JSON, so callers must check
     * before iterating.
     */
    private List<Server> servers;
    private List<Season> seasons;

    @SerializedName("review_stats")
    private ReviewStats reviewStats;

    private List<video> recommendations;
    @SerializedName("content_ratings")
    private List<ContentRatingItem> contentRatings;

    public ReviewStats getReviewStats() { return reviewStats; }
    public void setReviewStats(ReviewStats reviewStats) { this.reviewStats = reviewStats; }

    public List<ContentRatingItem> getContentRatings() { return contentRatings; }
    public void setContentRatings(List<ContentRatingItem> contentRatings) { this.contentRatings = contentRatings; }

    /**
     * Most getters are camelCase, but a few, such as getVideo_note and getComment_count, keep the
     * snake_case of their fields.
     */
    public String getStatusText() {
        return status_text;
    }

    /**
     * date is kept as a raw string; nothing here parses it.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatusText(String status_text) {
        this.status_text = status_text;
    }

    /**
     * id has no SerializedName, so it comes from the id key and reads 0 if the key is missing.
     */
    public int getId() {
        return id;
    }

    public String getVideo_note() {
        return video_note;
    }

    public String getSeasons_count() {
        return seasons_count;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTmdbid() {
        return tmdbid;
    }

    public void setTmdbid(String tmdbid) {
        this.tmdbid = tmdbid;
    }

    public void setVideo_note(String video_note) {
        this.video_note = video_note;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setSeasons_count(String seasons_count) {
        this.seasons_count = seasons_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this response.
     */
    public List<category> getCategories() {
        return categories;
    }

    public void setCategories(List<category> categories) {
        this.categories = categories;
    }

    public String getVideoCasts() {
        return VideoCasts;
    }

    public void setVideoCasts(String VideoCasts) {
        this.VideoCasts = VideoCasts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRecommendations_count() {
        return recommendations_count;
    }

    public void setRecommendations_count(int recommendations_count) {
        this.recommendations_count = recommendations_count;
    }

    /**
     * The same holds for servers; setServers replaces the reference and does not copy the list.
     */
    public List<Server> getServers() {
        return servers;
    }

    public void setServers(List<Server> servers) {
        this.servers = servers;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getVideoParent() {
        return videoParent;
    }

    public void setVideoParent(String videoParent) {
        this.videoParent = videoParent;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null when the JSON had no seasons key.
     */
    public List<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    /**
     * recommendations holds full video models, which are also written out when this response is
     * serialized.
     */
    public List<video> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<video> recommendations) {
        this.recommendations = recommendations;
    }
}
