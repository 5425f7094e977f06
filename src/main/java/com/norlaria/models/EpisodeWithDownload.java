/*
 * Pairs an episode row with its download row in one immutable holder. Both references are set once
 * in the constructor, which does not check either for null.
 */
package com.norlaria.models;

import com.norlaria.db.Entity.DownloadEntity;
import com.norlaria.db.Entity.EpisodeEntity;

public class EpisodeWithDownload {
    public final EpisodeEntity episode;
    public final DownloadEntity download;

    public EpisodeWithDownload(EpisodeEntity episode, DownloadEntity download) {
        this.episode = episode;
        this.download = download;
    }
}
