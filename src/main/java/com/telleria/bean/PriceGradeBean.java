package com.telleria.bean;

import java.io.Serializable;

/**
 * 阶梯价: from min to max pieces the price is price; max 0 means no upper bound.
 */
public class PriceGradeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int level;
	private int min;
	private int max;
	private double price;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
