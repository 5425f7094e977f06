/*
 * Reply to an update, with a message and the user as returned after the change.
 */
package com.norlaria.response;

import com.norlaria.models.User;

public class UpdateResponse {
    private String message;
    private User user;

    public String getMessage() { return message; }
    public User getUser() { return user; }
}
