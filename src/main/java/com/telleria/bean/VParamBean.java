/*
 * Carries the item fields posted when adding a shop item: name, image array, price, stock,
 * merchant code and a VSkus list.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class VParamBean implements Serializable {

	/**
	 * 微店开店post参数
	 */
	private static final long serialVersionUID = 1L;
	public String item_name = "";  // 商品名称
	public String[] imgs;  // 商品主图
	public String price="";   // 商品价格
	public String stock="";  // 商品库存
	public String merchant_code="";  // 商品编码


	public List<VSkus> skus;

}
