/*
 * Reply to a sync call carrying a status string, a message, and the user's coins, XP and streak.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

public class SyncResponse {
    @SerializedName("status") private String status; // "success"
    @SerializedName("message") private String message;
    @SerializedName("user_stats") private SimpleUserStats userStats;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public SimpleUserStats getUserStats() { return userStats; }
    public void setUserStats(SimpleUserStats userStats) { this.userStats = userStats; }

    /**
     * The comparison ignores case, so "SUCCESS" also counts. Because the literal is the receiver,
     * a null status returns false instead of throwing.
     */
    public boolean isSuccess() { return "success".equalsIgnoreCase(status); }

    public class SimpleUserStats {
        @SerializedName("coins") public int coins;
        @SerializedName("xp") public int xp;
        @SerializedName("streak") public int streak;
    }
}
