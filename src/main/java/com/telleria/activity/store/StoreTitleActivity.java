package com.telleria.activity.store;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.telleria.activity.BaseActivity;
import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 带标题栏的商品小页面：标题栏返回键关闭页面，请求时显示加载框，失败时提示。
 */
abstract class StoreTitleActivity extends BaseActivity implements ResultCallback, View.OnClickListener {

	/** Shows the layout, injects the subclass's views, sets the title bar and shows the loading dialog. */
	void setContent(int layout, int title) {
		setContentView(layout);
		ViewUtils.inject(this);
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setTitleText(getString(title));
		titleBar.setLeftOnClickListener(this);
		DialogUtils.createLoadingDialog(this).show();
	}

	/** The reply's data as a list, or null (after onFailure with its msg). */
	<T> List<T> data(String result, Class<T> type) {
		DialogUtils.closeLoadingDialog();
		List<T> list = JsonUtils.JSON2Array(JsonUtils.getStringFromJsonString("data", result), type);
		if (list == null) {
			onFailure(JsonUtils.getStringFromJsonString("msg", result));
		}
		return list;
	}

	void showRows(ListView listView, List<String> rows) {
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/** The text shown when a failure brings none. */
	int failText() {
		return R.string.loading_fail_text;
	}

	@Override
	public void onFailure(String error) {
		DialogUtils.closeLoadingDialog();
		T(error != null ? error : getString(failText()));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
