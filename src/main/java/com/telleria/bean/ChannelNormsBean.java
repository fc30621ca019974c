/*
 * Serializable SKU record for channel goods, with prices, stock and try flags kept as strings; it
 * can be built empty or copied from a NormsBean.
 */
package com.telleria.bean;

import java.io.Serializable;

public class ChannelNormsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;// sku的商品id
	public String name = "";
	public String value = "";// 123,尺码
	public String channel_price = "";
	public String market_price = "";
	public String product_price = "";
	public String retail_price = "";
	public String sale_price = "";
	public String try_price = "";
	public String sale_stock = "";
	public String is_try = "";
	public String try_num = "";
	public String sn = "";// 编号
	public String sale_volume = "";
	public int goods_sku_id;

	public ChannelNormsBean() {
	}
	/***************************************
	*@description:规格转频道规格
	 ***************************************/
	public ChannelNormsBean(NormsBean norm) {
		this.id = norm.id;
		goods_sku_id = norm.goods_sku_id;
		is_try = norm.goods_sku_is_try;
		market_price = norm.goods_sku_market_price;
		// The SKU's name goes into value, not name. The fields name, try_num, sn and sale_volume
		// are not copied and keep their defaults.
		value = norm.goods_sku_name;
		product_price = norm.goods_sku_product_price;
		retail_price = norm.goods_sku_retail_price;
		sale_price = norm.goods_sku_sale_price;
		sale_stock = norm.goods_sku_sale_stock;
		try_price = norm.goods_sku_try_price;
		channel_price = norm.channel_price;
	}
}
