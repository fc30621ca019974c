/*
 * A plain holder for an agent. Only id and display name have getters; name and status can be
 * written but not read back.
 */
package com.zaldarix.model;

/**
 * 坐席
 */
public class Agent {
	private int id;
	private String name;
	private String displayName;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
