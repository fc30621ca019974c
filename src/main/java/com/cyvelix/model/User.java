/*
 * Help-center user profile with setters only. isJWTOverdue is a boxed Boolean, so it can stay
 * null, which is distinct from false, until set.
 */
package com.cyvelix.model;

/**
 * 帮助中心用户
 */
public class User {

	private String id;

	private String email;

	private String name;

	private String photo;

	private String status;

	private String jwtToken;

	private Boolean isJWTOverdue;

	public void setId(String id) {
		this.id = id;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}

	public void setIsJWTOverdue(Boolean isJWTOverdue) {
		this.isJWTOverdue = isJWTOverdue;
	}
}
