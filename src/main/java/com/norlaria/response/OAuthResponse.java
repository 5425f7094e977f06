package com.norlaria.response;

import com.norlaria.models.User;

/**
 * Reply of the OAuth token exchange; only the user is read.
 */
public class OAuthResponse {
    /**
     * Gson ignores every other key of the reply.
     */
    private User user;

    public User getUser() { return user; }
}
