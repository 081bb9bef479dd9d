package com.welvivo.pnchh.model;

/**
 * Gson fills these private fields by name from the answer. Every field is a string and is null
 * when its key is absent.
 */
public class BalanceResponse {
    private String code;
    private String flag;
    private String balance;
    private String currency;

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }
}
