/*
 * Answer to a download-limit check: whether another download is allowed, a message, and current
 * usage against the limit, for example 4 of 5.
 */
package com.norlaria.response;

// Untuk Respon Cek Limit
public class DownloadLimitResponse {
    private boolean allowed;
    private String message;
    private int current_usage;
    private int limit;

    public boolean isAllowed() { return allowed; }
    public String getMessage() { return message; }
    public int getCurrentUsage() { return current_usage; }
    public int getLimit() { return limit; }
}
