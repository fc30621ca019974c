/*
 * Holds one balance ledger entry as plain fields with getters and setters. Accessor names keep the
 * snake_case of the fields, so a JSON mapper that matches by property name sees keys such as
 * created_at and is_cash as they are written.
 */
package com.telleria.bean.wallet;

/**
 * 余额明细. type 1 is income, otherwise expense; created_at is in seconds.
 */
public class BalanceDetailBean {
	private int id;
	private String title;
	private int type;
	private double money;
	private String message;
	private long created_at;
	/** 提现记录; status is then the withdrawal state (0 in progress) */
	private boolean is_cash;
	private int status;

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

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getCreated_at() {
		return created_at;
	}

	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}

	/**
	 * Named with get rather than is, so the bean property keeps the name is_cash instead of cash.
	 */
	public boolean getIs_cash() {
		return is_cash;
	}

	public void setIs_cash(boolean is_cash) {
		this.is_cash = is_cash;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
