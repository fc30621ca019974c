/*
 * Holds a team: id, name, member count, logo, description, creator name, whether it has been
 * joined, whether this is the creator, and the ChannelGoodsBean goods under it. Counts and status
 * flags are stored as Strings rather than numbers or booleans, so callers compare or parse text.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable {

	/**
	 * 团队类
	 */
	public static final long serialVersionUID = 1L;

	public int id; //  团队ID
	public String name;  //  团队名称
	/**
	 * Member count kept as text; parse it before doing arithmetic.
	 */
	public String members; //团队成员数
	public String logo;  //  团队LOGO
	public String desc;  //  团队描述
	public String owner_name; //  团队创建人
	/**
	 * joined and owned are Strings, not booleans; no accessor here interprets their values.
	 */
	public String joined;  //  是否已经加入该团队
	public String owned;  //  是否是团队创建人
	public List<ChannelGoodsBean> have_goods;  //  该团队下的商品


	public String getDesc() {
		return desc;
	}

	public List<ChannelGoodsBean> getHave_goods() {
		return have_goods;
	}

	public int getId() {
		return id;
	}

	public String getJoined() {
		return joined;
	}

	public String getLogo() {
		return logo;
	}

	public String getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public String getOwned() {
		return owned;
	}

	public String getOwner_name() {
		return owner_name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}


	public void setHave_goods(List<ChannelGoodsBean> have_goods) {
		this.have_goods = have_goods;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJoined(String joined) {
		this.joined = joined;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwned(String owned) {
		this.owned = owned;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}



	@Override
	public String toString() {
		// Omits owner_name, owned and have_goods from the printed form.
		return "Team [id=" + id + ", name=" + name + ", members=" + members
						+ ", logo=" + logo + ", desc=" + desc + ", joined="
						+ joined + "]";
	}

}
