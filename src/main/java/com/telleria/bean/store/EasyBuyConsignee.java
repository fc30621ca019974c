package com.telleria.bean.store;

/**
 * One receiver of an easy-buy sku: name, pieces and the price for that address.
 */
public class EasyBuyConsignee {
	private String consignee;
	private int count;
	private double price;

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
