/*
 * Category holder whose id and title have setters but no getters.
 */
package com.cyvelix.model;

/**
 * 文档分类
 */
public class Category {

	private String id;

	private String title;

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
