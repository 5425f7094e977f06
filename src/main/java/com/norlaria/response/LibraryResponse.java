package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.Library;

import java.util.List;

/**
 * One page of a library list. type is not read from the server: the caller stamps the list type
 * it asked for.
 */
public class LibraryResponse {
    @SerializedName("data")
    private List<Library> data;

    @SerializedName("last_page")
    private int lastPage;

    /**
     * Transient, so Gson skips it. It stays null until the caller sets it.
     */
    private transient String type;

    public List<Library> getData() { return data; }
    public int getLastPage() { return lastPage; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
