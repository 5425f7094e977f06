// Stand-in for com.tonyodev.fetch2.Fetch (Fetch2 downloader library, not served here): a small
// working downloader (FetchImpl) over the served OkHttp. Results of queries and listener events are
// delivered on the main thread.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

import java.util.List;

public interface Fetch {

    final class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }

    boolean isClosed();

    /** Stops this instance's downloads and events. */
    void close();

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** Queues the request (replacing a download of the same URL and file); func gets it once queued. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch getDownloadsWithStatus(List<Status> statuses, Func<List<Download>> func);

    Fetch getDownloadsByTag(String tag, Func<List<Download>> func);

    Fetch pause(int id);

    Fetch resume(int id);

    /** Queues a failed download again; it goes on from the bytes it already has. */
    Fetch retry(int id);

    /** Forgets the download (stopping it if running); the file stays on disk. */
    Fetch remove(int id);

    Fetch setDownloadConcurrentLimit(int limit);
}
