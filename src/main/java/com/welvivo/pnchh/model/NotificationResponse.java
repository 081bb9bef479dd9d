package com.welvivo.pnchh.model;

import java.util.List;

/**
 * Gson fills the fields by name. data is null when the answer has no such key.
 */
public class NotificationResponse {
    private String errorCode;
    private List<Item> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String title;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
