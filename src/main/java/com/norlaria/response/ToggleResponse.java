/*
 * Result of a toggle call: message, status and the like count afterwards.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;

public class ToggleResponse {

    private String message;
    private String status;
    @SerializedName("likes_count")
    private int likesCount;

    /**
     * The constructor leaves likesCount at 0; only deserialization sets it.
     */
    public ToggleResponse(String message, String status) {
        this.message = message;
        this.status = status;
    }

    public int getLikesCount() { return likesCount; }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
