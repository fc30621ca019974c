/*
 * Serializable record of one channel store goods item: ids, prices, flags and times as strings,
 * plus one SKU record and its images. Every field is public and read or written directly. The
 * string fields start non-null, while mNormsBean and imgs start null.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelStoreListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	/**
	 * Kept as a raw int; GoodsDetailBean, by contrast, turns its isexist into a boolean that is
	 * true only for 1.
	 */
	public int isexist;
	public int supplier_id;
	public String spu_num = "";
	public String goods_category_id = "";
	public String brand_id = "";
	public String name = "";
	public String status = "";
	public String min_price = "";
	public String max_price = "";
	public String is_foreign = "";
	public String origin = "";
	public String stock = "";
	public String description = "";
	public String purchase_number = "";
	public String is_try = "";
	public String is_cancel = "";
	public String is_nconditional_return = "";
	public String unconditional_return_day = "";
	public String condititonal_return_day = "";
	public String is_warranty = "";
	public String is_invoice = "";
	public String is_free_shipping = "";
	public String logistics_billing_id = "";
	public String sale_start_time = "";
	public String sale_end_time = "";
	public String is_new = "";
	public String is_hot = "";
	public String is_best = "";
	public String is_promote = "";
	public String is_recommend = "";
	public String is_channel = "";
	public String start_channel_time = "";
	public String channel_duration = "";
	public String end_channel_time = "";
	public String gradient_price = "";
	public String packing_list = "";
	public String promote_start_time = "";
	public String promote_end_time = "";
	public String sale_volume = "";
	public String turnover = "";
	public String creater = "";
	public String is_delete = "";
	public String shelves_time = "";
	public String modifitor = "";
	public String created_at = "";
	public String updated_at = "";
	public String img = "";
	public String salesed = "";
	public String teams = "";
	public String high_rate = "";
	public String comments = "";
	public String service = "";

	/**
	 * Holds one SKU record, not a list; null until assigned, like imgs.
	 */
	public ChannelNormsBean mNormsBean;
	public List<StoreImgBean> imgs;

}
