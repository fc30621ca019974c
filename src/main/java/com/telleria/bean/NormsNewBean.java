/*
 * Serializable product spec (SKU) with its prices, stock and optional tiered prices. Prices are
 * kept as strings. getLowestPrice picks the price to show from the tiers when present, otherwise
 * from the sale price.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品规格
 */
public class NormsNewBean implements Serializable {
    private int is_try;

    private String sku_name = "";

    private String try_price = "";
    /**
     * 零售价
     */
    private String retail_price = "";
    /**
     * 供货价
     */
    private String sale_price = "";
    /**
     * 库存
     */
    private int stock;

    /**
     * No default, so the no-arg constructor leaves it null until set.
     */
    private String sku_id;
    /**
     * 阶梯价
     */
    private ArrayList<PriceGradeBean> price_grade;

    public NormsNewBean(){

    }
    /**
     * Builds a spec from id, name and sale price only; the other prices stay empty, stock and
     * is_try stay 0 and the tier list stays null.
     */
    public NormsNewBean (String id,String name,String price){
        this.sku_name=name;

        this.sku_id=id;

        this.sale_price=price;

    }

    /**
     * 是否有试播
     */
    public int getIs_try() {
        return is_try;
    }

    /**
     * @return 商品/企业 规格最低价
     */
    public String getLowestPrice() {
        // Takes the last tier as the lowest, so tiers must be ordered with the cheapest last:
        // tiers priced 10, 8, 6 give "6". With a null or empty list the sale price is returned as
        // is.
        if (price_grade != null && !price_grade.isEmpty()) {
            //阶梯价
            return price_grade.get(price_grade.size() - 1).getPrice() + "";
        }
        return sale_price;
    }


    /**
     * 阶梯价
     */
    public ArrayList<PriceGradeBean> getPrice_grade() {
        return price_grade;
    }

    /**
     * 商品零售价
     */
    public String getRetail_price() {
        return retail_price;
    }

    /**
     * 商品供货价
     */
    public String getSale_price() {
        return sale_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    /**
     * 商品规格库存
     */
    public int getStock() {
        return stock;
    }

    /**
     * 商品试播价
     */
    public String getTry_price() {
        return try_price;
    }

    public void setIs_try(int is_try) {
        this.is_try = is_try;
    }

    public void setPrice_grade(ArrayList<PriceGradeBean> price_grade) {
        this.price_grade = price_grade;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTry_price(String try_price) {
        this.try_price = try_price;
    }
}
