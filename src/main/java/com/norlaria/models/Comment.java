/*
 * Gson model of one comment: each field is filled from the JSON key named in its annotation, and a
 * top-level comment carries its replies as nested Comment objects of the same shape. Only body,
 * the like count and the like flag have setters, so those are the values a holder can change in
 * place after parsing.
 */
package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Comment with its author and, for a top-level comment, its replies. parent_id is null for a
 * top-level comment.
 */
public class Comment {
    @SerializedName("id")
    private int id;

    /**
     * Boxed Integer so a missing or null key stays null; a plain int would read as 0.
     */
    @SerializedName("parent_id")
    private Integer parent_id;

    @SerializedName("body")
    private String body;

    @SerializedName("likes_count")
    private int likes_count;

    @SerializedName("is_liked_by_auth")
    private boolean is_liked_by_auth;

    /**
     * Display text prepared by the server, shown as given.
     */
    @SerializedName("created_at")
    private String created_at;

    @SerializedName("user")
    private User user;

    /**
     * Stays null when the JSON has no replies key; the getter returns this list itself.
     */
    @SerializedName("replies")
    private List<Comment> replies;

    public int getId() { return id; }
    public Integer getParent_id() { return parent_id; }

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }

    public int getLikes_count() { return likes_count; }
    public void setLikes_count(int likes_count) { this.likes_count = likes_count; }

    public boolean isIs_liked_by_auth() { return is_liked_by_auth; }
    public void setIs_liked_by_auth(boolean is_liked_by_auth) { this.is_liked_by_auth = is_liked_by_auth; }

    public String getCreated_at() { return created_at; }
    public User getUser() { return user; }
    public List<Comment> getReplies() { return replies; }
}
