package com.telleria.activity.order;

/**
 * 微店订单详情: the shop list passes no order, so the shared detail screen shows its empty text.
 */
public class WeiDianOrderDetailActivity extends OrderWJYDetailActivity {

	@Override
	String titleText() {
		return "微店订单详情";
	}
}
