/*
 * Price comparison screen: onCreate sends a GET with the goods_id and sku_id taken from the
 * intent, and the reply is turned by the base class's data method into FXParityBean items, each
 * shown as one text row of name and price.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.api.UserApi;
import com.telleria.bean.FXParityBean;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销比价：列出商品（extra "goods_id"）某规格（extra "sku_id"）在各渠道的名称和价格。
 */
public class StoreFXParityActivity extends StoreTitleActivity {
	/** 比价列表 GET goods_id, sku_id → {code, msg, data:[FXParityBean]} */
	static final String FX_PARITY_API = "/v1/goods/fx-parity";

	@ViewInject(R.id.listview)
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_store_title_list, R.string.store_fx_parity);
		Map<String, Object> params = new HashMap<String, Object>();
		// A missing extra sends 0 for that id.
		params.put("goods_id", getIntent().getIntExtra("goods_id", 0));
		params.put("sku_id", getIntent().getIntExtra("sku_id", 0));
		UserApi.sendRequestToServerWithGet(FX_PARITY_API, params, this);
	}

	@Override
	public void onSuccess(String result) {
		List<FXParityBean> list = data(result, FXParityBean.class);
		// A null list leaves the rows unset.
		if (list == null) {
			return;
		}
		List<String> rows = new ArrayList<String>();
		for (FXParityBean b : list) {
			// Two spaces separate the name from the ￥ price text that doubleTwo produces.
			rows.add(b.name + "  ￥" + ValueUtils.doubleTwo(b.price));
		}
		showRows(listView, rows);
	}
}
