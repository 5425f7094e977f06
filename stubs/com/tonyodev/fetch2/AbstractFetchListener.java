// Stand-in for com.tonyodev.fetch2.AbstractFetchListener (Fetch2 downloader library, not served
// here): a FetchListener that ignores every event, for overriding only some.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public abstract class AbstractFetchListener implements FetchListener {

    @Override public void onAdded(Download download) {}

    @Override public void onQueued(Download download, boolean waitingOnNetwork) {}

    @Override public void onWaitingNetwork(Download download) {}

    @Override public void onCompleted(Download download) {}

    @Override public void onError(Download download, Error error, Throwable throwable) {}

    @Override public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {}

    @Override public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {}

    @Override public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {}

    @Override public void onPaused(Download download) {}

    @Override public void onResumed(Download download) {}

    @Override public void onCancelled(Download download) {}

    @Override public void onRemoved(Download download) {}

    @Override public void onDeleted(Download download) {}
}
