/*
 * Custom ticket field as delivered through FieldCallBack.success. The boxed Integer and Boolean
 * let id and required stay null when unset. Every field has a setter only.
 */
package com.cyvelix.model;

/**
 * 自定义工单字段
 */
public class TicketField {

	private Integer id;

	private String fieldName;

	private String title;

	private String type;

	private Boolean required;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}
}
