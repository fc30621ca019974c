/*
 * Extends ReceiveAddress with the sku id, goods id, quantity and address price for one cached
 * delivery address, and declares string key constants. CacheSkuBean holds a list of these, and
 * CacheGoodsBean a list of those skus, forming a goods, then sku, then address tree.
 */
package com.telleria.bean.store;

import com.telleria.bean.ReceiveAddress;

public class CacheAddressBean extends ReceiveAddress {
	/**
	 * skuId, goodsId, number and addressPrice all start at 0 until set, and no setter checks
	 * ranges.
	 */
	private int skuId;
	private int goodsId;
	private int number;
	private double addressPrice;
	
	/**
	 * NUMBER and ADDRESS_PRIVCE equal this class's field names number and addressPrice; ADDRESS_ID
	 * and DETAIL_ADDRESS are camelCase, while the remaining keys are snake_case.
	 */
	public static final String NUMBER = "number";
	public static final String ADDRESS_PRIVCE = "addressPrice";
	public static final String ADDRESS_ID = "addressId";
	public static final String DETAIL_ADDRESS = "detailAddress";
	public static final String CITY_CODE = "city_code";
	public static final String CITY_NAME = "city_name";
	public static final String AREA_NAME= "area_name";
	public static final String ADRE_CODE = "area_code";
	public static final String PROVINCE_CODE = "province_code";
	public static final String PROVINCE_NAME = "province_name";
	public static final String ADDRESS = "address";
	public static final String  CONSIGNEE = "consignee";
	public static final String  PROSTCODE = "postcode";
	public static final String  TEL = "tel";
	public static final String  POSTTAGE = "postage";
	public static final String  IS_VALID = "is_valid";
	public static final String  VALID_MSG = "valid_msg";
	
	
	
	public double getAddressPrice() {
		return addressPrice;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public int getNumber() {
		return number;
	}
	public int getSkuId() {
		return skuId;
	}
	public void setAddressPrice(double addressPrice) {
		this.addressPrice = addressPrice;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}
	
}
