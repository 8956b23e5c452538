/*
 * Holds the token from the backend's login answer, read and set through its accessors.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * The login answer.
 */
public class LoginResultBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
