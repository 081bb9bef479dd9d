package com.welvivo.pnchh.model;

// The withdraw request: the user, the token and the amount typed.
public class LoginRequest {
    private String userId;
    private String token;
    private String userName;
    /**
     * inputValue is sent as a JSON string, not a number. Null fields are left out.
     */
    private String inputValue;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }
}
