/*
 * Serializable price tier: min and max bounds and a price, all as strings, plus an int level.
 */
package com.telleria.bean;

import java.io.Serializable;

public class GradientPriceBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String min = "";
	public String max = "";
	public String price = "";
	public int level ;

}
