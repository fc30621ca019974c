/*
 * Serializable record of one product image: id, goods id and path.
 */
package com.telleria.bean;

import java.io.Serializable;

public class StoreImgBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public int id;
	public int goods_id;
	public String path = "";


}
