package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

/**
 * Home tab from the tabs API, also a row of the local tabs table. options is kept as the text the
 * server sent and passed back as the options query parameter.
 */
public class Tab {
    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("type")
    private String type;

    /**
     * Never parsed, so the exact string goes back to the server unchanged.
     */
    @SerializedName("options")
    private String options;

    public String getTitle() { return title; }
    /**
     * Setters fill a Tab read back from the local tabs table, where Gson is not used.
     */
    public void setTitle(String title) { this.title = title; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getOptions() { return options; }
    public void setOptions(String options) { this.options = options; }
}
