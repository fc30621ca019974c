/*
 * Carries one goods item to be sent as an item-add request: category, delivery flags, name, price,
 * stock, specs, large images and titles. The item is written out through its getters, so a getter
 * name becomes the key sent, and renaming or adding one changes the request. Nested SkuBean
 * entries carry each spec's title, price and stock.
 */
package com.telleria.bean.store;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods item for the Weidian "vdian.item.add" call; fastjson writes it through the getters, so
 * their names are the item keys sent.
 */
public class WeidianGoodsBean {
	private String cate_id;
	private String free_delivery;
	private String remote_free_delivery;
	private String itemName;
	/**
	 * Price and stock are Strings at item level, while SkuBean.stock is an int, so each spec's
	 * stock needs no conversion but the item's does.
	 */
	private String price;
	private String stock;
	/**
	 * The list is stored as given, not copied, so later changes to it by the caller show up in
	 * this bean.
	 */
	private List<SkuBean> sku;
	/**
	 * bigImgs and titles are declared as ArrayList, so their setters take no other List type.
	 */
	private ArrayList<String> bigImgs;
	private ArrayList<String> titles;

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getFree_delivery() {
		return free_delivery;
	}

	public void setFree_delivery(String free_delivery) {
		this.free_delivery = free_delivery;
	}

	public String getRemote_free_delivery() {
		return remote_free_delivery;
	}

	public void setRemote_free_delivery(String remote_free_delivery) {
		this.remote_free_delivery = remote_free_delivery;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public List<SkuBean> getSku() {
		return sku;
	}

	public void setSku(List<SkuBean> sku) {
		this.sku = sku;
	}

	public ArrayList<String> getBigImgs() {
		return bigImgs;
	}

	public void setBigImgs(ArrayList<String> bigImgs) {
		this.bigImgs = bigImgs;
	}

	public ArrayList<String> getTitles() {
		return titles;
	}

	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
	}

	/** 规格: title, price and stock. */
	public static class SkuBean {
		private String title;
		private String price;
		private int stock;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getStock() {
			return stock;
		}

		public void setStock(int stock) {
			this.stock = stock;
		}
	}
}
