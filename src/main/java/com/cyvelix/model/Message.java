/*
 * Carries a ticket id and read flag to KF5SDKtoHelper.updateBoolRead, stored as 1/0.
 */
package com.cyvelix.model;

/**
 * 工单的已读标记
 */
public class Message {

	private String id;

	private boolean read;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
