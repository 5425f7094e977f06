// Stand-in for com.tonyodev.fetch2.Download (Fetch2 downloader library, not served here): the state
// of one download at the moment it was handed out.
package com.tonyodev.fetch2;

public interface Download {

    int getId();

    String getFile();

    Status getStatus();

    /** 0-100; 0 while the size is unknown. */
    int getProgress();

    long getDownloadedBytesPerSecond();
}
