package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.DepotApi;
import com.telleria.bean.NormsBean;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格：列出商品（extra "id"）的规格和价格、库存；点选一项后把它作为 "normBean" 返回。
 */
public class StoreNormsActivity extends BaseActivity implements ResultCallback,
		AdapterView.OnItemClickListener, View.OnClickListener {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.listview)
	private ListView listView;
	private List<NormsBean> norms = new ArrayList<NormsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_title_list);
		ViewUtils.inject(this);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText(getString(R.string.spes_title));
		titleBar.setLeftOnClickListener(this);
		listView.setOnItemClickListener(this);
		DialogUtils.createLoadingDialog(this).show();
		DepotApi.getGoodsNorms(this, this, getIntent().getIntExtra("id", 0), 0);
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		List<NormsBean> list = JsonUtils.JSON2Array(
				JsonUtils.getStringFromJsonString("data", result), NormsBean.class);
		if (list == null) {
			onFailure(JsonUtils.getStringFromJsonString("msg", result));
			return;
		}
		norms.addAll(list);
		List<String> rows = new ArrayList<String>();
		for (NormsBean n : norms) {
			rows.add(n.goods_sku_name + "  ￥" + ValueUtils.doubleTwo(n.goods_sku_sale_price)
					+ "  库存 " + n.goods_sku_sale_stock);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		T(error != null ? error : getString(R.string.no_sku_data));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("normBean", norms.get(position)));
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
