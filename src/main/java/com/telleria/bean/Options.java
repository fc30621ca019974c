/*
 * Holds one answer choice: its text, an integer value and a checked flag, serializable so it can
 * be carried inside a Question's option list.
 */
package com.telleria.bean;

import java.io.Serializable;

public class Options implements Serializable {

	public static final long serialVersionUID = 1L;
	public String cont;
	public int value;

	public boolean isChecked; // 此变量为多选问卷所使用

	public String getCont() {
		return cont;
	}

	public int getValue() {
		return value;
	}


	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}



	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Prints value and cont only; the checked flag is omitted.
		return "Options [value=" + value + ", cont=" + cont + "]";
	}
}
