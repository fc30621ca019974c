package com.telleria.bean;

/**
 * One level of the spread breadcrumb: the user opened and the phone shown for it.
 */
public class MySpreadHint {
	private int userId;
	private String phone;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
