/*
 * Tracks one download's state and byte counts as public mutable fields. Identity rests on id
 * alone, so copies with different progress or status still count as one download.
 */
package com.norlaria.models;

public class DownloadItem {
    public enum Status {
        PENDING, RUNNING, PAUSED, COMPLETED, CANCELED, UNKNOWN
    }

    public int id;
    public String title;
    public String url;
    public String thumbnail;
    /**
     * Starts as UNKNOWN rather than null, so reading status before any update still gives a usable
     * enum value.
     */
    public Status status = Status.UNKNOWN;
    public int progress;
    public String speed;
    public String filePath;
    public long totalBytes;
    public long downloadedBytes;

    /**
     * Items with the same id are equal even when title, progress, bytes or status differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DownloadItem that = (DownloadItem) obj;
        return id == that.id; // Distinguish using only id
    }

    /**
     * Returning id keeps hashCode consistent with equals, so hash-based collections hold one entry
     * per id.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
