/*
 * Exposes link extraction to the UI through LiveData. Each extract method sets isLoading to true
 * and hands the URL or URLs to the LinkExtractor with a listener. That listener clears isLoading,
 * then publishes either the result list or the error message. Normal and download requests share
 * the loading flag and the error channel but write results to separate lists, so observers of one
 * list never receive the other kind of result. resetState clears both result lists but leaves
 * errorMessage and isLoading as they are.
 */
package com.norlaria.extractor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norlaria.extractor.LinkExtractor;
import com.norlaria.extractor.callback.ExtractorListener;
import com.norlaria.extractor.model.ExtractorLink;

import java.util.List;

/**
 * Holds extraction results, errors and loading state for the UI.
 */
public class ExtractorViewModel extends AndroidViewModel {

    private final MutableLiveData<List<ExtractorLink>>   extractorLinks         = new MutableLiveData<>();
    private final MutableLiveData<List<ExtractorLink>>   downloadExtractorLinks = new MutableLiveData<>();
    private final MutableLiveData<String>                errorMessage            = new MutableLiveData<>();
    /**
     * isLoading starts at false so observers get a defined value before any request; the other
     * three hold null until first set.
     */
    private final MutableLiveData<Boolean>               isLoading               = new MutableLiveData<>(false);

    /**
     * Set once in the constructor from the application context and used by every extract method
     * below.
     */
    private final LinkExtractor linkExtractor;

    public ExtractorViewModel(Application application) {
        super(application);
        // Shared LinkExtractor singleton
        linkExtractor = LinkExtractor.getInstance(application.getApplicationContext());
    }

    // ── LiveData accessors ──────────────────────────────────────────────────
    public MutableLiveData<List<ExtractorLink>> getExtractorLinks()         { return extractorLinks; }
    public MutableLiveData<List<ExtractorLink>> getDownloadExtractorLinks() { return downloadExtractorLinks; }
    public MutableLiveData<String>              getErrorMessage()           { return errorMessage; }
    public MutableLiveData<Boolean>             getIsLoading()              { return isLoading; }

    // ── Single-URL extraction ───────────────────────────────────────────────

    /**
     * Extracts video links from the given URL and publishes them to extractorLinks.
     */
    public void extractVideoLinks(String url) {
        // LiveData.setValue must run on the main thread, so every extract method must be called
        // from it, and LinkExtractor must deliver its listener callbacks there too.
        isLoading.setValue(true);

        linkExtractor.extractLinks(url, new ExtractorListener<List<ExtractorLink>>() {
            @Override public void onSuccess(List<ExtractorLink> result) {
                // Loading is cleared before the list is published, so an observer reacting to the
                // new list already sees isLoading as false.
                isLoading.setValue(false);
                extractorLinks.setValue(result);
            }
            @Override public void onError(String msg) {
                isLoading.setValue(false);
                // On error the result list keeps its previous value and its observers are not
                // notified.
                errorMessage.setValue(msg);
            }
            // Ignored because the loading flag was already raised by the caller before the request
            // started.
            @Override public void onLoading() {}
        });
    }

    /** Extracts video links from the given URL and publishes them to downloadExtractorLinks. */
    public void extractVideoLinksForDownload(String url) {
        // isLoading is shared with the other extract methods, so with two overlapping requests the
        // first to finish sets it to false while the other is still running.
        isLoading.setValue(true);

        linkExtractor.extractLinks(url, new ExtractorListener<List<ExtractorLink>>() {
            @Override public void onSuccess(List<ExtractorLink> result) {
                isLoading.setValue(false);
                downloadExtractorLinks.setValue(result);
            }
            @Override public void onError(String msg) {
                isLoading.setValue(false);
                errorMessage.setValue(msg);
            }
            @Override public void onLoading() {}
        });
    }

    // ── State reset ─────────────────────────────────────────────────────────
    public void resetState() {
        // Observers of both lists are notified with null and must handle it.
        extractorLinks.setValue(null);
        downloadExtractorLinks.setValue(null);
    }

    /**
     * Extracts video links from several URLs and publishes them to extractorLinks.
     *
     * @param urls List of video host or page URLs to scan
     */
    public void extractVideoLinksFromMultiple(java.util.List<String> urls) {
        isLoading.setValue(true);
        // Results go to extractorLinks, the same list extractVideoLinks fills, so its observers
        // cannot tell which method produced a value.
        linkExtractor.extractLinksFromMultiple(urls, new ExtractorListener<java.util.List<ExtractorLink>>() {
            @Override public void onSuccess(java.util.List<ExtractorLink> result) {
                isLoading.setValue(false);
                extractorLinks.setValue(result);
            }
            @Override public void onError(String msg) {
                isLoading.setValue(false);
                errorMessage.setValue(msg);
            }
            @Override public void onLoading() {}
        });
    }

    /**
     * Same as extractVideoLinks().
     */
    public void extractSupportedVideoLinks(String url) {
        extractVideoLinks(url);
    }
}
