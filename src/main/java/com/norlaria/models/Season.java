package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Season entry of VideoDetailResponse; the id is what episodes are fetched by.
 */
public class Season implements Serializable {
    /**
     * Sent to fetch this season's episodes; 0 if the key is missing.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
