package com.norlaria.request;

/**
 * Google sign-in body, identified by the Firebase uid; avatar is a base64 data URI or null.
 */
public class GoogleLoginRequest {
    /**
     * Field names are the JSON keys, so firebase_uid must keep its snake case.
     */
    private String firebase_uid;
    private String email;
    private String name;
    private String avatar;

    public GoogleLoginRequest(String firebase_uid, String email, String name, String avatar) {
        this.firebase_uid = firebase_uid;
        this.email = email;
        this.name = name;
        this.avatar = avatar;
    }
}
