// Stand-in for com.tonyodev.fetch2.NetworkType (Fetch2 downloader library, not served here). A
// WIFI_ONLY download waits in the queue while the active network is not Wi-Fi.
package com.tonyodev.fetch2;

public enum NetworkType {
    /**
     * Fetch2 also has GLOBAL_OFF and UNMETERED; this stub lacks them.
     */
    ALL, WIFI_ONLY
}
