package com.norlaria.ui.auth;

/**
 * Outcome of a login, registration or profile update, posted through LiveData. The message is the
 * error text on failure and may be null.
 */
public class AuthResult {
    /**
     * Final fields, so a delivered result cannot be changed by any observer.
     */
    private final boolean success;
    private final String errorMessage;

    public AuthResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null on success, and possibly null on failure too; check before showing it.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
