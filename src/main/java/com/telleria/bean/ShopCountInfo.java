/*
 * Holds a count, a unit price and a total as public fields, with nothing here keeping total in
 * step with the other two.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 商品到店铺价格
 */
public class ShopCountInfo implements Serializable {
	public int number;
	public double price;
	public double total;
	private static final long serialVersionUID = 1L;
}
