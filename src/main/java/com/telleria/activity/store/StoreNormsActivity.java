/*
 * SKU picker: onCreate registers this activity as the list's item listener and requests the norms
 * for the intent's id; each returned NormsBean becomes a row showing name, price and stock, and
 * tapping row i returns norms.get(i) as "normBean" with RESULT_OK.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.api.DepotApi;
import com.telleria.bean.NormsBean;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格：列出商品（extra "id"）的规格和价格、库存；点选一项后把它作为 "normBean" 返回。
 */
public class StoreNormsActivity extends StoreTitleActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.listview)
	private ListView listView;
	/**
	 * Rows are built from this list in order, so position i in the list view matches norms.get(i).
	 */
	private List<NormsBean> norms = new ArrayList<NormsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_store_title_list, R.string.spes_title);
		listView.setOnItemClickListener(this);
		DepotApi.getGoodsNorms(this, this, getIntent().getIntExtra("id", 0), 0);
	}

	@Override
	public void onSuccess(String result) {
		List<NormsBean> list = data(result, NormsBean.class);
		if (list == null) {
			return;
		}
		// Appended, not replaced, so a second reply would add its items after the first.
		norms.addAll(list);
		List<String> rows = new ArrayList<String>();
		for (NormsBean n : norms) {
			rows.add(n.goods_sku_name + "  ￥" + ValueUtils.doubleTwo(n.goods_sku_sale_price)
					+ "  库存 " + n.goods_sku_sale_stock);
		}
		showRows(listView, rows);
	}

	@Override
	int failText() {
		// Overrides failText with the no-SKU string.
		return R.string.no_sku_data;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("normBean", norms.get(position)));
		finish();
	}
}
