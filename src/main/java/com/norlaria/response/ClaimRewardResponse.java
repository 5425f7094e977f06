/*
 * Result of claiming a reward: a success flag, a message, and the user's coin and XP totals after
 * the claim.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

public class ClaimRewardResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("new_coins") public int newCoins;
    @SerializedName("new_xp") public int newXp;
}
