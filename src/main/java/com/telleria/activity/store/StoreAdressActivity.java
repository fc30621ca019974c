/*
 * Edits an incoming ReceiveAddress, or fills a new one, and returns it as the activity result.
 * onCreate inflates the root view, sets it as content, then runs xUtils injection for the
 * annotated fields before initViews uses them. Tapping the region field opens AddressPopupWindow
 * seeded with the stored province, city and area codes. saveAddress copies the form into the
 * address and sends it back under the same "ReceiveAddress" key with RESULT_OK.
 */
package com.telleria.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.store.address.AddressPopupWindow;
import com.telleria.bean.AddressManager;
import com.telleria.bean.ReceiveAddress;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

public class StoreAdressActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.edit_consignee)
	private EditText consigneeEdit;

	@ViewInject(R.id.edit_phone_num)
	EditText phoneEdit;

	@ViewInject(R.id.edit_adress)
	EditText addressEdit;

	@ViewInject(R.id.edit_detail_address)
	private EditText detailAddressEdit;

	/**
	 * Region codes are kept apart from the displayed region text. They are passed to the picker
	 * and copied into the address by saveAddress.
	 */
	String provinceCode;

	String cityCode;

	String areaCode;

	/**
	 * Kept as the anchor for the region popup.
	 */
	private View rootView;

	private ReceiveAddress receiveAddress = null;

	private String userStockId = "";

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(R.string.modify_address));
		titleBar.setLeftOnClickListener(new StoreAddressBackClickListener(this));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setRightText(getResources().getString(R.string.address_submit));
		titleBar.setRightTextColor(getResources().getColor(R.color.text));
		titleBar.setRightOnClickListener(new StoreAddressSubmitClickListener(this));

		Intent intent = getIntent();

		if (intent != null) {
			receiveAddress = (ReceiveAddress) intent.getSerializableExtra("ReceiveAddress");

			if (receiveAddress != null) {
				consigneeEdit.setText(receiveAddress.consignee == null ? "" : ""+receiveAddress.consignee);
				phoneEdit.setText(""+receiveAddress.tel);
				provinceCode = receiveAddress.province_code;
				cityCode = receiveAddress.city_code;
				areaCode = receiveAddress.area_code;

				// The region text is rebuilt from the three codes through AddressManager rather
				// than taken from the stored address string.
				String use = AddressManager.newInstance().getAddress(receiveAddress.province_code,
						receiveAddress.city_code, receiveAddress.area_code);
				addressEdit.setText(use);
				detailAddressEdit.setText(receiveAddress.detailAddress == null ? "" : ""+receiveAddress.detailAddress);
			}

			userStockId = intent.getStringExtra("user_stock_id");
		}
		
		addressEdit.setOnClickListener(this);


	}

	/**
	 * Updates the incoming address object in place, or creates one when there was none. The
	 * concatenation with "" means no field is set to null.
	 */
	protected void saveAddress() {
		if (receiveAddress == null) {
			receiveAddress = new ReceiveAddress();
		}

		receiveAddress.consignee = ""+consigneeEdit.getText().toString();
		receiveAddress.tel = ""+phoneEdit.getText().toString();
		receiveAddress.province_code = provinceCode;
		receiveAddress.city_code = cityCode;
		receiveAddress.area_code = areaCode;
		receiveAddress.address = ""+addressEdit.getText().toString();
		receiveAddress.detailAddress = ""+detailAddressEdit.getText().toString();

		Intent intent = new Intent();
		intent.putExtra("ReceiveAddress", receiveAddress);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.edit_adress) {
			AddressPopupWindow addressPopup = new AddressPopupWindow(context,
					new StoreAddressPickListener(this));

			addressPopup.setAddress(provinceCode, cityCode, areaCode);
			addressPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		rootView = LayoutInflater.from(this).inflate(R.layout.activity_store_adraess, null);
		setContentView(rootView);
		// Must come after setContentView, because the injected fields are found by id in the
		// content view.
		ViewUtils.inject(this);
		initViews();


	}

}
