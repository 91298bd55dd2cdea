/*
 * A read-only holder with one image string and no setter.
 */
package com.teldatia.shoppingguide.model;

public class TodayNewBannerBean {
    private String image;

    public String getImage() {
        return image;
    }
}
