/*
 * Serializable middle level of the cached purchase tree: a sku with its goods id, a total price
 * and the CacheAddressBean entries it is sent to.
 */
package com.telleria.bean.store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacheSkuBean implements Serializable {
    private int skuId;
    private int goodsId;
    private double totalPrice;
    private List<CacheAddressBean> addresss;

    public static final String SKU_ID = "skuId";
    public static final String TOTAL_PRICE = "totalPrice";


    /**
     * Leaves addresss null; only the three-argument constructor creates the empty list.
     */
    public CacheSkuBean(){

    }
    /**
     * The argument order is skuId, totalPrice, then goodsId, which differs from the field order,
     * so arguments are easy to swap.
     */
    public CacheSkuBean(int skuId,double totalPrice,int goodsId){

        this.skuId = skuId;
        this.goodsId = goodsId;
        this.totalPrice = totalPrice;
        addresss = new ArrayList<>();
    }
    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CacheAddressBean> getAddresss() {
        return addresss;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getSkuId() {
        return skuId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setAddresss(List<CacheAddressBean> addresss) {
        this.addresss = addresss;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
