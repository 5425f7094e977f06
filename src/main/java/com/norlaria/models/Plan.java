package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Subscription plan; Serializable because it is passed to the payment screen. price is numeric
 * text and duration is in days.
 */
public class Plan implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as text, as sent; parse it before any arithmetic.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("description")
    private String description;

    /**
     * Zero when the key is missing.
     */
    @SerializedName("duration")
    private int duration;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getDescription() { return description; }
    public int getDuration() { return duration; }
}
