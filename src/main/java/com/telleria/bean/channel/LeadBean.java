/*
 * Serializable holder for one team's leader view: the lader_logo text, a return_profit amount, a
 * team level and the team_ranking list of member rows.
 */
package com.telleria.bean.channel;

import java.io.Serializable;
import java.util.ArrayList;

public class LeadBean implements Serializable {

	private String lader_logo = "";

	private double return_profit;

	private int team_level;

	/**
	 * Unlike lader_logo, this field has no default, so getTeam_ranking returns null until
	 * setTeam_ranking is called; check it before iterating.
	 */
	private ArrayList<MemberListItem> team_ranking;

	public String getLader_logo() {
		return lader_logo;
	}

	public double getReturn_profit() {
		return return_profit;
	}

	public int getTeam_level() {
		return team_level;
	}

	public ArrayList<MemberListItem> getTeam_ranking() {
		return team_ranking;
	}

	public void setLader_logo(String laderLogo) {
		lader_logo = laderLogo;
	}

	public void setReturn_profit(double returnProfit) {
		return_profit = returnProfit;
	}

	public void setTeam_level(int teamLevel) {
		team_level = teamLevel;
	}

	public void setTeam_ranking(ArrayList<MemberListItem> teamRanking) {
		team_ranking = teamRanking;
	}

}
