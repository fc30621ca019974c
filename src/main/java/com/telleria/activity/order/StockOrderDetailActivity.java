package com.telleria.activity.order;

/**
 * 进货订单详情: the stock list passes no order, so the shared detail screen shows its empty text.
 */
public class StockOrderDetailActivity extends OrderWJYDetailActivity {

	@Override
	String titleText() {
		return "进货订单详情";
	}
}
