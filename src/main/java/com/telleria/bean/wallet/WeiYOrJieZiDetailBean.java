/*
 * Holds one 唯元 or 节子 ledger entry as plain fields with getters and setters; unlike the balance
 * entry it carries no withdrawal status and stamps updated_at instead of created_at.
 */
package com.telleria.bean.wallet;

/**
 * 唯元/节子明细. point is signed (negative for spending); updated_at is in seconds.
 */
public class WeiYOrJieZiDetailBean {
	private int id;
	private String title;
	private int type;
	private double point;
	private String message;
	private long updated_at;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getPoint() {
		return point;
	}

	public void setPoint(double point) {
		this.point = point;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Seconds, so multiply by 1000 before handing it to Date or anything else that takes
	 * milliseconds.
	 */
	public long getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(long updated_at) {
		this.updated_at = updated_at;
	}
}
