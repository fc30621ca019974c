/*
 * Serializable holder for one team's public page: team identity, leader text, goods details and
 * sales figures. String fields start as "", so their getters give "" rather than null unless a
 * setter stores null. Two flags change between setter and getter: is_state is kept as a boolean,
 * and join_team is kept raw but read back inverted. Code filling this bean by setters and code
 * reading it by getters therefore see different types for both.
 */
package com.telleria.bean.channel;

import java.io.Serializable;

/**
 * 团队公开主页bean类
 */
public class TeamShowBean implements Serializable {
    private int end_day;//团队剩余
    private int goods_continue;
    private int goods_id;//货品id
    private String goods_image="";//货品图片
    private String goods_name="";//货品名称
    /**
     * Price and profit are strings as received, so this class does no number parsing or
     * formatting.
     */
    private String goods_price="";//货品价格
    private String goods_profit="";//货品收益
    /**
     * Set only through setIs_state(int), where any non-zero value becomes true, e.g. 2 gives true
     * and 0 gives false.
     */
    private boolean is_state;//是否公开
    /**
     * Kept as the raw int, and only getJoin_team interprets it.
     */
    private int join_team;//是否加入团队
    private String leda_intro="";//团长简介
    private int member;//团队成员
    private String notice="";//公告
    /**
     * Sales amount and volume stay strings, like the price fields, with no conversion here.
     */
    private String sales_amount="";//销售额
    private String sale_volume="";//销售量
    private int state;
    private int team_id;//团队id
    private int team_level;//团队级别
    private String team_logo="";//团队logo
    private String team_name="";//团队名字
    private String team_intro="";//团队简介
    private String user_logo="";//用户头像
    private String user_name="";//用户昵称
    public int getEnd_day() {
        return end_day;
    }

    public int getGoods_continue() {
        return goods_continue;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_profit() {
        return goods_profit;
    }

    /**
     * Returns a boolean while the matching setter takes an int, so this property pairs two types.
     */
    public boolean getIs_state() {
        return is_state;
    }

    /**
     * True whenever join_team is not 1. A value of 1 gives false, while 0, 2 or an unset field
     * give true.
     */
    public boolean getJoin_team() {
        return !(join_team==1);
    }

    public String getLeda_intro() {
        return leda_intro;
    }

    public int getMember() {
        return member;
    }

    public String getNotice() {
        return notice;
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

    public String getTeam_intro() {
        return team_intro;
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

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setEnd_day(int end_day) {
        this.end_day = end_day;
    }

    public void setGoods_continue(int goods_continue) {
        this.goods_continue = goods_continue;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_profit(String goods_profit) {
        this.goods_profit = goods_profit;
    }

    /**
     * Collapses the int to a boolean at once, so the original number cannot be read back.
     */
    public void setIs_state(int is_state) {
        this.is_state = is_state!=0;
    }

    /**
     * Stores the number unchanged; the inversion happens only when it is read.
     */
    public void setJoin_team(int join_team) {
        this.join_team = join_team;
    }

    public void setLeda_intro(String leda_intro) {
        this.leda_intro = leda_intro;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public void setNotice(String notice) {
        this.notice = notice;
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

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public void setTeam_intro(String team_intro) {
        this.team_intro = team_intro;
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

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
