/*
 * Shows a list of banks built from three parallel resource arrays (logos, names, ids). The rows
 * are handed to AddBankSelectAdapter, and a tap on a row is handled by
 * AddBankSelectItemClickListener.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.CommonAdapter;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AddBankSelectBankActivity extends BaseActivity {

	@ViewInject(R.id.listivew_bank)
	private ListView bankListView;

	/**
	 * Each row map holds the keys bankname, bankimg, bankid and isShowDot.
	 */
	ArrayList<HashMap<String, Object>> bankItems;

	CommonAdapter<HashMap<String, Object>> adapter;
	private int[] bankImages;// 银行LOGO
	private String[] bankNames2;// 银行名字
	private int bankIds2[];// 银行的id

	@OnClick({ R.id.iv_back })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	private void loadBankResources() {
		// A TypedArray is needed to turn the array's drawable references into resource ids; an
		// entry that can't be resolved yields 0.
		TypedArray typedArray = this.getResources().obtainTypedArray(R.array.bank_imgs);

		int len = typedArray.length();
		bankImages = new int[len];
		for (int i = 0; i < len; i++) {
			bankImages[i] = typedArray.getResourceId(i, 0);
		}
		// The TypedArray is recycled only after every id has been copied out, since it cannot be
		// read after recycling.
		typedArray.recycle();

		bankNames2 = this.getResources().getStringArray(R.array.bank_names);
		bankIds2 = this.getResources().getIntArray(R.array.bankids);
	}

	private void initBankList() {
		bankItems = new ArrayList<HashMap<String, Object>>();
		// A row is built for every name except the last. Logos and ids are read at the same index,
		// so all three arrays must line up and be at least as long as the names array minus one.
		for (int i = 0; i < bankNames2.length - 1; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("bankname", bankNames2[i]);
			item.put("bankimg", bankImages[i]);
			item.put("bankid", bankIds2[i]);
			// Every row starts with isShowDot false.
			item.put("isShowDot", false);
			bankItems.add(item);
		}
		adapter = new AddBankSelectAdapter(this, this, bankItems, R.layout.listview_select_bank_two);
		bankListView.setAdapter(adapter);

		bankListView.setOnItemClickListener(new AddBankSelectItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_bank_select_bank);
		ViewUtils.inject(this);
		loadBankResources();
		initBankList();
	}

}
