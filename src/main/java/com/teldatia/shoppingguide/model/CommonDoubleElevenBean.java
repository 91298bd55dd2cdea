/*
 * A read-only holder with one image string and no setter.
 */
package com.teldatia.shoppingguide.model;

public class CommonDoubleElevenBean {
    private String image;

    public String getImage() {
        return image;
    }
}
