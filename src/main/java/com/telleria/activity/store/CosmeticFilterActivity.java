/*
 * Lets the user pick at most one sort order and at most one brand type, starting from the brand
 * and order extras. While open, each choice is held as the chosen button's view id or -1; OK
 * converts those ids to codes (order 0 best-selling, 1 lowest price, 2 most profitable; brand 0
 * domestic, 1 foreign) and returns RESULT_OK, while the back view returns RESULT_CANCELED.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.xinyi.wjy.R;

public class CosmeticFilterActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.iv_filite_back)
	private TextView backView;
	@ViewInject(R.id.filite_sale_first)
	private Button saleFirstButton;
	@ViewInject(R.id.filite_lowest_price)
	private Button lowestPriceButton;
	@ViewInject(R.id.filite_profitable)
	private Button profitableButton;
	@ViewInject(R.id.filite_domestic_brands)
	private Button domesticBrandButton;
	@ViewInject(R.id.filite_foreign)
	private Button foreignBrandButton;
	@ViewInject(R.id.filite_ok)
	private Button okButton;
	@ViewInject(R.id.filite_go_to_usecenter)
	private TextView useCenterView;
	
	/**
	 * Each holds a button view id or -1 until OK, then the code that is returned.
	 */
	private int selectedBrandId = -1;
	private int selectedOrderId = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosmetic_filter);
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews(){
		lowestPriceButton.setOnClickListener(this);
		saleFirstButton.setOnClickListener(this);
		profitableButton.setOnClickListener(this);
		foreignBrandButton.setOnClickListener(this);
		domesticBrandButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		useCenterView.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// The user-center link is hidden although it has a listener, so it cannot be tapped.
		useCenterView.setVisibility(View.GONE);
		
		Intent intent = getIntent();
		int brand = intent.getIntExtra("brand", -1);
		int order = intent.getIntExtra("order", -1);
		
		// Incoming codes are mapped back to button ids and highlighted; any other value, such as
		// -1, leaves that group unselected.
		switch (brand) {
		case 0:
			selectedBrandId = R.id.filite_domestic_brands;
			domesticBrandButton.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			break;
		case 1:
			selectedBrandId = R.id.filite_foreign;
			foreignBrandButton.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			break;
		default:
			break;
		}
		
		switch (order) {
		case 0:
			selectedOrderId = R.id.filite_sale_first;
			saleFirstButton.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			break;
		case 1:
			selectedOrderId = R.id.filite_lowest_price;
			lowestPriceButton.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			break;
		case 2:
			selectedOrderId = R.id.filite_profitable;
			profitableButton.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_filite_back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.filite_sale_first://最热销
		case R.id.filite_lowest_price://最低价
		case R.id.filite_profitable://最赚钱
			// Within a group, tapping with nothing selected selects the button, tapping the
			// selected button clears it, and tapping another moves the selection. Example:
			// best-selling selected, tap lowest price, best-selling goes back to the plain style
			// and selectedOrderId becomes the lowest-price id.
			if (selectedOrderId == -1) {
				v.setBackgroundResource(R.drawable.shape_nurse_choose_true);
				((Button)v).setTextColor(getResources().getColor(R.color.price_color));
				selectedOrderId = v.getId();
			}else{
				if (selectedOrderId == v.getId()) {
					v.setBackgroundResource(R.drawable.shape_nurse_choose);
					((Button)v).setTextColor(getResources().getColor(R.color.order_key));
					selectedOrderId = -1;
					
				}else{
					// This lookup works because, before OK, selectedOrderId holds a view id from
					// this layout.
					Button btn = (Button) findViewById(selectedOrderId);
					btn.setBackgroundResource(R.drawable.shape_nurse_choose);
					btn.setTextColor(getResources().getColor(R.color.order_key));
					
					v.setBackgroundResource(R.drawable.shape_nurse_choose_true);
					((Button)v).setTextColor(getResources().getColor(R.color.price_color));
					selectedOrderId = v.getId();
				}
			}
			
			break;
		case R.id.filite_domestic_brands://国产品牌
		case R.id.filite_foreign://国际品牌
			if (selectedBrandId == -1) {
				v.setBackgroundResource(R.drawable.shape_nurse_choose_true);
				((Button)v).setTextColor(getResources().getColor(R.color.price_color));
				selectedBrandId = v.getId();
			}else{
				if (selectedBrandId == v.getId()) {
					v.setBackgroundResource(R.drawable.shape_nurse_choose);
					((Button)v).setTextColor(getResources().getColor(R.color.order_key));
					selectedBrandId = -1;
					
				}else{
					Button btn = (Button) findViewById(selectedBrandId);
					btn.setBackgroundResource(R.drawable.shape_nurse_choose);
					btn.setTextColor(getResources().getColor(R.color.order_key));
					
					v.setBackgroundResource(R.drawable.shape_nurse_choose_true);
					((Button)v).setTextColor(getResources().getColor(R.color.price_color));
					selectedBrandId = v.getId();
				}
			}
			
			break;
		case R.id.filite_ok:
			Intent intent = new Intent();
			// An id with no match, meaning -1, passes through unchanged as no sort filter.
			// Example: lowest price selected returns order 1.
			switch (selectedOrderId) {
			case R.id.filite_sale_first:
				selectedOrderId = 0;
				break;
			case R.id.filite_lowest_price:
				selectedOrderId = 1;
				break;
			case R.id.filite_profitable:
				selectedOrderId = 2;
				break;
			default:
				break;
			}
			intent.putExtra("order", selectedOrderId);
			
			switch (selectedBrandId) {
			case R.id.filite_domestic_brands:
				selectedBrandId = 0;
				break;
			case R.id.filite_foreign:
				selectedBrandId = 1;
				break;
			default:
				break;
			}
			intent.putExtra("brand", selectedBrandId);
			
			// Both extras are always set on OK, with -1 for an empty group, the value
			// CosmeticActivity treats as no filter.
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

}
