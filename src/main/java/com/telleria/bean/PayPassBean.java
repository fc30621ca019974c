/*
 * Holds a payment password string and an int position, both private and reached only through the
 * getters and setters below.
 */
package com.telleria.bean;

public class PayPassBean {
	private String pass;
	private int position;
	public String getPass() {
		return pass;
	}
	public int getPosition() {
		return position;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}
