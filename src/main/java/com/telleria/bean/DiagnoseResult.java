/*
 * Serializable set of diagnosis texts: Character, goods, user, tec, brand and money, all strings
 * with no default, so each stays null until its setter runs.
 */
package com.telleria.bean;

import java.io.Serializable;

public class DiagnoseResult implements Serializable {
	public String Character;
	public String goods;
	public String user;
	public String tec;
	public String brand;// 厂商信息
	public String money;// 消费信息

	public String getBrand() {
		return brand;
	}

	public String getCharacter() {
		return Character;
	}

	public String getGoods() {
		return goods;
	}

	public String getMoney() {
		return money;
	}

	public String getTec() {
		return tec;
	}

	public String getUser() {
		return user;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCharacter(String character) {
		// Assigns the capitalised field Character; the lower-case parameter name keeps the two
		// apart without this.
		Character = character;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setTec(String tec) {
		this.tec = tec;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
