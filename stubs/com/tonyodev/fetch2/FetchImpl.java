// Part of the stand-in for the Fetch2 downloader library (not served here): the working Fetch.
// Downloads are kept in memory for the life of the instance. Each one is a single HTTP GET through
// the configuration's Downloader (OkHttp) on a worker thread, written to the request's file with the
// request's headers; a paused or failed download goes on from the bytes it has (HTTP Range). Events
// and query results are posted to the main thread.
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds every download only in memory for the life of this instance, whereas Fetch2 stores them in
 * a database under the configured namespace so they outlive the instance and the process. Each
 * public call changes an Item under the instance lock and then calls schedule, which starts queued
 * items on the worker pool up to the limit. Each transfer posts its events to the main thread. A
 * stopped transfer is silenced by the generation bump in stop.
 */
final class FetchImpl implements Fetch {

    private static final long PROGRESS_INTERVAL_NANOS = 500_000_000L;

    private final Context context;
    private final Downloader downloader;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, Item> downloads = new LinkedHashMap<>();
    private int limit;
    private long enqueueCount;
    private boolean closed;
    private ConnectivityManager.NetworkCallback networkCallback;

    FetchImpl(FetchConfiguration configuration) {
        context = configuration.context;
        downloader = configuration.downloader;
        limit = configuration.concurrentLimit;
    }

    /** One download; guarded by the FetchImpl lock. */
    private static final class Item {
        final Request request;
        final long order;
        Status status = Status.QUEUED;
        long downloaded;
        long total = -1;
        long bytesPerSecond;
        Future<?> job;
        int generation;
        boolean waitingNetworkReported;

        Item(Request request, long order) {
            this.request = request;
            this.order = order;
        }

        Download snapshot() {
            int progress = status == Status.COMPLETED ? 100 : total > 0 ? (int) (downloaded * 100 / total) : 0;
            return new Snapshot(request.getId(), request.getFile(), status, progress, bytesPerSecond);
        }
    }

    private static final class Snapshot implements Download {
        private final int id;
        private final String file;
        private final Status status;
        private final int progress;
        private final long bytesPerSecond;

        Snapshot(int id, String file, Status status, int progress, long bytesPerSecond) {
            this.id = id;
            this.file = file;
            this.status = status;
            this.progress = progress;
            this.bytesPerSecond = bytesPerSecond;
        }

        @Override public int getId() { return id; }

        @Override public String getFile() { return file; }

        @Override public Status getStatus() { return status; }

        @Override public int getProgress() { return progress; }

        @Override public long getDownloadedBytesPerSecond() { return bytesPerSecond; }
    }

    /** A write to the file failed (as opposed to the connection). */
    private static final class WriteFailure extends IOException {
        WriteFailure(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }

    @Override
    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Calls on a closed instance are accepted here: enqueue still adds an item and pause or remove
     * still posts events, but schedule starts nothing. Fetch2 instead throws a FetchException from
     * its methods once the instance is closed.
     */
    @Override
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
            for (Item item : downloads.values()) stop(item);
            if (networkCallback != null) {
                connectivity().unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
        }
        listeners.clear();
        workers.shutdownNow();
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        if (request.getFile() == null || request.getUrl() == null || HttpUrl.parse(request.getUrl()) == null) {
            main.post(() -> { if (func2 != null) func2.call(Error.INVALID_REQUEST); });
            return this;
        }
        Download snapshot;
        synchronized (this) {
            Item old = downloads.remove(request.getId());
            if (old != null) stop(old);
            Item item = new Item(request, enqueueCount++);
            downloads.put(request.getId(), item);
            snapshot = item.snapshot();
        }
        main.post(() -> { if (func != null) func.call(request); });
        emit(l -> l.onAdded(snapshot));
        emit(l -> l.onQueued(snapshot, false));
        schedule();
        return this;
    }

    @Override
    public Fetch getDownloadsWithStatus(List<Status> statuses, Func<List<Download>> func) {
        return query(item -> statuses.contains(item.status), func);
    }

    @Override
    public Fetch getDownloadsByTag(String tag, Func<List<Download>> func) {
        return query(item -> Objects.equals(tag, item.request.tag()), func);
    }

    private Fetch query(Predicate<Item> filter, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        synchronized (this) {
            for (Item item : downloads.values()) {
                if (filter.test(item)) result.add(item.snapshot());
            }
        }
        main.post(() -> func.call(result));
        return this;
    }

    @Override
    public Fetch pause(int id) {
        Download snapshot;
        synchronized (this) {
            Item item = downloads.get(id);
            if (item == null || (item.status != Status.QUEUED && item.status != Status.DOWNLOADING)) return this;
            stop(item);
            item.status = Status.PAUSED;
            snapshot = item.snapshot();
        }
        emit(l -> l.onPaused(snapshot));
        schedule();
        return this;
    }

    @Override
    public Fetch resume(int id) {
        Download snapshot;
        synchronized (this) {
            Item item = downloads.get(id);
            if (item == null || item.status != Status.PAUSED) return this;
            item.status = Status.QUEUED;
            snapshot = item.snapshot();
        }
        emit(l -> l.onResumed(snapshot));
        schedule();
        return this;
    }

    @Override
    public Fetch retry(int id) {
        Download snapshot;
        synchronized (this) {
            Item item = downloads.get(id);
            if (item == null || item.status != Status.FAILED) return this;
            item.status = Status.QUEUED;
            snapshot = item.snapshot();
        }
        emit(l -> l.onQueued(snapshot, false));
        schedule();
        return this;
    }

    @Override
    public Fetch remove(int id) {
        Download snapshot;
        synchronized (this) {
            Item item = downloads.remove(id);
            if (item == null) return this;
            stop(item);
            item.status = Status.REMOVED;
            snapshot = item.snapshot();
        }
        emit(l -> l.onRemoved(snapshot));
        schedule();
        return this;
    }

    @Override
    public Fetch setDownloadConcurrentLimit(int limit) {
        synchronized (this) {
            this.limit = limit;
        }
        schedule();
        return this;
    }

    // ---- running downloads ----

    /** Stops an item's transfer; a transfer whose generation is outdated reports nothing more. */
    private void stop(Item item) {
        item.generation++;
        item.bytesPerSecond = 0;
        if (item.job != null) {
            item.job.cancel(true);
            item.job = null;
        }
    }

    private boolean current(Item item, int generation) {
        return !closed && item.generation == generation && downloads.get(item.request.getId()) == item;
    }

    /** Starts queued downloads, higher priority and older first, up to the concurrent limit. */
    private void schedule() {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (closed) return;
            int running = 0;
            List<Item> queued = new ArrayList<>();
            for (Item item : downloads.values()) {
                if (item.job != null) running++;
                else if (item.status == Status.QUEUED) queued.add(item);
            }
            Collections.sort(queued, (a, b) -> a.request.priority() != b.request.priority()
                    ? b.request.priority().compareTo(a.request.priority())
                    : Long.compare(a.order, b.order));
            for (Item item : queued) {
                if (running >= limit) break;
                if (item.request.networkType() == NetworkType.WIFI_ONLY && !onWifi()) {
                    watchNetwork();
                    if (!item.waitingNetworkReported) {
                        item.waitingNetworkReported = true;
                        Download snapshot = item.snapshot();
                        events.add(() -> emit(l -> l.onWaitingNetwork(snapshot)));
                    }
                    continue;
                }
                item.waitingNetworkReported = false;
                item.status = Status.DOWNLOADING;
                int generation = item.generation;
                item.job = workers.submit(() -> transfer(item, generation));
                running++;
            }
        }
        for (Runnable r : events) r.run();
    }

    private void transfer(Item item, int generation) {
        Request request = item.request;
        File file = new File(request.getFile());
        long offset;
        Download started;
        synchronized (this) {
            if (!current(item, generation)) return;
            offset = item.downloaded > 0 && file.length() >= item.downloaded ? item.downloaded : 0;
            item.downloaded = offset;
            started = item.snapshot();
        }
        emit(l -> l.onStarted(started, Collections.emptyList(), 1));
        try (Response response = downloader.execute(request.getUrl(), request.headers(), offset)) {
            if (!response.isSuccessful()) {
                fail(item, generation, Error.HTTP_ERROR, new IOException("HTTP " + response.code() + " for " + request.getUrl()));
                return;
            }
            if (response.code() != 206) offset = 0; // the whole file came back
            ResponseBody body = response.body();
            long length = body.contentLength();
            synchronized (this) {
                if (!current(item, generation)) return;
                item.downloaded = offset;
                item.total = length >= 0 ? offset + length : -1;
            }
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            OutputStream out;
            try {
                out = new FileOutputStream(file, offset > 0);
            } catch (IOException e) {
                throw new WriteFailure(e);
            }
            try (InputStream in = body.byteStream(); OutputStream o = out) {
                byte[] buffer = new byte[64 * 1024];
                long windowStart = System.nanoTime();
                long windowBytes = 0;
                long lastEvent = windowStart;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    try {
                        o.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw new WriteFailure(e);
                    }
                    windowBytes += n;
                    long now = System.nanoTime();
                    Download progress = null;
                    long eta = -1;
                    synchronized (this) {
                        if (!current(item, generation)) return;
                        item.downloaded += n;
                        if (now - windowStart >= 1_000_000_000L) {
                            item.bytesPerSecond = windowBytes * 1_000_000_000L / (now - windowStart);
                            windowStart = now;
                            windowBytes = 0;
                        }
                        if (now - lastEvent >= PROGRESS_INTERVAL_NANOS) {
                            lastEvent = now;
                            progress = item.snapshot();
                            if (item.total > 0 && item.bytesPerSecond > 0) {
                                eta = (item.total - item.downloaded) * 1000 / item.bytesPerSecond;
                            }
                        }
                    }
                    if (progress != null) {
                        Download p = progress;
                        long e = eta;
                        emit(l -> l.onProgress(p, e, p.getDownloadedBytesPerSecond()));
                    }
                }
            }
            Download done;
            synchronized (this) {
                if (!current(item, generation)) return;
                item.total = item.downloaded;
                item.status = Status.COMPLETED;
                item.bytesPerSecond = 0;
                item.job = null;
                done = item.snapshot();
            }
            emit(l -> l.onCompleted(done));
        } catch (WriteFailure e) {
            fail(item, generation, Error.WRITE_FAILED, e.getCause());
        } catch (IOException e) {
            fail(item, generation, Error.CONNECTION_FAILED, e);
        } catch (RuntimeException e) {
            fail(item, generation, Error.UNKNOWN, e);
        } finally {
            schedule();
        }
    }

    private void fail(Item item, int generation, Error error, Throwable cause) {
        Download failed;
        synchronized (this) {
            if (!current(item, generation)) return;
            item.status = Status.FAILED;
            item.bytesPerSecond = 0;
            item.job = null;
            failed = item.snapshot();
        }
        emit(l -> l.onError(failed, error, cause));
    }

    private void emit(Consumer<FetchListener> event) {
        main.post(() -> {
            for (FetchListener l : listeners) event.accept(l);
        });
    }

    // ---- Wi-Fi only ----

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private boolean onWifi() {
        ConnectivityManager cm = connectivity();
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Looks at the queue again whenever the network changes, while something waits for Wi-Fi. */
    private void watchNetwork() {
        if (networkCallback != null) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                schedule();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                schedule();
            }
        };
        connectivity().registerDefaultNetworkCallback(networkCallback);
    }
}
