package com.telleria.bean;

import java.io.Serializable;

public class TryGoodsBean implements Serializable {

	/**
	 * 免费申领商品类
	 */
	private static final long serialVersionUID = 1L;

	public int id;// 商品编号，唯一
	public String path = "";// 商品主图
	public String name = "";// 商品名称
	/**
	 * Price is text, not a number; parse it before any arithmetic.
	 */
	public String min_price = "";// 商品价格
	public String sale_start_time = "";// 商品开售时间
	public String sale_end_time = "";// 商品下架时间
	public int stock;// 商品库存量


}
