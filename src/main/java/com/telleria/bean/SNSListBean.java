/*
 * Plain serializable record with public fields only and no accessors; every String field starts as
 * an empty string, so unset text reads as blank rather than null, while the int fields default to
 * zero.
 */
package com.telleria.bean;

import java.io.Serializable;

public class SNSListBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public int id;
	public int type;
	public int user_id;
	public String people_avgage="";
	public String build_time="";
	public String company_info="";
	public String service_year="";
	public String main_business="";
	public String good_field="";
	public String address="";
	public String cases="";
	public String name="";
	public String logo="";
	public String introduction="";
	public String attachment="";
	public String status="";
	public String modifitor="";
	public int team_people;
	public String created_at="";
	public String updated_at="";
}
