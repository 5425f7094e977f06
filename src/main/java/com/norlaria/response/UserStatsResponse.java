/*
 * A user's profile and activity stats: profile text and cover, coins, XP, premium and verified
 * flags, counts, the current streak and earned badges.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserStatsResponse {
    @SerializedName("bio") public String bio;
    @SerializedName("city") public String city;
    @SerializedName("country") public String country;
    @SerializedName("cover_photo") public String coverPhoto;
    @SerializedName("is_verified") public boolean isVerified;

    /**
     * Primitive numbers and flags read as 0 or false when their key is absent. streak and badges
     * stay null in that case, so they need a null check before use.
     */
    @SerializedName("coins") public int coins;
    @SerializedName("xp") public int xp;
    @SerializedName("joined_year") public String joinedYear;
    @SerializedName("is_premium") public boolean isPremium;

    @SerializedName("watching_count") public int watchingCount;
    @SerializedName("library_count") public int libraryCount;

    @SerializedName("streak") public StreakInfo streak;
    @SerializedName("badges") public List<BadgeItem> badges;
    @SerializedName("comments_count") public int commentsCount;

    public static class StreakInfo {
        @SerializedName("count") public int count;
        @SerializedName("is_active_today") public boolean isActiveToday;
        @SerializedName("last_active") public String lastActive;
    }

    /**
     * One badge, with its date, icon and name as plain strings exactly as sent, plus its XP and a
     * goal value.
     */
    public static class BadgeItem {
        @SerializedName("date") public String date;
        @SerializedName("xp") public int xp;
        @SerializedName("name") public String name;
        @SerializedName("icon") public String icon;
        @SerializedName("goal_value") public int goalValue;
    }
}
