/*
 * Immutable tab entry whose title and imageRes are set once in the constructor. imageRes is a
 * String, not an int resource id.
 */
package com.norlaria.models;

public class TabItem {
    private final String title;
    private final String imageRes;

    public TabItem(String title, String imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getImageRes() {
        return imageRes;
    }
}
