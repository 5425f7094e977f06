package com.norlaria.response;

import com.norlaria.models.User;

/**
 * Backend session token and the signed-in user.
 */
public class LoginResponse {
    /**
     * Null when the reply has no token key.
     */
    private String token;
    private User user;

    public String getToken() { return token; }
    public User getUser() { return user; }
}
