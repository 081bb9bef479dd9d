package com.welvivo.pnchh.model;

/**
 * Gson sends userId and token as JSON and leaves null fields out.
 */
public class SignUpRequest {
    private String userId;
    private String token;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
