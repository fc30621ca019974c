/*
 * Serializable row for the goods lists that can be sold on another's behalf, with every field,
 * counts and amounts included, held as a String and set through plain setters.
 */
package com.telleria.bean.channel;

import java.io.Serializable;

/**
 * 可代卖商品 of the agent goods lists. image is relative to the image url; callers fall back to
 * goods_name when name is null.
 */
public class UnderWrittingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id and goods_id are separate fields, and the bean never copies one into the other, so
	 * callers must pick the one their request expects.
	 */
	private String id;
	private String goods_id;
	private String name;
	private String goods_name;
	/**
	 * Holds only a path, so the screen must put the image base address in front of it before
	 * loading.
	 */
	private String image;
	/**
	 * Profit, sale volume and sales amount stay as the server sent them; they need parsing before
	 * any comparison or sum, and any of them may be null.
	 */
	private String profit;
	private String sale_volume;
	private String sales_amount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getSale_volume() {
		return sale_volume;
	}

	public void setSale_volume(String sale_volume) {
		this.sale_volume = sale_volume;
	}

	public String getSales_amount() {
		return sales_amount;
	}

	public void setSales_amount(String sales_amount) {
		this.sales_amount = sales_amount;
	}
}
