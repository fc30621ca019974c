package com.telleria.bean;

import java.io.Serializable;

/**
 * 商品规格 as the goods norms reply gives it; prices and stock are strings.
 */
public class NormsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int goods_sku_id;
	public String goods_sku_name = "";
	public String goods_sku_market_price = "";
	public String goods_sku_product_price = "";
	public String goods_sku_retail_price = "";
	public String goods_sku_sale_price = "";
	public String goods_sku_sale_stock = "";
	public String goods_sku_is_try = "";
	public String goods_sku_try_price = "";
	public String channel_price = "";
}
