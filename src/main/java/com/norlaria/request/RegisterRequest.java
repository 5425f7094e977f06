/*
 * Registration body serialized by Gson through reflection on its private fields, which have no
 * getters.
 */
package com.norlaria.request;

/**
 * Registration body; avatar is a base64 data URI or null.
 */
public class RegisterRequest {
    private String name;
    private String email;
    private String password;
    /**
     * Sent beside password so the server can compare the two.
     */
    private String password_confirmation;
    private String sex;
    private String avatar;

    public RegisterRequest(String name, String email, String password, String password_confirmation,
                           String sex, String avatar) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.password_confirmation = password_confirmation;
        this.sex = sex;
        this.avatar = avatar;
    }
}
