/*
 * Serializable goods summary whose try-out fields drive time logic: isExpired and getTryCountDown
 * compare try_end_time with User's server time, and the countdown is built from localized day,
 * hour and minute strings from AppResources. The boolean setters store is_try as 1/0 and
 * is_recommend as "1"/"0".
 */
package com.telleria.bean;

import com.telleria.common.res.AppResources;
import com.xinyi.wjy.R;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id = 0;
    public String name = "";
    public String turnover = "";
    public String shelves_time = "";
    public String sale_price_min = "";
    public String retail_price_min = "";
    public String path = "";
    public String is_recommend = "";

    private double min_price;
    private int sale_volumn;
    private int stock;
    private String profit;
    private int is_try;
    private long try_start_time;
    private long try_end_time;

    public double getMinPrice() {
        return min_price;
    }

    public String getProfit() {
        return profit;
    }

    public int getSaleVolumn() {
        return sale_volumn;
    }

    public int getStock() {
        return stock;
    }

    public String getTryCountDown() {
        int day = 0, hour = 0, minute = 0;
        long now = User.newItence().getServerTime();
        // Both values are treated as seconds, per the existing comment, so try_end_time must use
        // the same unit as getServerTime.
        long distance = try_end_time - now;// 秒

        if (distance > 0) {
            // 93784 s gives hourDistance 26, day 1, hour 2 and minute 3; a non-positive distance
            // leaves all three at 0.
            int hourDistance = (int) (distance / 3600);
            day = hourDistance / 24;
            hour = hourDistance % 24;
            minute = (int) ((distance / 60) % 60);
        }
        String countDown = "";
        // Only the two largest units are shown, so the example reads as 1 day 2 hours with minutes
        // dropped; less than a minute left yields an empty string.
        if (day != 0) {
            countDown += day + AppResources.getString(R.string.day) + hour
                    + AppResources.getString(R.string.hour);
        } else if (hour != 0) {
            countDown += hour + AppResources.getString(R.string.hour) + minute
                    + AppResources.getString(R.string.minute);
        } else if (minute != 0) {
            countDown += minute + AppResources.getString(R.string.minute);
        }
        return countDown;
    }

    public long getTryEndTime() {
        return try_end_time;
    }

    public long getTryStartTime() {
        return try_start_time;
    }

    public boolean isExpired() {
        // Beans that are not try-outs never count as expired; otherwise expiry starts exactly at
        // try_end_time.
        if (!isTry()) {
            return false;
        }
        long now = User.newItence().getServerTime();
        return now >= try_end_time;
    }

    public boolean isRecommend() {
        // Any value other than "0" counts as recommended.
        return !is_recommend.equals("0");
    }

    public boolean isTry() {
        return is_try != 0;
    }

    public void setIsRecommend(boolean bool) {
        is_recommend = bool ? "1" : "0";
    }

    public void setIsTry(boolean bool) {
        is_try = bool ? 1 : 0;
    }

    public void setMinPrice(double min_price) {
        this.min_price = min_price;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setSaleVolumn(int sale_volumn) {
        this.sale_volumn = sale_volumn;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTryEndTime(long try_end_time) {
        this.try_end_time = try_end_time;
    }

    public void setTryStartTime(long try_start_time) {
        this.try_start_time = try_start_time;
    }

}
