/*
 * Serializable pair of a provider category's id and the tab label shown for it, filled through the
 * setters.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 服务商分类: id and the tab name (item).
 */
public class SNSClassityBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String item;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
}
