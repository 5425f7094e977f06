/*
 * Holds one quest's progress and rewards as parsed by Gson. getProgressPercent turns the current
 * and target counts into a bar value.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

public class QuestItem {
    @SerializedName("id")
    public int progressId;

    @SerializedName("description")
    public String description;

    @SerializedName("icon")
    public String icon;

    @SerializedName("current")
    public int currentCount;

    @SerializedName("target")
    public int targetCount;

    @SerializedName("coins")
    public int rewardCoins;

    @SerializedName("xp")
    public int rewardXp;

    @SerializedName("is_completed")
    public boolean isCompleted;

    @SerializedName("is_claimed")
    public boolean isClaimed;

    /**
     * Integer division truncates, and the result is capped at 100. With current 3 and target 8,
     * 300/8 gives 37. With current 12 and target 10, 120 is capped to 100. A zero target returns 0
     * before any division.
     */
    public int getProgressPercent() {
        if (targetCount == 0) return 0;
        return Math.min(100, (currentCount * 100) / targetCount);
    }
}
