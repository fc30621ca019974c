/*
 * Plain getter and setter holder for one team in a list. The team list callbacks name it as the
 * element type for the team, create and join arrays. Its fields have no defaults, so unset strings
 * read as null.
 */
package com.telleria.bean.channel;

public class UnderWrittingTeamBean {
    /**
     * Kept as a raw int, unlike TeamShowBean, which turns is_state into a boolean.
     */
    private int is_state;//是否公开
    /**
     * A string here, while TeamShowBean holds the member count as an int.
     */
    private String member;//成员数量
    private String sale_volume;//销售量
    private String sales_amount;//销售额
    private int state;
    /**
     * A string, whereas TeamDeailMannager.setTeamId takes an int, so it has to be parsed before
     * use there.
     */
    private String team_id;
    private int team_level;//团队等级/排名
    private String team_logo;//团队头像
    private String team_name;//团队名称
    private String user_name;//用户昵称

    public int getIs_state() {
        return is_state;
    }

    public String getMember() {
        return member;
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

    public String getTeam_id() {
        return team_id;
    }

    public int getTeam_level() {
        return team_level;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setIs_state(int is_state) {
        this.is_state = is_state;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setSale_volume(String sale_volume) {
        this.sale_volume = sale_volume;
    }

    public void setSales_amount(String sales_amount) {
        this.sales_amount = sales_amount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_level(int team_level) {
        this.team_level = team_level;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
