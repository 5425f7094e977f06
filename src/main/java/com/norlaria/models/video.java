/*
 * Holds one title or episode as Gson parses it from JSON. Each annotated key maps onto a private
 * field that is reached only through accessors, with no checks or derived values. The same class
 * carries catalog details, flags, playback and download links, the server list, categories, and
 * season and episode numbers. Several flags and the category list have two accessor pairs over one
 * shared field, so a value set through either pair shows in both. It is Serializable, so its lists
 * must hold serializable elements for a whole instance to serialize.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class video implements Serializable {
    /**
     * The JSON "id" key lands in videoId, so no field is named id.
     */
    @SerializedName("id")
    private int videoId;
    /**
     * Kept as a String while season_id is an int, and Gson reads a JSON number into this String
     * field too.
     */
    @SerializedName("season_number")
    private String season_number;

    /**
     * episode_id, episode_number and video_episode are three separate int fields from three keys,
     * and setting one does not touch the others.
     */
    @SerializedName("episode_id")
    private int episode_id;
    @SerializedName("season_id")
    private int season_id;
    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Reads videoHash, which is declared further down, and Java allows that inside methods.
     */
    public String getVideoHash() {
        return videoHash;
    }

    /**
     * Null when the JSON has no servers key, because Gson does not put an empty list in its place.
     */
    @SerializedName("servers")
    private List<Server> servers;

    public String getSeason_number() {
        return season_number;
    }

    public int getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(int episode_id) {
        this.episode_id = episode_id;
    }

    public void setSeason_number(String season_number) {
        this.season_number = season_number;
    }

    public int getSeason_id() {
        return season_id;
    }

    public void setSeason_id(int season_id) {
        this.season_id = season_id;
    }

    public void setVideoHash(String videoHash) {
        this.videoHash = videoHash;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public List<Server> getServers() {
        return servers;
    }

    public void setServers(List<Server> servers) {
        this.servers = servers;
    }

    public void setVideoLogo(String videoLogo) {
        this.videoLogo = videoLogo;
    }

    @SerializedName("video_hash")
    private String videoHash;

    @SerializedName("logo")
    private String videoLogo;

    public String getVideoLanguage() {
        return videoLanguage;
    }

    public void setVideoLanguage(String videoLanguage) {
        this.videoLanguage = videoLanguage;
    }

    @SerializedName("video_language")
    private String videoLanguage;

    /**
     * Has a getter but no setter, so code can only read it once Gson has filled it.
     */
    public int getShowseasonname() {
        return showseasonname;
    }



    @SerializedName("showseasonname")
    private int showseasonname;

    /**
     * Read by both getIsSlider and isSlider, and written by both setIsSlider and setSlider.
     */
    @SerializedName("is_slider")
    private boolean isSlider;

    public boolean getIsSlider() {
        return isSlider;
    }

    public void setIsSlider(boolean isSlider) {
        this.isSlider = isSlider;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * The JSON "title" key fills videoName.
     */
    @SerializedName("title")
    private String videoName;

    @SerializedName("slug")
    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @SerializedName("video_title_japanese")
    private String  videoTitleJapanese;

    public String getVideoTitleJapanese() {
        return videoTitleJapanese;
    }

    public void setVideoTitleJapanese(String videoTitleJapanese) {
        this.videoTitleJapanese = videoTitleJapanese;
    }

    @SerializedName("video_orgname")
    private String videoOrgName;

    public String getVideoOrgName() {
        return videoOrgName;
    }

    public void setVideoOrgName(String videoOrgName) {
        this.videoOrgName = videoOrgName;
    }

    /**
     * Reached through getVideoCategory and setVideoCategory as well as getCategories and
     * setCategories. Both pairs share this field, and the getters hand out the list itself, not a
     * copy.
     */
    @SerializedName("category")
    private List<category> categories;

    public List<category> getVideoCategory() {
        return categories;
    }

    public void setVideoCategory(List<category> videoCategory) {
        this.categories = videoCategory;
    }

    @SerializedName("description")
    private String videoDescription;

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    /**
     * The status_text key lands in completionStatus.
     */
    @SerializedName("status_text")
    private String completionStatus;

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    /**
     * poster_url is the portrait image, while background_url below fills videoLandscapeCover.
     */
    @SerializedName("poster_url")
    private String videoCover;

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    /**
     * Each flag from is_featured to is_free has a getIsX getter, an isX getter and two setters,
     * all over one field, and a missing key leaves false.
     */
    @SerializedName("is_featured")
    private boolean isFeatured;

    public boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    @SerializedName("is_pinned")
    private boolean isPinned;

    public boolean getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }

    @SerializedName("is_exclusive")
    private boolean isExclusive;

    public boolean getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    @SerializedName("is_original")
    private boolean  isOriginal;

    public boolean getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    @SerializedName("is_free")
    private boolean isFree;

    public boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    @SerializedName("background_url")
    private String videoLandscapeCover;

    public String getVideoLandscapeCover() {
        return videoLandscapeCover;
    }

    public void setVideoLandscapeCover(String videoLandscapeCover) {
        this.videoLandscapeCover = videoLandscapeCover;
    }

    /**
     * Genres, tags, director and casts arrive as single Strings, and splitting them into items is
     * left to callers.
     */
    @SerializedName("video_genres")
    private String videoGenres;

    public String getVideoGenres() {
        return videoGenres;
    }

    public void setVideoGenres(String videoGenres) {
        this.videoGenres = videoGenres;
    }

    @SerializedName("video_tags")
    private String videoTags;

    public String getVideoTags() {
        return videoTags;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    @SerializedName("video_director")
    private String videoDirector;

    public String getVideoDirector() {
        return videoDirector;
    }

    public void setVideoDirector(String videoDirector) {
        this.videoDirector = videoDirector;
    }

    @SerializedName("video_casts")
    private String videoCasts;

    public String getVideoCasts() {
        return videoCasts;
    }

    public void setVideoCasts(String videoCasts) {
        this.videoCasts = videoCasts;
    }

    /**
     * An int, so a fractional JSON number here fails the parse.
     */
    @SerializedName("video_duration")
    private int videoDuration;

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    @SerializedName("video_parent")
    private String videoParent;

    public String getVideoParent() {
        return videoParent;
    }

    public void setVideoParent(String videoParent) {
        this.videoParent = videoParent;
    }

    @SerializedName("video_user")
    private int videoUser;

    public int getVideoUser() {
        return videoUser;
    }

    public void setVideoUser(int videoUser) {
        this.videoUser = videoUser;
    }

    /**
     * A double, so fractional ratings keep their decimals, unlike the int video_rated below.
     */
    @SerializedName("video_rating")
    private double videoRating;

    public double getVideoRating() {
        return videoRating;
    }

    public void setVideoRating(double videoRating) {
        this.videoRating = videoRating;
    }

    /**
     * The JSON "year" key fills videoRelease as a String.
     */
    @SerializedName("year")
    private String videoRelease;

    public String getVideoRelease() {
        return videoRelease;
    }

    public void setVideoRelease(String videoRelease) {
        this.videoRelease = videoRelease;
    }

    @SerializedName("video_rated")
    private int videoRated;

    public int getVideoRated() {
        return videoRated;
    }

    public void setVideoRated(int videoRated) {
        this.videoRated = videoRated;
    }

    /**
     * An int, so a value past the int range fails the parse.
     */
    @SerializedName("video_views")
    private int  videoViews;

    public int getVideoViews() {
        return videoViews;
    }

    public void setVideoViews(int videoViews) {
        this.videoViews = videoViews;
    }

    @SerializedName("video_quality")
    private String videoQuality;

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    /**
     * The IMDb and TMDb ids are kept as Strings, exactly as sent.
     */
    @SerializedName("video_imdb")
    private String videoImdb;

    public String getVideoImdb() {
        return videoImdb;
    }

    public void setVideoImdb(String videoImdb) {
        this.videoImdb = videoImdb;
    }

    @SerializedName("video_tmdb")
    private String videoTmdb;

    public String getVideoTmdb() {
        return videoTmdb;
    }

    public void setVideoTmdb(String videoTmdb) {
        this.videoTmdb = videoTmdb;
    }

    @SerializedName("video_date")
    private String videoDate;

    public String getVideoDate() {
        return videoDate;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }

    /**
     * The meaning of each status number is not defined in this class.
     */
    @SerializedName("video_status")
    private int videoStatus;

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    @SerializedName("file_id")
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * watch_url and download_url are stored separately, and neither is checked or built from the
     * other.
     */
    @SerializedName("watch_url")
    private String watchUrl;

    public String getWatchUrl() {
        return watchUrl;
    }

    public void setWatchUrl(String watchUrl) {
        this.watchUrl = watchUrl;
    }

    @SerializedName("download_url")
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @SerializedName("is_collection")
    private boolean isCollection;

    public boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    @SerializedName("is_movie")
    private boolean isMovie;

    public boolean getIsMovie() {
        return isMovie;
    }

    public void setIsMovie(boolean isMovie) {
        this.isMovie = isMovie;
    }

    /**
     * Shared by getIsSeries, isSeries, setIsSeries and setSeries.
     */
    @SerializedName("is_series")
    private boolean isSeries;

    public boolean getIsSeries() {
        return isSeries;
    }



    public void setIsSeries(boolean isSeries) {
        this.isSeries = isSeries;
    }

    /**
     * Separate from season_id and season_number, and each is filled only from its own key.
     */
    @SerializedName("video_season")
    private int videoSeason;

    public int getVideoSeason() {
        return videoSeason;
    }

    public void setVideoSeason(int videoSeason) {
        this.videoSeason = videoSeason;
    }

    @SerializedName("video_episode")
    private int videoEpisode;

    public int getVideoEpisode() {
        return videoEpisode;
    }

    public void setVideoEpisode(int videoEpisode) {
        this.videoEpisode = videoEpisode;
    }


    /**
     * created_at and updated_at stay Strings and are not parsed into dates.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @SerializedName("updated_at")
    private String updatedAt;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The capitalized field name makes no difference to Gson, which reads the key seasons_count.
     */
    @SerializedName("seasons_count")
    private String SeasonCount;

    public String getSeasonCount() {
        return SeasonCount;
    }

    public void setSeasonCount(String seasonCount) {
        SeasonCount = seasonCount;
    }

    /**
     * Returns the same field as getIsSeries.
     */
    public boolean isSeries() {
        return isSeries;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    public boolean isMovie() {
        return isMovie;
    }

    public void setMovie(boolean movie) {
        isMovie = movie;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public boolean isExclusive() {
        return isExclusive;
    }

    public void setExclusive(boolean exclusive) {
        isExclusive = exclusive;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public boolean isSlider() {
        return isSlider;
    }

    public void setSlider(boolean slider) {
        isSlider = slider;
    }

    /**
     * Returns the same list as getVideoCategory.
     */
    public List<category> getCategories() {
        return categories;
    }

    public void setCategories(List<category> categories) {
        this.categories = categories;
    }

    @SerializedName("episode_number")
    private int episode_number;

    public int getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(int episode_number) {
        this.episode_number = episode_number;
    }

    /**
     * Reads series_title, which is declared just below.
     */
    public String getSeries_title() {
        return series_title;
    }

    public void setSeries_title(String series_title) {
        this.series_title = series_title;
    }

    /**
     * Gson rejects a class in which two fields share a JSON key, so any new field needs a key no
     * other field here uses.
     */
    @SerializedName("series_title")
    private String series_title;
}
