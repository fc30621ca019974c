/*
 * Serializable hot-search entry: a numeric id and a name that defaults to empty.
 */
package com.telleria.bean;

import java.io.Serializable;

public class HotBean implements Serializable {
	/**
	 *热搜
	 */
	private static final long serialVersionUID = 1L;
	public int id ;
	public String name = "";
}
