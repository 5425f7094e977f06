package com.norlaria.ui.auth;

/**
 * Interface for handling navigation between auth screens and returning to previous fragment.
 */
public interface AuthNavigationListener {
    /**
     * Implemented by the host that swaps between login and register screens.
     */
    void onNavigateToRegister();
    void onNavigateToLogin();
    void onAuthSuccess();
}
