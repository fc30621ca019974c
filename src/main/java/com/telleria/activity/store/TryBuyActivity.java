/*
 * Checkout screen for a trial purchase. It reads goods name, image, id and SKU list from the
 * intent, then requests trial data through StoreDetailObserver. run receives the "try_buy_event"
 * reply and the "easy_buy_select_address_result" address choice; both end in showAddress, which
 * sets postage and calls updatePrice. updatePrice computes the total as the selected SKU's sale
 * price plus postage minus the deduction chosen in PayDeductionActivity and returned in
 * onActivityResult. submitOrder needs a valid address and sends an Order through
 * StoreOrderManager.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.mycenter.mywallet.PayDeductionActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.Order;
import com.telleria.bean.ReceiveAddress;
import com.telleria.bean.StoreDetailObserver;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.store.TryBuyBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.CommonUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;

public class TryBuyActivity extends BaseCreateOrderActivity implements IRunnableWithParams {
	@ViewInject(R.id.titleBar) TitleBar titleBar;
	@ViewInject(R.id.goods_img) ImageView goodsImg;
	@ViewInject(R.id.goods_name) TextView goodsName;
	@ViewInject(R.id.good_price)TextView goodsPrice;
	@ViewInject(R.id.listview_goods) ScrollViewListView goodsListView;
	@ViewInject(R.id.tv_recevice_name)TextView receiverName;
	@ViewInject(R.id.tv_receive_phone)TextView receiverPhone;
	@ViewInject(R.id.tv_yunfei) TextView postageText;
	@ViewInject(R.id.tv_deduction) TextView deductionText;
	@ViewInject(R.id.tv_priceall) TextView totalPriceText;
	@ViewInject(R.id.tv_price_lable)private TextView priceLabel;
	
	private ArrayList<NormsNewBean> skus;
	private String goodsId;
	private TryBuyBean tryBuyBean;
	/**
	 * Index into skus that both updatePrice and submitOrder read, so the shown price and the
	 * ordered SKU follow the same entry.
	 */
	int selectedSkuIndex = 0;

	//for pay
	private float postage = -1;
	/**
	 * Recomputed by updatePrice on each call. Postage, declared just above, keeps -1 until a
	 * consignee's postage parses, and -1 means no postage is added.
	 */
	private float payPrice = 0;
	/**
	 * Sum of fund and weiyuan from the deduction screen; updatePrice subtracts it from the total.
	 */
	float deduction =0;
	/**
	 * Amount due before deduction. It is sent to the deduction screen and caps the amounts that
	 * come back.
	 */
	private float actualPay = 0;
	/**
	 * Must equal the literal 1 passed to startActivityForResult in onClick, or deduction results
	 * are ignored.
	 */
	private final int deductionRequestCode = 1;

	@ViewInject(R.id.linear_address)private LinearLayout addressLayout;
	@ViewInject(R.id.tv_address)private TextView addressText;

	/**
	 * Registers this activity for both events it handles in run; unregisterObservers removes the
	 * same pair.
	 */
	private void clearCaches() {
		StoreDetailObserver.getInstance().addObserver("try_buy_event", this, this);
		StoreDetailObserver.getInstance().addObserver("easy_buy_select_address_result", this, this);
	}
	
	/**
	 * Shows the given SKU's price, but the total that updatePrice computes uses selectedSkuIndex.
	 */
	final void showSkuPrice(NormsNewBean sku) {
		goodsPrice.setText(String.format(getString(R.string.money_text), Float.valueOf(sku.getSale_price())));
		updatePrice();
	}

	private void unregisterObservers() {
		StoreDetailObserver.getInstance().removeObserver("try_buy_event", this, this);
		StoreDetailObserver.getInstance().removeObserver("easy_buy_select_address_result", this, this);
	}


	@ViewInject(R.id.rela_select_address)private RelativeLayout selectAddressLayout;//暂无收货地址
	private void initTitleAndData() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getString(R.string.try_buy));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new TryBuyBackListener(this));
		goodsName.setText(getIntent().getStringExtra("goods_name"));
		// May be null or empty; updatePrice checks this before indexing.
		skus = (ArrayList<NormsNewBean>)getIntent().getSerializableExtra("skus");
		goodsId =getIntent().getStringExtra("goods_id");
		String goods_img = getIntent().getStringExtra("goods_img");
		if(!TextUtils.isEmpty(goods_img)){
			BitmapUtils bitmapUtils=BitmapManager.getBitmapUtils(this);
			bitmapUtils.display(goodsImg, goods_img);
		}
		String price_all= getString(R.string.try_price_all);
		SpannableString spannable = new SpannableString(price_all);
		// Colors the first two characters of the label string.
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wallte_price)), 0, 2,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		priceLabel.setText(spannable);

		initGoodsList();
		// The dialog is dismissed in run when a reply event arrives.
		showLoadingDialog();
		StoreDetailObserver.getInstance().tryBuyRequest(goodsId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == deductionRequestCode && resultCode == RESULT_OK && data != null) {
			// Capped at what is to pay, fund first as the server takes it; both go to the server with the order.
			totalPrice = Math.min(data.getDoubleExtra("fund", 0), actualPay);
			// totalPrice and weiyuanAmount are inherited fields. Example: actualPay 50, fund 30,
			// weiyuan 40 gives totalPrice 30, weiyuanAmount min(40, 20) = 20, deduction 50, and a
			// shown total of 0.
			weiyuanAmount = Math.min(data.getDoubleExtra("weiyuan", 0), actualPay - totalPrice);
			deduction = (float) (totalPrice + weiyuanAmount);
			updatePrice();
		}
	}

	private void initGoodsList(){
		goodsListView.setAdapter(new NormsAdapter(this,this,skus,R.layout.listview_trybuy_sku_layout));
	}

	private void showAddress(){
		// With no consignee, the placeholder row shows and postage keeps its earlier value.
		if(tryBuyBean.getLast_consignee()==null){
			addressLayout.setVisibility(View.GONE);
			selectAddressLayout.setVisibility(View.VISIBLE);
		}else{
			addressLayout.setVisibility(View.VISIBLE);
			selectAddressLayout.setVisibility(View.GONE);
			receiverName.setText(tryBuyBean.getLast_consignee().getContact_name());
			receiverPhone.setText(tryBuyBean.getLast_consignee().getMobile());
			try {
				// Unparseable postage leaves the previous value, which starts as -1.
				postage = Float.valueOf(tryBuyBean.getLast_consignee().getPostage());
			} catch (NumberFormatException e) {
			}

			String address = tryBuyBean.getLast_consignee().getAddress();
			if (!tryBuyBean.getLast_consignee().is_valid()){//未通过验证
				SpannableString addressSpan = new SpannableString("("+tryBuyBean.getLast_consignee().getValid_msg()+")"+address);
				// The colored span covers only the parenthesised message. Message "abc" and
				// address "X St" give "(abc)X St" with span 0 to 5.
				addressSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wallte_price)), 0, addressSpan.length()-address.length() , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				addressText.setText(addressSpan);
			}else{
				addressText.setText(address);
			}
		}
		updatePrice();
	}
	/**
	 * 更新价格栏
	 */
	private void updatePrice() {
		if(skus ==null || skus.size() == 0) {
			return;
		}
		try {
			// On a parse failure, the earlier texts stay as they were.
			payPrice = Float.valueOf(skus.get(selectedSkuIndex).getSale_price());
		} catch (NumberFormatException e) {
			return;
		}


		// Postage is added only when known and the price is nonzero. Example: price 20, postage 5,
		// deduction 3 gives actualPay 25 and a total of 22.
		if(postage != -1 && payPrice != 0) {
			payPrice +=postage;
			postageText.setText(String.format(getString(R.string.money_text), Float.valueOf(postage)));
		}else {
			postageText.setText(String.format(getString(R.string.money_text), Float.valueOf(0)));
		}
		actualPay = payPrice;//抵扣之前的
		// The deduction line shows a leading minus only when something is deducted.
		if(payPrice >=0){
			payPrice -= deduction;
			if(deduction > 0) {
				deductionText.setText("-" + String.format(getString(R.string.money_text), Float.valueOf(deduction)));
			}else {
				deductionText.setText(String.format(getString(R.string.money_text), Float.valueOf(deduction)));
			}
			totalPriceText.setText(String.format(getString(R.string.money_text), Float.valueOf(payPrice)));
		}
	}

	
	private void openAddressSelect() {
		Intent intent = new Intent(this, SelectAddressActivity.class);
		intent.putExtra("isSingleSelect", true);
		intent.putExtra("goodsId", goodsId);
		try {
			// addressId is passed only when the current id parses as an integer. The chosen
			// address comes back as the easy_buy_select_address_result event handled in run, not
			// as an activity result.
			if(tryBuyBean.getLast_consignee() != null && !CommonUtils.strIsEmpty(tryBuyBean.getLast_consignee().getId()))
				intent.putExtra("addressId", Integer.valueOf(tryBuyBean.getLast_consignee().getId()));
		} catch (NumberFormatException e) {
		}
		startActivity(intent);
	}

	/**
	 * Nothing is sent without a consignee, or when its is_valid flag is false; in both cases a
	 * toast explains why.
	 */
	private void submitOrder() {
		if (tryBuyBean.getLast_consignee()!=null){
			if (tryBuyBean.getLast_consignee().is_valid()){//通过验证
				TryBuyBean.LastConsigneeBean address = tryBuyBean.getLast_consignee();
				try {


					int skuId = Integer.valueOf(skus.get(selectedSkuIndex).getSku_id());
					int consigneeId = Integer.valueOf(address.getId());
					Order tryBuyOrder = new Order(0, Integer.valueOf(goodsId), skuId, consigneeId, 1, address.getArea_id()
							, address.getStreet(), address.getContact_name(), address.getMobile());
					StoreOrderManager.newInstance().sendOrderToServer(this, 3, tryBuyOrder);
				} catch (NumberFormatException e) {
					// A non-numeric goods, SKU or consignee id ends here with an error toast and
					// no order.
					T(getString(R.string.numerber_format_error));
				}
			}else{
				T(tryBuyBean.getLast_consignee().getValid_msg());
			}
		}else{
			T(getString(R.string.please_select_address));
		}
	}




	/**
	 * ViewUtils.inject binds these three ids to this method.
	 */
	@OnClick({R.id.frame_layout, R.id.btn_pay, R.id.rela_deducation})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.frame_layout:
				openAddressSelect();
				break;
			case R.id.btn_pay:
				submitOrder();
				break;
			case R.id.rela_deducation:
				Intent toFund = new Intent(this, PayDeductionActivity.class);
				// The deduction screen gets the pre-deduction amount and starts from zero fund and
				// weiyuan each time.
				toFund.putExtra("actualPay", (double) actualPay);
				toFund.putExtra("weiyuan", 0);
				toFund.putExtra("fund", 0.00);
				startActivityForResult(toFund, 1);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_try_buy);
		ViewUtils.inject(this);
		// Observers are registered before initTitleAndData sends the request, so the reply is not
		// missed.
		clearCaches();
		initTitleAndData();
	}
	
	@Override
	protected void onDestroy() {
		unregisterObservers();
		super.onDestroy();
	}

	@Override
	public void run(String key, Object[] args) {
		// Runs for both events, so an address result also dismisses the dialog.
		dismissLoadingDialoog();
		if(key.equals("try_buy_event")) {
			// args holds an Integer result code, then a TryBuyBean when the code is 0 or a message
			// string otherwise.
			int resultCode = (Integer) args[0];
			if(resultCode == 0) {
				tryBuyBean = (TryBuyBean) args[1];
				showAddress();
			}else {
				String msg = (String) args[1];
				T(msg);
			}
		//地址选择的结果
		}else if (key.equals("easy_buy_select_address_result")){
			ReceiveAddress bean = (ReceiveAddress) args[0];
			TryBuyBean.LastConsigneeBean address = tryBuyBean.getLast_consignee();
			// The current consignee is updated in place, or a new one is made when none exists.
			// Its address text is the region followed by the detail address.
			if (address == null)
				address = new TryBuyBean.LastConsigneeBean();
			address.setAddress(bean.address+bean.detailAddress);
			address.setArea_id(bean.area_code);
			address.setCity_id(bean.city_code);
			address.setContact_name(bean.consignee);
			address.setId(String.valueOf(bean.id));
			address.setMobile(bean.tel);
			address.setValid_msg(bean.valid_msg);
			address.setProvince_id(bean.province_code);
			address.setStreet(bean.detailAddress);
			address.setIs_valid(bean.is_valid);
			// The new address's postage is parsed again in showAddress, which then recomputes the
			// total.
			address.setPostage(bean.postage);
			tryBuyBean.setLast_consignee(address);
			showAddress();
		}
	}
}
