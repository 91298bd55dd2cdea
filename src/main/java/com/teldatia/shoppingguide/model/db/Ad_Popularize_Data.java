/*
 * A read-only holder with one img_url string and no setter.
 */
package com.teldatia.shoppingguide.model.db;

public class Ad_Popularize_Data {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
