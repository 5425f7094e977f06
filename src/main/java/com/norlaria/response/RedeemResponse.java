/*
 * Outcome of a redemption: a success flag, a message and the resulting coin balance.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

public class RedeemResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("new_coins") public int newCoins;
}
