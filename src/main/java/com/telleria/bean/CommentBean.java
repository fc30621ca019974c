/*
 * Serializable review of goods in an order: ids, reviewer names and head image, chosen attributes,
 * review text, fraction and update time, all as public fields.
 */
package com.telleria.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int order_id;
	public int goods_id;
	public String user_name = "";
	public String name = "";
	public String sale_attribute = "";
	public String review = "";
	public String fraction = "";
	public String updated_at = "";
	public String headimg = "";
	public String nick_name = "";
}
