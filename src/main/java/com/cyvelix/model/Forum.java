/*
 * Forum holder tied to a category by category_id; setters only, no getters.
 */
package com.cyvelix.model;

/**
 * 文档分区
 */
public class Forum {

	private String id;

	private String category_id;

	private String title;

	public void setId(String id) {
		this.id = id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
