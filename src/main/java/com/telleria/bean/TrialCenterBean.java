/*
 * Serializable value object for one trial-center product, with public fields and matching plain
 * getters and setters that do no checks.
 */
package com.telleria.bean;

import java.io.Serializable;

//试用中心商品实体
public class TrialCenterBean implements Serializable {

	/**
	 * The empty-string defaults never survive construction, because the only constructor
	 * overwrites every field, storing null if null is passed.
	 */
	public String id = "";
	public String name = "";
	public String min_price = "";
	public String stock = "";
	public String image = "";
	public int try_start_time;
	public int try_end_time;

	/**
	 * Assigns all seven arguments to the fields of the same name as given, with no trimming,
	 * parsing or validation; the price and stock stay strings.
	 */
	public TrialCenterBean(String Id,String Name,String Min_price,String Stock,String Image,int Try_start_time,int Try_end_time){
		this.id=Id;
		this.name=Name;
		this.min_price=Min_price;
		this.stock=Stock;
		this.image=Image;
		this.try_start_time=Try_start_time;
		this.try_end_time=Try_end_time;
	}

  	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getMin_price() {
		return min_price;
	}

	public String getName() {
		return name;
	}

	public String getStock() {
		return stock;
	}

	public int getTry_end_time() {
		return try_end_time;
	}

	public int getTry_start_time() {
		return try_start_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setTry_end_time(int try_end_time) {
		this.try_end_time = try_end_time;
	}

	public void setTry_start_time(int try_start_time) {
		this.try_start_time = try_start_time;
	}
}
