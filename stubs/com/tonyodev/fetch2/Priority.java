// Stand-in for com.tonyodev.fetch2.Priority (Fetch2 downloader library, not served here). Queued
// downloads of higher priority start first.
package com.tonyodev.fetch2;

public enum Priority {
    /**
     * Fetch2 also has LOW, ranked below NORMAL; this stub lacks it.
     */
    NORMAL, HIGH
}
