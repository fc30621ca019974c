package com.telleria.activity.mycenter;

/**
 * What the legacy WeiFen application collects across WeiFenActivity and BankActivity before it
 * goes on to WeiFenPayActivity: one shared instance.
 */
class WeiFenApplyInfo {

	static final WeiFenApplyInfo INSTANCE = new WeiFenApplyInfo();

	/** "1" 男, "2" 女 */
	String sex;
	String true_name;
	String idcard;
	String bank_name;
	String bank_number;
	/** spinner position as text */
	String bank_open;

	void setSex(String sex) { this.sex = sex; }
	void setTrue_name(String true_name) { this.true_name = true_name; }
	void setIdcard(String idcard) { this.idcard = idcard; }
	void setBank_name(String bank_name) { this.bank_name = bank_name; }
	void setBank_number(String bank_number) { this.bank_number = bank_number; }
	void setBank_open(String bank_open) { this.bank_open = bank_open; }
}
