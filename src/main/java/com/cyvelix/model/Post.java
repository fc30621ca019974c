/*
 * Document holder filled through setters only; without getters, id, title, content and create_at
 * stay inside the object.
 */
package com.cyvelix.model;

/**
 * 文档
 */
public class Post {

	private String id;

	private String title;

	private String content;

	private String create_at;

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
}
