package com.welvivo.pnchh.model;

/**
 * Only message is read from the answer, and Gson ignores any other fields.
 */
public class TaskResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
