/*
 * Builds one ExtractorEngine from eight server factories and runs it on a cached thread pool,
 * posting outcomes through a main-looper Handler. Each call first posts onLoading, then runs the
 * engine on a worker and posts either onSuccess with the links or onError with the exception
 * message. Every listener method therefore runs on the main thread, and onLoading is queued ahead
 * of the result. getInstance keeps a single instance built on the application context, so the
 * factories hold no activity.
 */
package com.norlaria.extractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlaria.extractor.callback.ExtractorCallback;
import com.norlaria.extractor.callback.ExtractorListener;
import com.norlaria.extractor.engine.ExtractorEngine;
import com.norlaria.extractor.model.ExtractorLink;
import com.norlaria.extractor.server.Earnvids.EarnvidsFactory;
import com.norlaria.extractor.server.darkibox.darkiboxFactory;
import com.norlaria.extractor.server.goodstream.GoodstreamFactory;
import com.norlaria.extractor.server.googledrive.GoogleDriveFactory;
import com.norlaria.extractor.server.lulustream.LulustreamFactory;
import com.norlaria.extractor.server.mixdrop.MixdropFactory;
import com.norlaria.extractor.server.vidguard.VidGuardFactory;
import com.norlaria.extractor.server.vidtube.VidTubeFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the screens: runs the engine off the main thread and reports on the main thread.
 */
public class LinkExtractor {
    private static LinkExtractor instance;

    private final ExtractorEngine engine;
    /**
     * A cached pool starts a new thread when none is idle, so several extractions can run at once
     * and their results may arrive in a different order from the calls.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LinkExtractor(Context context) {
        engine = new ExtractorEngine.Builder()
                .addServerFactory(new EarnvidsFactory(context))
                .addServerFactory(new darkiboxFactory(context))
                .addServerFactory(new GoodstreamFactory(context))
                .addServerFactory(new GoogleDriveFactory(context))
                .addServerFactory(new LulustreamFactory(context))
                .addServerFactory(new VidGuardFactory(context))
                .addServerFactory(new VidTubeFactory(context))
                .addServerFactory(new MixdropFactory(context))
                .build();
    }

    public static synchronized LinkExtractor getInstance(Context context) {
        if (instance == null) {
            instance = new LinkExtractor(context.getApplicationContext());
        }
        return instance;
    }

    public void extractLinks(String url, ExtractorListener<List<ExtractorLink>> listener) {
        mainHandler.post(listener::onLoading);
        executor.execute(() -> {
            try {
                List<ExtractorLink> links = engine.extract(url);
                mainHandler.post(() -> listener.onSuccess(links));
            } catch (Exception e) {
                // getMessage can be null, e.g. for an exception thrown without a message, so
                // onError may receive null.
                mainHandler.post(() -> listener.onError(e.getMessage()));
            }
        });
    }

    /**
     * Same flow as the listener overload, for callers that pass an ExtractorCallback.
     */
    public void extractLinks(String url, ExtractorCallback callback) {
        mainHandler.post(callback::onLoading);
        executor.execute(() -> {
            try {
                List<ExtractorLink> links = engine.extract(url);
                mainHandler.post(() -> callback.onSuccess(links));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }
        });
    }

    /**
     * All the URLs go to the engine in one call on one worker, so the listener gets a single
     * onSuccess with the combined list or a single onError.
     */
    public void extractLinksFromMultiple(List<String> urls, ExtractorListener<List<ExtractorLink>> listener) {
        mainHandler.post(listener::onLoading);
        executor.execute(() -> {
            try {
                List<ExtractorLink> links = engine.extractFromMultiple(urls);
                mainHandler.post(() -> listener.onSuccess(links));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e.getMessage()));
            }
        });
    }
}
