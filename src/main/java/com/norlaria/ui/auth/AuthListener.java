package com.norlaria.ui.auth;

/**
 * Callback interface for authentication events.
 */
public interface AuthListener {
    /**
     * Called with no data; error carries the failure text.
     */
    void onSuccess();
    void onFailure(String error);
}
