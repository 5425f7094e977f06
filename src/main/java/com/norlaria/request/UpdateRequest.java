/*
 * Profile update body that a caller builds with the no-arg constructor, filling only the fields it
 * means to change. Each setter fills exactly one JSON key, named as the field.
 */
package com.norlaria.request;

/**
 * Profile update body. Fields left null are not sent, so the server keeps those values.
 */
public class UpdateRequest {
    private String name;
    private String username;
    private String bio;
    private String cover_photo;
    /**
     * Set together with password_confirmation when the password is changed, since the two travel
     * as a pair.
     */
    private String password;
    private String password_confirmation;
    private String avatar;

    public void setName(String name) { this.name = name; }
    public void setUsername(String username) { this.username = username; }
    public void setBio(String bio) { this.bio = bio; }
    public void setCover_photo(String cover_photo) { this.cover_photo = cover_photo; }
    public void setPassword(String password) { this.password = password; }
    public void setPassword_confirmation(String password_confirmation) { this.password_confirmation = password_confirmation; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
