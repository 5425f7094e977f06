/*
 * Holds one review with its author nested as User. Both classes are Serializable, because writing
 * a Review also writes its user, and a non-serializable nested field would make that fail.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Review implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("user")
    public User user;

    @SerializedName("rating")
    public float rating;

    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    /**
     * The JSON key contains_spoiler maps to isSpoiler.
     */
    @SerializedName("contains_spoiler")
    public boolean isSpoiler;

    @SerializedName("date")
    public String date;

    @SerializedName("likes_count")
    public int likesCount;

    /**
     * The JSON key is_liked maps to isLikedByAuth.
     */
    @SerializedName("is_liked")
    public boolean isLikedByAuth;

    public static class User implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
    }
}
