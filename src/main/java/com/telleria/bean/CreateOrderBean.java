/*
 * Serializable record of a created order: result status and message, order number, recipient area,
 * address, name and phone, one goods item with image, name, price, sku and quantity, and the money
 * figures. Text fields start as empty strings; postage, money and discount are doubles while
 * goods_price and supplier_price stay strings, so arithmetic on those needs parsing first. Every
 * field is private and reached only through its plain getter and setter.
 */
package com.telleria.bean;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {
	/**
	 * Starts at -1, so a bean whose status was never set differs from one holding status 0.
	 */
	private int status = -1;// 创建订单的状态
	private String msg = "";// 返回说明
	private int order_no;
	private int user_area;
	private String user_address = "";
	private String user_name = "";
	private String user_tel = "";
	private int goods_id;
	private String goods_image = "";
	private String goods_name = "";
	private String goods_price = "";
	private String goods_sku = "";
	private int goods_num;
	/**
	 * postage and money default to 0.0, so an unset amount reads as zero rather than empty.
	 */
	private double postage;
	private double money;
	/**
	 * Starts at -1 rather than 0 until a value is set, independently of discount, which starts at
	 * 0.0.
	 */
	private int discountType = -1;
	private double discount;

	private String supplier_price = ""; // 批发商价格

	public double getDiscount() {
		return discount;
	}

	public int getDiscountType() {
		return discountType;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public int getGoods_num() {
		return goods_num;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_sku() {
		return goods_sku;
	}

	public double getMoney() {
		return money;
	}

	public String getMsg() {
		return msg;
	}

	public int getOrder_no() {
		return order_no;
	}

	public double getPostage() {
		return postage;
	}

	public int getStatus() {
		return status;
	}

	public String getSupplier_price() {
		return supplier_price;
	}

	public String getUser_address() {
		return user_address;
	}

	public int getUser_area() {
		return user_area;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_tel() {
		return user_tel;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_num(int goods_num) {
		this.goods_num = goods_num;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public void setGoods_sku(String goods_sku) {
		this.goods_sku = goods_sku;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrder_no(int order_no) {
		this.order_no = order_no;
	}

	public void setPostage(double postage) {
		this.postage = postage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSupplier_price(String supplier_price) {
		this.supplier_price = supplier_price;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public void setUser_area(int user_area) {
		this.user_area = user_area;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_tel(String user_tel) {
		this.user_tel = user_tel;
	}

}
