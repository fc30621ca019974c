/*
 * Holds one goods entry in the user's own distribution list: goods and team ids, the goods name
 * and image, a level and a state code, sales figures kept as text, and a time text.
 */
package com.telleria.bean.channel;

public class MyChanneledBean {
	private int goods_id;

	private String goods_name = "";

	private int level;

	/**
	 * The text fields start as "", so their getters return empty strings rather than null unless a
	 * setter is given null; the int fields start at 0.
	 */
	private String sale_volume = "";

	private String sales_amount = "";

	private int state;

	private int team_id;
	
	private String image = "";
	
	private String time = "";

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getImage() {
		return image;
	}

	public int getLevel() {
		return level;
	}

	public String getSale_volume() {
		return sale_volume;
	}

	public String getSales_amount() {
		return sales_amount;
	}

	public int getState() {
		return state;
	}

	public int getTeam_id() {
		return team_id;
	}

	public String getTime() {
		return time;
	}

	public void setGoods_id(int goodsId) {
		goods_id = goodsId;
	}

	public void setGoods_name(String goodsName) {
		goods_name = goodsName;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSale_volume(String saleVolume) {
		sale_volume = saleVolume;
	}

	public void setSales_amount(String salesAmount) {
		sales_amount = salesAmount;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTeam_id(int teamId) {
		team_id = teamId;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
