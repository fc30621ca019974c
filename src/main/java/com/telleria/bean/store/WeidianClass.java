/*
 * Plain bean for one category: its id, item count, name and description, plus a list URL and the
 * shop's logo and name. Fields start at 0 or null and change only through setters, whose names
 * keep the snake_case field names.
 */
package com.telleria.bean.store;

public class WeidianClass {
    private int cate_id;
    /**
     * No setter checks its value, so any int, including a negative one, is stored as given.
     */
    private int cate_item_num;
    private String cate_name;
    private String description;
    private String listUrl;
    private String shopLogo;
    private String shopName;

    public int getCate_id() {
        return cate_id;
    }

    public int getCate_item_num() {
        return cate_item_num;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getDescription() {
        return description;
    }

    public String getListUrl() {
        return listUrl;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_item_num(int cate_item_num) {
        this.cate_item_num = cate_item_num;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
