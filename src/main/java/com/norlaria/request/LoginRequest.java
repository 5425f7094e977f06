package com.norlaria.request;

/**
 * Email login body; field names are sent as the JSON keys exactly as written.
 */
public class LoginRequest {
    private String email;
    private String password;

    /**
     * There are no getters; Gson reads the private fields when it writes the body.
     */
    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
