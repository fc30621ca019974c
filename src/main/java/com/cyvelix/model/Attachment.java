/*
 * Attachment record. The reply image grid loads content_url, treating a value without "http" as a
 * local path. The extension of name decides between thumbnail and icon.
 */
package com.cyvelix.model;

/**
 * 工单附件
 */
public class Attachment {

	private String content_url;

	private String token;

	private String name;

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
