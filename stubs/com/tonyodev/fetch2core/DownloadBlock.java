// Stand-in for com.tonyodev.fetch2core.DownloadBlock (Fetch2 downloader library, not served here).
// The stand-in downloads each file as one piece, so it reports no blocks.
package com.tonyodev.fetch2core;

/**
 * Fetch2's DownloadBlock declares positions and byte ranges; this stub declares nothing.
 */
public interface DownloadBlock {
}
