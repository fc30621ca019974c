/*
 * Holds a team's details from a reply: team id, name, intro and logo, plus a leader intro and a
 * logo text.
 */
package com.telleria.bean.channel;

public class OldUnderWrittingBean {
    private String leader_intro;
    private String logo;
    private String team_id;
    
	public String getLeader_intro() {
		return leader_intro;
	}
	public String getLogo() {
		return logo;
	}
	public String getTeam_id() {
		return team_id;
	}
	public String getTeam_intro() {
		return team_intro;
	}
	public String getTeam_logo() {
		return team_logo;
	}
	public String getTeam_name() {
		return team_name;
	}
	public void setLeader_intro(String leaderIntro) {
		leader_intro = leaderIntro;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setTeam_id(String teamId) {
		team_id = teamId;
	}
	public void setTeam_intro(String teamIntro) {
		team_intro = teamIntro;
	}
	public void setTeam_logo(String teamLogo) {
		team_logo = teamLogo;
	}
	public void setTeam_name(String teamName) {
		team_name = teamName;
	}
	/**
	 * These three fields are declared after the methods but work like the others. No field here
	 * has a default, so every getter returns null until its setter is called.
	 */
	private String team_intro;
    private String team_logo;
    private String team_name;
    
}
