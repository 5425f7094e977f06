/*
 * Holds one downloads row, with a getter and setter per column, and does no database work itself.
 * Callers copy values between it and the raw SQL rows.
 */
package com.norlaria.db.Entity;

/**
 * Row of the downloads table. episodeId is null for a movie download.
 */
public class DownloadEntity {
    private int downloadId;
    private int videoId;
    /**
     * Integer rather than int, so a movie download can hold null here. Unset int ids such as
     * videoId default to 0.
     */
    private Integer episodeId;
    private String file;
    private String url;
    private int progress;
    private String status;

    public int getDownloadId() { return downloadId; }
    public void setDownloadId(int downloadId) { this.downloadId = downloadId; }

    public int getVideoId() { return videoId; }
    public void setVideoId(int videoId) { this.videoId = videoId; }

    public Integer getEpisodeId() { return episodeId; }
    public void setEpisodeId(Integer episodeId) { this.episodeId = episodeId; }

    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
