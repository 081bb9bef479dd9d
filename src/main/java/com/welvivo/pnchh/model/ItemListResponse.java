package com.welvivo.pnchh.model;

import java.util.List;

/**
 * Gson fills the fields by name. items is null when the answer has no such key.
 */
public class ItemListResponse {
    private String status;
    private List<Item> items;

    public String getStatus() {
        return status;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * amount and date are kept as the strings the answer gives.
     */
    public static class Item {
        private String title;
        private String amount;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}
