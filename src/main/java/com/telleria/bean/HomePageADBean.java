/*
 * Plain getter and setter holder for one home-page entry's image, name and url; every field starts
 * null and nothing here checks values.
 */
package com.telleria.bean;

/**
 * 首页广告/商品: image, name and the page url it opens.
 */
public class HomePageADBean {
	private String image;
	private String name;
	private String url;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
