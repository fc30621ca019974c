/*
 * Display data for one card row: a logo held as an int, a name, a background colour kept as a
 * string, and a default-account flag that starts false.
 */
package com.telleria.bean;

/**
 * 银行卡列表
 */
public class BankCardListBean {
	private int bankImg;// 卡的logo
	private String bankName;// 卡的名称
	private String backgroundColor;// 卡的背景颜色
	private boolean isDefaultAccount = false;

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public int getBankImg() {
		return bankImg;
	}

	public String getBankName() {
		return bankName;
	}

	public boolean isDefaultAccount() {
		return isDefaultAccount;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBankImg(int bankImg) {
		this.bankImg = bankImg;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setDefaultAccount(boolean isDefaultAccount) {
		this.isDefaultAccount = isDefaultAccount;
	}

}
