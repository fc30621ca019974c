/*
 * Serializable comment entry holding avatar, user name, publish time and review text as strings;
 * each starts empty, and the setters store whatever they receive.
 */
package com.telleria.bean;

import java.io.Serializable;

public class CommentnNewBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String face = "";// 头像
	private String username = "";// 用户名
	private String updated_at = "";// 评论发布时间
	private String review = "";// 评论

	public String getFace() {
		return face;
	}

	public String getReview() {
		return review;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public String getUsername() {
		return username;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
