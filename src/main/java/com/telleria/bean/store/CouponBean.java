/*
 * Serializable coupon record whose data sits in public fields.
 */
package com.telleria.bean.store;

import com.telleria.util.StringUtils;

import java.io.Serializable;

public class CouponBean implements Serializable {

	public String coupon_name = "";//优惠券名字
	public String coupon_condition = "";//使用条件 订单超过金额可用
	public double getCoupon_condition() {
		// Parses coupon_condition as a double and returns -1.0 when it is empty; text that is not
		// a number makes Double.valueOf throw NumberFormatException.
		return StringUtils.isNoEmpty(coupon_condition)?Double.valueOf(coupon_condition):-1.0;
	}
	public String info = "";//可使用商品描述
	public int user_coupon_id;
	public long coupon_valid_start_date;
	public long coupon_valid_end_date;
	public double coupon_value;
}
