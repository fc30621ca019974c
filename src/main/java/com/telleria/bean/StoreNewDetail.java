/*
 * Serializable product-detail bean that StoreDetailObserver builds from the data field of a detail
 * response with JsonUtils.JSON2Object and sends with ASK_FOR_DETAIL_EVENT. It only stores values:
 * each field has a plain getter and setter, with no checks or conversion. String fields start as
 * empty strings, so their getters return non-null unless a setter stores null; images, sku and
 * comment start null, and number and boolean fields start at zero or false.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class StoreNewDetail  implements Serializable{
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Image data as an untyped map; null until it is set.
	 */
	private HashMap<String, Object> images;
	private String name="";
	/**
	 * Prices, profit, turnover, sale volume and try stock are kept as strings, not numbers.
	 */
	private String min_price="";
	private String profit="";
	private String turnover="";
	/**
	 * Held as a long, unlike the int counts below.
	 */
	private long sup_num;
	private boolean is_promote;
	private int count_comment;					//评论的数量
	private String sale_volume="";
	private String try_stock="";			//试吃库存
	private boolean is_warehouse;			//种菜过
	private boolean is_try;					//是否允许试吃
	private String packing_list="";			//买前必看
	private String first_sku_sale_price="";	//默认销售价
	private String after_sale="";			//售后说明
	/**
	 * Both times are plain longs, and no unit conversion happens in this class.
	 */
	private long try_start_time;			//试吃开始时间
	private long try_end_time;				//试吃结束时间
	private int stock;
	private int purchase_number;            //析出态用户参团数量
	private int promote_user_remainder_quantity;    //当前用户可参加的分享吃剩余分数
	private int promote_user_existing_quantity;     //当前用户已经参加的分享吃份数
	private int is_recommend;
	private int limit_number;
	/**
	 * Per-SKU specs; null, not empty, until it is set.
	 */
	private List<NormsNewBean> sku;
	/**
	 * Holds a single comment, separate from the count_comment total.
	 */
	private CommentnNewBean comment;
	
	public String getAfter_sale() {
		return after_sale;
	}
	public CommentnNewBean getComment() {
		return comment;
	}
	public int getCount_comment() {
		return count_comment;
	}
	public String getFirst_sku_sale_price() {
		return first_sku_sale_price;
	}

	public int getId() {
		return id;
	}
	/**
	 * Returns the stored map itself, so changes by the caller show up in this bean.
	 */
	public HashMap<String, Object> getImages() {
		return images;
	}
	public int getIs_recommend() {
		return is_recommend;
	}
	public boolean getIs_try() {
		return is_try;
	}
	public boolean getIs_warehouse() {
		return is_warehouse;
	}
	public int getLimit_number() {
		return limit_number;
	}
	public String getMin_price() {
		return min_price;
	}
	public String getName() {
		return name;
	}
	public String getPacking_list() {
		return packing_list;
	}
	public String getProfit() {
		return profit;
	}

	public int getPromote_user_existing_quantity() {
		return promote_user_existing_quantity;
	}

	public int getPromote_user_remainder_quantity() {
		return promote_user_remainder_quantity;
	}

	public int getPurchase_number() {
		return purchase_number;
	}

	public String getSale_volume() {
		return sale_volume;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<NormsNewBean> getSku() {
		return sku;
	}
	public int getStock() {
		return stock;
	}
	public long getSup_num() {
		return sup_num;
	}
	public long getTry_end_time() {
		return try_end_time;
	}
	public long getTry_start_time() {
		return try_start_time;
	}
	public String getTry_stock() {
		return try_stock;
	}
	public String getTurnover() {
		return turnover;
	}
	/**
	 * This boolean accessor is named is_promote() instead of following the getIs_ pattern of the
	 * other booleans.
	 */
	public boolean is_promote() {
		return is_promote;
	}

	public void setAfter_sale(String after_sale) {
		this.after_sale = after_sale;
	}
	public void setComment(CommentnNewBean comment) {
		this.comment = comment;
	}
	public void setCount_comment(int count_comment) {
		this.count_comment = count_comment;
	}
	public void setFirst_sku_sale_price(String first_sku_sale_price) {
		this.first_sku_sale_price = first_sku_sale_price;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Keeps the reference it is given, not a copy.
	 */
	public void setImages(HashMap<String, Object> images) {
		this.images = images;
	}
	public void setIs_promote(boolean is_promote) {
		this.is_promote = is_promote;
	}
	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}
	public void setIs_try(boolean is_try) {
		this.is_try = is_try;
	}
	public void setIs_warehouse(boolean is_warehouse) {
		this.is_warehouse = is_warehouse;
	}
	public void setLimit_number(int limit_number) {
		this.limit_number = limit_number;
	}
	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPacking_list(String packing_list) {
		this.packing_list = packing_list;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}

	public void setPromote_user_existing_quantity(int promote_user_existing_quantity) {
		this.promote_user_existing_quantity = promote_user_existing_quantity;
	}

	public void setPromote_user_remainder_quantity(int promote_user_remainder_quantity) {
		this.promote_user_remainder_quantity = promote_user_remainder_quantity;
	}

	public void setPurchase_number(int purchase_number) {
		this.purchase_number = purchase_number;
	}

	public void setSale_volume(String sale_volume) {
		this.sale_volume = sale_volume;
	}
	public void setSku(List<NormsNewBean> sku) {
		this.sku = sku;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public void setSup_num(long sup_num) {
		this.sup_num = sup_num;
	}
	public void setTry_end_time(long try_end_time) {
		this.try_end_time = try_end_time;
	}
	public void setTry_start_time(long try_start_time) {
		this.try_start_time = try_start_time;
	}
	public void setTry_stock(String try_stock) {
		this.try_stock = try_stock;
	}
	public void setTurnover(String turnover) {
		this.turnover = turnover;
	}

}
