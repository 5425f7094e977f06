/*
 * Parses a reply whose options object maps each option key to its days, coins and label. The map
 * is null when the options key is absent.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RedeemOptionsResponse {
    @SerializedName("options")
    public Map<String, OptionDetails> options;

    public static class OptionDetails {
        @SerializedName("days")
        public int days;

        @SerializedName("coins")
        public int coins;

        @SerializedName("label")
        public String label;
    }
}
