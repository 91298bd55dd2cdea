/*
 * Serializable holder of one tab's name and title; only the title has a setter, and
 * CustomTabLayout shows just the title.
 */
package com.teldatia.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab: name is the key sent to the server, title the text shown.
 */
public class TabIndicator implements Serializable {
    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
