package com.norlaria.repository;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norlaria.db.AppExecutors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for the repositories' queued disk work and the results they post to the main thread. */
final class LocalStoreTestSupport {

    private LocalStoreTestSupport() {}

    /**
     * Queues a marker on the diskIO executor after the repository's disk work. The main looper is
     * idled only once it has run, so results that work posted to the main thread get delivered.
     */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
