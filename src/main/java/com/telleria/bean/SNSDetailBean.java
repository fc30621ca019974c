/*
 * Serializable record of one service provider as the list shows it: id, name, logo path,
 * introduction, price, sales, cases and field, filled through the setters.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 服务商. logo is relative to the image url.
 */
public class SNSDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Being Serializable, a whole bean can travel in an Android Bundle or Intent to a detail
	 * screen instead of being fetched again.
	 */
	private String name;
	private String logo;
	private String introduction;
	/**
	 * Price, sales and cases are Strings, not numbers, so any arithmetic on them needs parsing
	 * first and must handle null or non-numeric text.
	 */
	private String price;
	private String sales;
	private String cases;
	private String field;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getCases() {
		return cases;
	}

	public void setCases(String cases) {
		this.cases = cases;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}
}
