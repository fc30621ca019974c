/*
 * Plain holder for one promoted user: the name, the contact, the number of users they brought in
 * and the user id, set through the setters or the three-argument constructor.
 */
package com.telleria.bean;

/**
 * 推广的用户: name, contact (mobile), how many users he brought in, and his user id.
 */
public class PromotionDetail {
	private String name;
	private String contact;
	private int count;
	private int userId;

	public PromotionDetail() {
	}

	/**
	 * Leaves userId at 0, so callers that need the id must call setUserId afterwards.
	 */
	public PromotionDetail(String name, String contact, int count) {
		this.name = name;
		this.contact = contact;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
