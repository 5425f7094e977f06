/*
 * Reports an extraction run as loading, then either the found links or an error message.
 */
package com.norlaria.extractor.callback;

import com.norlaria.extractor.model.ExtractorLink;

import java.util.List;

/**
 * Callback interface for async extraction
 */
public interface ExtractorCallback {
    void onSuccess(List<ExtractorLink> links);
    void onError(String error);
    void onLoading();
}
