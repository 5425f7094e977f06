/*
 * Login payload carrying an id, email, name and avatar. The values are set once through the
 * constructor and have no getters, so the object is only written out as JSON.
 */
package com.norlaria.request;

public class One2AuthLoginRequest {
    private String one2auth_id;
    private String email;
    private String name;
    private String avatar;

    public One2AuthLoginRequest(String one2auth_id, String email, String name, String avatar) {
        this.one2auth_id = one2auth_id;
        this.email = email;
        this.name = name;
        this.avatar = avatar;
    }
}
