package com.norlaria.models;

import com.google.gson.annotations.SerializedName;

/**
 * User as sent by the backend, and the bean written under a watch party's users node, so it keeps
 * a no-arg constructor and setters.
 */
public class User {
    /**
     * Zero when the JSON has no id key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("username")
    private String username;

    /**
     * The Java names differ from the JSON keys here and for type_acc. The annotation keeps the
     * mapping, so renaming the field is harmless, but changing the key string is not.
     */
    @SerializedName("cover_photo")
    private String coverPhoto;

    @SerializedName("bio")
    private String bio;

    /**
     * Account type; "admin" marks admins in comments.
     */
    @SerializedName("type_acc")
    private String typeAcc;

    /**
     * Kept for the bean mapping of the watch party users node, which creates the object before
     * calling the setters.
     */
    public User() {}

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }

    public String getEmail() { return email; }
    public String getUsername() { return username; }
    public String getCoverPhoto() { return coverPhoto; }
    public String getBio() { return bio; }
    public String getTypeAcc() { return typeAcc; }
}
