package com.norlaria.response;

import com.norlaria.models.User;

/**
 * Session token and the newly created user.
 */
public class RegisterResponse {
    /**
     * Null when the reply has no token key.
     */
    private String token;
    private User user;

    public String getToken() { return token; }
    public User getUser() { return user; }
}
