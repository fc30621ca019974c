/*
 * Serializable distribution spec record tying a spec name and price to a goods id and SKU id, with
 * modifier and timestamps.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 分销--规格
 */
public class FXParityBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public int goods_id;// 商品id
	public int goods_sku_id;
	public String name = "";// 规格名称
	public String price = "";// 价格
	public String modifitor = "";// 修改人
	public String create_at = "";// 创建时间
	public String updated_at = "";// 更新时间
}
