/*
 * Serializable category node with an id, a parent id pId, a path and a name; the two-argument
 * constructor sets only path and name.
 */
package com.telleria.bean;

import java.io.Serializable;

public class ClassityBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int pId;
	public String path = "";
	public String name = "";
	
	public ClassityBean(){}

	public ClassityBean(String path, String name) {
		this.path = path;
		this.name = name;
	}
}
