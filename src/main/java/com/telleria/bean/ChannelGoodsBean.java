package com.telleria.bean;

import java.io.Serializable;

/**
 * 频道商品 (good_prod of the channel home, have_goods of a team).
 */
public class ChannelGoodsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name = "";
	public String image = "";
	public String price = "";
	public String profit = "";
}
