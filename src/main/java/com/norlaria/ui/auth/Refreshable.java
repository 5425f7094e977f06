package com.norlaria.ui.auth;

/**
 * Implemented by screens that can reload their data on request.
 */
public interface Refreshable {
    /**
     * تحديث بيانات الشاشة القابلة للتحديث
     */
    void refresh();
}
