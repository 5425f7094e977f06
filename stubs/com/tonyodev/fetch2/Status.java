// Stand-in for com.tonyodev.fetch2.Status (Fetch2 downloader library, not served here).
package com.tonyodev.fetch2;

public enum Status {
    /**
     * Fetch2 also has NONE, ADDED, CANCELLED and DELETED; this stub lacks them.
     */
    QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, REMOVED
}
