package com.norlaria.db;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors: one background thread for database work, so queued writes run in order, and
 * the main thread for delivering results.
 */
public class AppExecutors {

    private static AppExecutors instance;

    private final Executor diskIO;
    private final Executor mainThread;

    private AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting through the main Handler runs tasks on the main thread in the order they were
        // handed in.
        mainThread = handler::post;
    }

    /**
     * synchronized so that two first callers cannot build two executors.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() { return diskIO; }

    public Executor mainThread() { return mainThread; }
}
