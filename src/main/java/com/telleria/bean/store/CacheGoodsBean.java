/*
 * Serializable root of the cached purchase tree: one goods id, a creation time and its list of
 * CacheSkuBean entries.
 */
package com.telleria.bean.store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacheGoodsBean implements Serializable {
private int goodsId;
private long createTime;
private List<CacheSkuBean> skus;
public static final String GOODS_ID = "goodsId";
public static final String CREATE_TIEME = "createTime";


/**
 * Leaves skus null, so code using this constructor must call setSkus before adding to getSkus().
 */
public CacheGoodsBean(){
	
}
/**
 * This constructor starts skus as an empty ArrayList.
 */
public CacheGoodsBean(int goodsId,long createTime){
	this.goodsId = goodsId;
	this.createTime  = createTime;
	skus = new ArrayList<CacheSkuBean>();
}




public long getCreateTime() {
	return createTime;
}
public int getGoodsId() {
	return goodsId;
}
/**
 * Returns the stored list itself, so changes made through it change this bean.
 */
public List<CacheSkuBean> getSkus() {
	return skus;
}
public void setCreateTime(long createTime) {
	this.createTime = createTime;
}
public void setGoodsId(int goodsId) {
	this.goodsId = goodsId;
}

public void setSkus(List<CacheSkuBean> skus) {
	this.skus = skus;
}
@Override
public String toString() {
	return "CacheGoodsBean{" +
			", goodsId=" + goodsId +
			", createTime=" + createTime +
			", skus=" + skus +
			'}';
}
}
