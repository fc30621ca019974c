/*
 * Holds one member's figures: level, piece, profit and sales values, team counts, a maximum team
 * level, a total and a logo text, each read and written through a getter or setter named after it.
 */
package com.telleria.bean.channel;

public class MemberBean {
	
	private boolean is;
	
	private int my_level;
	
	private int piece;
	
	/**
	 * return_profit and sale_volume are doubles here, while MyChanneledBean keeps its sales
	 * figures as text, so values moved between the two need converting.
	 */
	private double return_profit;
	
	private double sale_volume;
	
	private int sales_amount;
	
	private int team_num;
	
    private int team_level_max;
	
	private int total;
	
	/**
	 * Starts as "", so getUser_logo returns an empty string rather than null unless a null is set.
	 */
	private String user_logo = "";

	public boolean getIs() {
		return is;
	}

	public int getMy_level() {
		return my_level;
	}

	public int getPiece() {
		return piece;
	}

	public double getReturn_profit() {
		return return_profit;
	}

	public double getSale_volume() {
		return sale_volume;
	}

	public int getSales_amount() {
		return sales_amount;
	}

	public int getTeam_level_max() {
		return team_level_max;
	}

	public int getTeam_num() {
		return team_num;
	}

	public int getTotal() {
		return total;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public void setMy_level(int myLevel) {
		my_level = myLevel;
	}

	public void setPiece(int piece) {
		this.piece = piece;
	}

	public void setReturn_profit(double returnProfit) {
		return_profit = returnProfit;
	}

	public void setSale_volume(double saleVolume) {
		sale_volume = saleVolume;
	}

	public void setSales_amount(int salesAmount) {
		sales_amount = salesAmount;
	}

	public void setTeam_level_max(int teamLevelMax) {
		team_level_max = teamLevelMax;
	}

	public void setTeam_num(int teamNum) {
		team_num = teamNum;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setUser_logo(String userLogo) {
		user_logo = userLogo;
	}
}
