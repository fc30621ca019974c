/*
 * Serializable detail record for one goods item: prices, return and shipping rules, sale window,
 * sales volume, stock, rebate percent, images and its SKU bean. Fields are public, yet each also
 * has a getter and setter. Two getters turn int flags into booleans by different rules.
 */
package com.telleria.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {

	/**
	 * Public here, unlike the private serialVersionUID in the other beans; changing its value
	 * stops objects saved with the old value from being read back.
	 */
	public static final long serialVersionUID = 1L;

	public int id;
	/**
	 * spu_num, is_cancel, is_nconditional_return, unconditional_return_day and
	 * condititonal_return_day have no initializer, so they start null while the other strings
	 * start non-null.
	 */
	public String spu_num;// SPU编号
	public String name = "";// 商品名称
	public String min_price = "";// 最小价格
	public String max_price = "";// 最大价格
	public String description = "";// 描述
	public int purchase_number;// 限购数量
	/**
	 * Read two ways: getIs_free_shipping returns the raw number and isIs_free_shipping turns it
	 * into a boolean.
	 */
	public int is_free_shipping;// 是否包邮
	public String packing_list = "";// 包装清单
	public String is_cancel;// 能否取消订单
	public String is_nconditional_return;// 是否无条件退货
	public String unconditional_return_day;// 无条件退货天数
	public String condititonal_return_day;// 可退货天数
	public String status = "";// 上下架状态
	public String logistics_billing_id = "";// 运费模板id
	public String sale_start_time = "";// 销售开始时间
	public String sale_end_time = "";// 销售结束时间
	public int sale_volume;// 销量
	/**
	 * An int here, while ChannelStoreListBean keeps stock as a string.
	 */
	public int stock;// 库存
	public String percent = "";// 返利百分比
	public int isexist;// 是否存在
	public String service = "";

	/**
	 * Both stay null until set through their setters or directly.
	 */
	public List<StoreImgBean> imgs;
	public NormsBean mNormsBean;

	public String getCondititonal_return_day() {
		return condititonal_return_day;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public List<StoreImgBean> getImgs() {
		return imgs;
	}

	public String getIs_cancel() {
		return is_cancel;
	}

	public int getIs_free_shipping() {
		return is_free_shipping;
	}

	public String getIs_nconditional_return() {
		return is_nconditional_return;
	}

	/**
	 * True only when isexist is exactly 1; 0, 2 or -1 all give false.
	 */
	public boolean getIsexist() {
		return isexist == 1;
	}

	public String getLogistics_billing_id() {
		return logistics_billing_id;
	}

	public String getMax_price() {
		return max_price;
	}

	public String getMin_price() {
		return min_price;
	}

	public String getName() {
		return name;
	}

	public String getPacking_list() {
		return packing_list;
	}

	public String getPercent() {
		return percent;
	}

	public int getPurchase_number() {
		return purchase_number;
	}

	public String getSale_end_time() {
		return sale_end_time;
	}

	public String getSale_start_time() {
		return sale_start_time;
	}

	public int getSale_volume() {
		return sale_volume;
	}

	public String getService() {
		return service;
	}

	public String getSpu_num() {
		return spu_num;
	}

	public String getStatus() {
		return status;
	}

	public int getStock() {
		return stock;
	}

	public String getUnconditional_return_day() {
		return unconditional_return_day;
	}

	public NormsBean getmNormsBean() {
		return mNormsBean;
	}

	/**
	 * Any non-zero flag counts, so -1 and 2 both give true, unlike getIsexist.
	 */
	public boolean isIs_free_shipping() {
		return is_free_shipping != 0;
	}

	public void setCondititonal_return_day(String condititonal_return_day) {
		this.condititonal_return_day = condititonal_return_day;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Stores the given list itself, so later changes to it show through getImgs.
	 */
	public void setImgs(List<StoreImgBean> imgs) {
		this.imgs = imgs;
	}

	public void setIs_cancel(String is_cancel) {
		this.is_cancel = is_cancel;
	}

	public void setIs_free_shipping(int is_free_shipping) {
		this.is_free_shipping = is_free_shipping;
	}

	public void setIs_nconditional_return(String is_nconditional_return) {
		this.is_nconditional_return = is_nconditional_return;
	}

	/**
	 * Takes the raw int although getIsexist returns a boolean; only 1 makes that getter report
	 * true.
	 */
	public void setIsexist(int isexist) {
		this.isexist = isexist;
	}

	public void setLogistics_billing_id(String logistics_billing_id) {
		this.logistics_billing_id = logistics_billing_id;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPacking_list(String packing_list) {
		this.packing_list = packing_list;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public void setPurchase_number(int purchase_number) {
		this.purchase_number = purchase_number;
	}

	public void setSale_end_time(String sale_end_time) {
		this.sale_end_time = sale_end_time;
	}

	public void setSale_start_time(String sale_start_time) {
		this.sale_start_time = sale_start_time;
	}

	public void setSale_volume(int sale_volume) {
		this.sale_volume = sale_volume;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setSpu_num(String spu_num) {
		this.spu_num = spu_num;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setUnconditional_return_day(String unconditional_return_day) {
		this.unconditional_return_day = unconditional_return_day;
	}

	public void setmNormsBean(NormsBean mNormsBean) {
		this.mNormsBean = mNormsBean;
	}
}
