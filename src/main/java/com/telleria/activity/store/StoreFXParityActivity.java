package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.api.UserApi;
import com.telleria.bean.FXParityBean;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销比价：列出商品（extra "goods_id"）某规格（extra "sku_id"）在各渠道的名称和价格。
 */
public class StoreFXParityActivity extends BaseActivity implements ResultCallback, View.OnClickListener {
	/** 比价列表 GET goods_id, sku_id → {code, msg, data:[FXParityBean]} */
	static final String FX_PARITY_API = "/v1/goods/fx-parity";

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.listview)
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_title_list);
		ViewUtils.inject(this);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText(getString(R.string.store_fx_parity));
		titleBar.setLeftOnClickListener(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("goods_id", getIntent().getIntExtra("goods_id", 0));
		params.put("sku_id", getIntent().getIntExtra("sku_id", 0));
		DialogUtils.createLoadingDialog(this).show();
		UserApi.sendRequestToServerWithGet(FX_PARITY_API, params, this);
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.closeLoadingDialog();
		List<FXParityBean> list = JsonUtils.JSON2Array(
				JsonUtils.getStringFromJsonString("data", result), FXParityBean.class);
		if (list == null) {
			onFailure(JsonUtils.getStringFromJsonString("msg", result));
			return;
		}
		List<String> rows = new ArrayList<String>();
		for (FXParityBean b : list) {
			rows.add(b.name + "  ￥" + ValueUtils.doubleTwo(b.price));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		T(error != null ? error : getString(R.string.loading_fail_text));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
