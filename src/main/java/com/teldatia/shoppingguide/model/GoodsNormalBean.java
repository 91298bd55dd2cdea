/*
 * One goods row as parsed from the server answer, read-only. is_tmall is an int, not a boolean,
 * and sell_num is kept as a string, so a caller must convert it before doing any arithmetic.
 */
package com.teldatia.shoppingguide.model;

public class GoodsNormalBean {
    private String id;
    private String title;
    private String image;
    private int is_tmall;
    private double coupon_value;
    private double price;
    private String sell_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public double getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }
}
