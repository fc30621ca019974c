/*
 * Serializable holder for one message, its id, title, content, creation time and read status, all
 * behind getters and setters.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 消息. created_at is in seconds; status "0" is unread.
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String content;
	/**
	 * A string of seconds; multiply by 1000 before building a java.util.Date.
	 */
	private String created_at;
	/**
	 * Compared as text: the unread value is the string "0", not an int.
	 */
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
