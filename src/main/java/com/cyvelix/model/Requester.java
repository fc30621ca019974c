/*
 * A ticket. FeedBackAdapter shows its title, created_at and status, and passes id and updated_at
 * to KF5SDKtoHelper.isRead. description can be set but not read.
 */
package com.cyvelix.model;

/**
 * 工单
 */
public class Requester {

	private String id;

	private String title;

	private String description;

	private String created_at;

	private String status;

	/**
	 * Compared as an exact string with the stored value, so any change, even in format alone,
	 * marks the ticket unread.
	 */
	private String updated_at;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
