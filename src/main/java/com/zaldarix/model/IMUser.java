/*
 * A plain holder for a chat user's profile and connection ids. Only kf5UserId, appid and kChatId
 * have getters, matching the three ids the class comment requires; every other field is set-only.
 */
package com.zaldarix.model;

/**
 * 聊天用户：appid、kchat_id、kf5_user_id 三项齐全时才能连接聊天服务
 */
public class IMUser {
	private int id;
	private String conpanyId;
	private String displayName;
	private long created;
	private String email;
	private String notes;
	private String phone;
	private String vid;
	/**
	 * Kept as a string, while id is an int.
	 */
	private String kf5UserId;
	private String appid;
	private String from;
	private String metadata;
	/**
	 * The accessors are getkChatId and setkChatId, with a lowercase k after get and set, following
	 * the field name.
	 */
	private String kChatId;

	public void setId(int id) {
		this.id = id;
	}

	public void setConpanyId(String conpanyId) {
		this.conpanyId = conpanyId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getKf5UserId() {
		return kf5UserId;
	}

	public void setKf5UserId(String kf5UserId) {
		this.kf5UserId = kf5UserId;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public String getkChatId() {
		return kChatId;
	}

	public void setkChatId(String kChatId) {
		this.kChatId = kChatId;
	}
}
