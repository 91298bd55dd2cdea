/*
 * One goods entry of a rush list as parsed from the server answer, with read-only getters for the
 * server fields. Only the last three fields, rushRoundTag, countTime and countTag, have setters,
 * so they are the only values code can change after parsing. Unset numbers stay 0 and unset
 * strings stay null.
 */
package com.teldatia.shoppingguide.model;

public class EveryRushGoodsBean {
    private String id;
    private String name;
    private String pic_url;
    private String start_time;
    private long server_time;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    private double sale_price;
    private int item_sold_num;

    /**
     * Unlike the fields above, these can be written after parsing through their setters.
     */
    private String rushRoundTag;
    private long countTime;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
