/*
 * Ticket attribute for UserFieldAdapter, which shows name and value; id has a setter but no
 * getter.
 */
package com.cyvelix.model;

/**
 * 工单属性：名称与值
 */
public class UserField {

	private String id;

	private String name;

	private String value;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
