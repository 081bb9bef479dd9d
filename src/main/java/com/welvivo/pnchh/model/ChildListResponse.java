package com.welvivo.pnchh.model;

import java.util.List;

public class ChildListResponse {
    private String status;
    /**
     * children is null when the answer has no such key.
     */
    private List<Child> children;

    public String getStatus() {
        return status;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public static class Child {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
