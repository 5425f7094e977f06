/*
 * Pairs a stored video with its download row, which may be null, and compares pairs by video id
 * plus download progress and status.
 */
package com.norlaria.adapters;

import com.norlaria.db.Entity.DownloadEntity;
import com.norlaria.db.Entity.VideoEntity;

import java.util.Objects;

public class VideoWithDownload {
    public final VideoEntity video;
    public final DownloadEntity download; // حتي لو null

    public VideoWithDownload(VideoEntity video, DownloadEntity download) {
        this.video = video;
        this.download = download;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoWithDownload)) return false;
        VideoWithDownload other = (VideoWithDownload) o;
        // Example: the same id with progress 40 and 55 is unequal; the status equals call needs
        // this side's status to be non-null.
        return Objects.equals(video.getVideoId(), other.video.getVideoId()) &&
                ((download == null && other.download == null) ||
                        (download != null && other.download != null &&
                                download.getProgress() == other.download.getProgress() &&
                                download.getStatus().equals(other.download.getStatus())));
    }
}
