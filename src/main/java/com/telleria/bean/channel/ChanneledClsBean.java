/*
 * Holds one goods class parsed from a reply: its id and name, which start as empty strings, and
 * two counts, goos_total and team_total, which start at zero.
 */
package com.telleria.bean.channel;

public class ChanneledClsBean {
	private int goos_total;

	private int team_total;

	private String class_id = "";

	private String class_name = "";

	public String getClass_id() {
		return class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public int getGoos_total() {
		return goos_total;
	}

	public int getTeam_total() {
		return team_total;
	}

	public void setClass_id(String classId) {
		class_id = classId;
	}

	public void setClass_name(String className) {
		class_name = className;
	}

	public void setGoos_total(int goosTotal) {
		goos_total = goosTotal;
	}

	public void setTeam_total(int teamTotal) {
		team_total = teamTotal;
	}

}
