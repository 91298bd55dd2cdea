/*
 * A read-only holder with one url string and no setter.
 */
package com.teldatia.shoppingguide.model;

public class DdqBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
