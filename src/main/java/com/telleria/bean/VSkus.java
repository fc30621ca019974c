/*
 * One SKU entry of an item: title, price, stock and code, all as Strings defaulting to empty.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 商品类目
 */
public class VSkus implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String title="";  // 商品类目名字
	public String price="";  // 商品类目价格
	public String stock="";  // 商品类目库存
	public String sku_merchant_code="";  // 商品类目编码
	

}
