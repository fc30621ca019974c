package com.telleria.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.telleria.activity.BaseActivity;
import com.telleria.bean.OrderBean;
import com.telleria.util.ValueUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 订单详情: shows the OrderBean the list passes as "orderBean"; without one it says there is no
 * order information.
 */
public class OrderWJYDetailActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView infoText;

	/** 标题 */
	String titleText() {
		return "订单详情";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_wjy_detail);
		// found here rather than injected: injection sees only the running subclass's own fields
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		infoText = (TextView) findViewById(R.id.order_detail_info);
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText(titleText());
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		OrderBean order = (OrderBean) getIntent().getSerializableExtra("orderBean");
		if (order == null) {
			infoText.setText("暂无订单信息");
			return;
		}
		infoText.setText("订单号：" + order.getOrderNo() + "\n商品：" + order.getGoodsName()
				+ "\n规格：" + order.getGoodsSku()
				+ "\n收货人：" + order.getReceiver() + "\n金额：\u00a5"
				+ ValueUtils.doubleTwo(String.valueOf(order.getTotalMoney())) + "\n状态："
				+ order.getStatus());
	}
}
