/*
 * Shows a category chooser and closes on any tap, reporting the choice in an integer url extra: 1
 * to 5 for the five category buttons and -1 for the root layout.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.xinyi.wjy.R;

public class CosmeticSideActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.root_choose)
	private LinearLayout root;
	@ViewInject(R.id.item_food_and_drink)
	private Button item_food_and_drink;
	@ViewInject(R.id.item_healthy)
	private Button item_health;
	@ViewInject(R.id.seafood)
	private Button seafood;
	@ViewInject(R.id.item_mateernalchild)
	private Button item_mateernalchild;
	@ViewInject(R.id.item_cosmetic)
	private Button item_cosmetic;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_nurese_choose);
		ViewUtils.inject(this);
		initListeners();
	}
	
	private void initListeners(){
		root.setOnClickListener(this);
		item_food_and_drink.setOnClickListener(this);
		item_health.setOnClickListener(this);
		seafood.setOnClickListener(this);
		item_mateernalchild.setOnClickListener(this);
		item_cosmetic.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every path returns RESULT_CANCELED with the extra attached, so a caller has to read url
		// from the returned intent rather than test for RESULT_OK.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.root_choose:
			// A tap on the root layout reports -1, distinct from the 1..5 category codes.
			intent.putExtra("url", -1);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.item_food_and_drink:
			intent.putExtra("url", 1);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.item_healthy:
			intent.putExtra("url", 2);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.seafood:
			intent.putExtra("url", 3);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.item_mateernalchild:
			intent.putExtra("url", 4);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.item_cosmetic:
			intent.putExtra("url", 5);
			setResult(RESULT_CANCELED, intent);
			finish();
			break;

		default:
			break;
		}
	}

}
