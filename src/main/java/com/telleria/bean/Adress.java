/*
 * Maps the same table name as Address, com_telleria_db_Adress, through xUtils annotations, but
 * holds only the id key and the name, code and pcode columns.
 */
package com.telleria.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "com_telleria_db_Adress")
public class Adress {
	@Id(column = "id")
	public int id;
	@Column(column = "name")
	public String name;
	@Column(column = "code")
	public String code;
	@Column(column = "pcode")
	public String pcode;
	public Adress() {
		super();
	}
	/**
	 * Takes code before name, unlike the field order.
	 */
	public Adress(int id, String code, String name,String pcode) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.pcode = pcode;
	}
	
	
}
