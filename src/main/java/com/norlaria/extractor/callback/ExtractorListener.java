package com.norlaria.extractor.callback;

/**
 * Callback interface for a generic result
 */
public interface ExtractorListener<T> {
    /**
     * Generic form of ExtractorCallback for any result type.
     */
    void onSuccess(T result);
    void onError(String error);
    void onLoading();
}
