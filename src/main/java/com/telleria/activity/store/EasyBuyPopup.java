/*
 * Builds and shows a bottom popup for buying several SKUs of one goods item at once. setDetailBean
 * must be called, and an easy_buy_event must deliver an EasyBuyBean, before the popup can appear.
 * Each show rebuilds the SKU rows from the detail bean and fills per-SKU consignees and the
 * running totals from CacheManager's cached SKU-to-address entries. Tapping a SKU opens
 * SelectAddressActivity, and the return event re-shows the popup so totals are recomputed.
 * Settling checks the totals against the minimum purchase and the promotion limits before opening
 * PopuOrderClearing.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.adapter.easybuy.EasyBuyListAdapter;
import com.telleria.bean.CSSOrEasyPayManager;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.StoreNewDetail;
import com.telleria.bean.store.CacheAddressBean;
import com.telleria.bean.store.CacheSkuBean;
import com.telleria.bean.store.EasyBuyBean;
import com.telleria.bean.store.EasyBuyConsignee;
import com.telleria.bean.store.EasyBuyListBean;
import com.telleria.cache.CacheManager;
import com.telleria.util.CommonUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.MaxHeightListView;
import com.telleria.widget.PopuOrderClearing;
import com.xinyi.wjy.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One instance serves as click, item-click and event callback, so all popup state lives here.
 */
public class EasyBuyPopup implements View.OnClickListener, AdapterView.OnItemClickListener, IRunnableWithParams {
	private Context context;
	private String goodsId;
	private StoreNewDetail detailBean;
	private EasyBuyBean easyBuyBean;
	
	private PopupWindow popupWindow;
	/**
	 * These view fields are filled by ViewUtils.inject in showPopup and stay null until the first
	 * show.
	 */
	@ViewInject(R.id.linear_trybuy)
	private LinearLayout tryBuyLayout;
	@ViewInject(R.id.linear_clear)
	private LinearLayout clearLayout;
	@ViewInject(R.id.listview_guige)
	private MaxHeightListView skuListView;
	@ViewInject(R.id.btn_jiesuan)
	Button settleButton;
	@ViewInject(R.id.tv_price)
	private TextView priceText;
	
	/**
	 * The list object is reused across shows, but the adapter over it is recreated each time.
	 */
	private ArrayList<EasyBuyListBean> easyBuyList;
	private EasyBuyListAdapter skuAdapter;
	
	/**
	 * These totals are accumulated in loadConsignees and reset in buildSkuList.
	 */
	private double totalPrice = 0;
	private int totalCount = 0;
	
	public EasyBuyPopup(Context context, String goodsId){
		this.context = context;
		this.goodsId = goodsId;
	}
	
	private void showPopup() {
		// At least one SKU is required, otherwise a toast is shown. A missing EasyBuyBean returns
		// silently. Any previous window is dismissed and a new one inflated, so views and
		// listeners are rebound on every call.
		if(null == detailBean || detailBean.getSku() == null || detailBean.getSku().size() <= 0) {
			CommonUtils.showToast(context, context.getString(R.string.no_sku_data));
			return;
		}
		if(null == easyBuyBean) {
			return;
		}
		if(null != popupWindow) {
			popupWindow.dismiss();
		}
		popupWindow = CommonUtils.getPopPuPopupWindow(context, R.layout.pop_easybuy_layout, true, true);
		ViewUtils.inject(this, popupWindow.getContentView());
		// The list is capped at a third of the screen height, for example 640 px on a 1920 px
		// screen.
		skuListView.setMaxHeight(ScreenUtils.getScreenHeight(context) / 3);
		if(null == easyBuyList) {
			easyBuyList = new ArrayList<EasyBuyListBean>();
		}
		skuAdapter = new EasyBuyListAdapter(context, easyBuyList, R.layout.listview_easybuy_item);
		skuListView.setAdapter(skuAdapter);
		skuListView.setOnItemClickListener(this);
		settleButton.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		// Try-buy is offered only when experience purchase is allowed and the item is either not
		// promoted, or promoted with a remaining quota above 0.
		if(easyBuyBean.isCan_experience_purchase()) {
			if((detailBean.is_promote() && detailBean.getPromote_user_remainder_quantity() > 0)
					|| !detailBean.is_promote()) {
				tryBuyLayout.setVisibility(View.VISIBLE);
				tryBuyLayout.setOnClickListener(this);
			} else {
				tryBuyLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			tryBuyLayout.setVisibility(View.INVISIBLE);
		}
		
		//build sku list
		buildSkuList();
		
		// context must be a StoreDetailActivity with a view R.id.parent, or this cast throws
		// ClassCastException.
		popupWindow.showAtLocation((View) ((StoreDetailActivity)context).findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
	} 
	
	private void loadConsignees(EasyBuyListBean bean){
		// Goods id and SKU id are parsed with Integer.valueOf, so non-numeric ids throw
		// NumberFormatException.
		CacheSkuBean cacheSku = CacheManager.getInstance().findGoodsSku2AddressAll(Integer.valueOf(detailBean.getId()), Integer.valueOf(bean.getNormsNewBean().getSku_id()));
		if(cacheSku != null){
			ArrayList<CacheAddressBean> cacheAddress = (ArrayList<CacheAddressBean>) cacheSku.getAddresss();
			ArrayList<EasyBuyConsignee> cons = new ArrayList<EasyBuyConsignee>();
			// Each cached address becomes one consignee. Its number is added to totalCount, and
			// its price is added to totalPrice as it is, not multiplied by the count. With no
			// cache entry or no addresses, the SKU gets null consignees.
			if(cacheAddress != null && cacheAddress.size() > 0){
				for(CacheAddressBean cb: cacheAddress){
					EasyBuyConsignee con = new EasyBuyConsignee();
					con.setConsignee(cb.consignee);
					con.setCount(cb.getNumber());
					con.setPrice(cb.getAddressPrice());
					totalCount += cb.getNumber();
					totalPrice += cb.getAddressPrice();
					cons.add(con);
				}
				bean.setEasyBuyConsignee(cons);
			}else{
				bean.setEasyBuyConsignee(null);
			}
		}else{
			bean.setEasyBuyConsignee(null);
		}
	}
	
	private void buildSkuList() {
		// One row is built per SKU in order, so list positions match detailBean.getSku()
		// positions, which onItemClick relies on.
		if(null == detailBean.getSku() || detailBean.getSku().size() <= 0) {
			return;
		}
		if(null != easyBuyList && easyBuyList.size() > 0) {
			easyBuyList.clear();
		}
		totalPrice = 0;
		totalCount = 0;
		for(int index = 0; index < detailBean.getSku().size(); index ++) {
			EasyBuyListBean bean = new EasyBuyListBean();
			bean.setNormsNewBean((NormsNewBean) detailBean.getSku().get(index));
			loadConsignees(bean);
			easyBuyList.add(bean);
		}
		refreshTotal();
	}
	
	/**
	 * 刷新总价
	 */
	private void refreshTotal() {
		// The settle colour is chosen only when the total is above 0 and the count reaches
		// purchase_number. It is wallte_price if the item is not promoted or the count fits the
		// remaining quota, and param_text_color otherwise. Below those thresholds the colour is
		// left unchanged.
		priceText.setText(String.format(context.getString(R.string.money_text), totalPrice));
		boolean isPromote = detailBean.is_promote();
		if(totalPrice > 0 && totalCount >= detailBean.getPurchase_number()) {
			if((isPromote && totalCount <= detailBean.getPromote_user_remainder_quantity())
					|| !isPromote) {
				settleButton.setBackgroundColor(context.getResources().getColor(R.color.wallte_price));
			} else {
				settleButton.setBackgroundColor(context.getResources().getColor(R.color.param_text_color));
			}
		}
		skuAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// These checks repeat refreshTotal's conditions, so a highlighted button means the order
		// can proceed.
		if(totalPrice > 0) {
			if(totalCount >= detailBean.getPurchase_number()) {
				if((detailBean.is_promote() && totalCount <= detailBean.getPromote_user_remainder_quantity())
						|| !detailBean.is_promote()) {
					//ok to pay
					Intent intent = new Intent(context, PopuOrderClearing.class);
					intent.putExtra("type", 2);
					context.startActivity(intent);
					popupWindow.dismiss();
				} else {
					String hint = null;
					int excitedCount = detailBean.getPromote_user_existing_quantity();
					int restCount = detailBean.getPromote_user_remainder_quantity();
					int maxCount = detailBean.getLimit_number();
					// Three hint cases: all bought, some bought with some left, and never bought.
					// Other combinations show nothing. For example, limit 5, existing 2 and
					// remaining 3 gives limit_can_buy formatted with 5 and 3.
					if(excitedCount == maxCount && restCount == 0) {//已全部购买
						hint = String.format(context.getString(R.string.limit_number), maxCount);
					} else if(restCount > 0 && excitedCount > 0) {//已购买部分，剩余可购买
						hint = String.format(context.getString(R.string.limit_can_buy), maxCount, restCount);
					} else if(excitedCount == 0) {//未购买过
						hint = String.format(context.getString(R.string.limit_never_buy), maxCount);
					}
					if(hint != null) {
						CommonUtils.showToast(context, hint);
					}
				}
			} else {
				// With purchase_number 3 and totalCount 1, the hint is formatted with 3 and 2.
				String hint = String.format(context.getString(R.string.order_count_hint), detailBean.getPurchase_number(), detailBean.getPurchase_number() - totalCount);
				CommonUtils.showToast(context, hint);
			}
		} else {
			// A zero total means no consignee was set for any SKU.
			CommonUtils.showToast(context, context.getString(R.string.please_select_address));
		}
	}
	
	/**
	 * 试用购买
	 */
	private void goTryBuy() {
		popupWindow.dismiss();
		Intent intent = new Intent(context, TryBuyActivity.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("goods_name", detailBean.getName());
		intent.putExtra("detail", detailBean);
		// The image passed on is the first element of the JSON string array stored under
		// "thumbnails".
		if(null != detailBean.getImages() && detailBean.getImages().size() > 0) {
			ArrayList<String> paths = (ArrayList<String>)JSON.parseArray(detailBean.getImages().get("thumbnails").toString(), String.class);
			if(null != paths && paths.size() > 0) {
				intent.putExtra("goods_img", paths.get(0));
			}
		}
		intent.putExtra("skus", (ArrayList<NormsNewBean>) detailBean.getSku());
		context.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_trybuy:
			goTryBuy();
			break;
		case R.id.linear_clear:
			// Clears cached addresses for this goods item and the pay manager, then rebuilds the
			// popup, so the totals return to 0.
			CacheManager.getInstance().deleteByIdGoods(Integer.valueOf(detailBean.getId()));
			CSSOrEasyPayManager.getInstance().clear();
			showPopup();
			break;
		case R.id.btn_jiesuan:
			submitOrder();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.listview_guige:
			Intent intent = new Intent(context, SelectAddressActivity.class);
			intent.putExtra("isSingleSelect", false);
			intent.putExtra("detail", detailBean);
			// position indexes the detail SKU list directly, matching the order set by
			// buildSkuList.
			intent.putExtra("sku", (Serializable) detailBean.getSku().get(position));
			context.startActivity(intent);
			break;
		}
	}
	
	@Override
	public void run(String event, Object[] params) {
		((BaseActivity)context).dismissLoadingDialoog();
		// For easy_buy_event, params are an Integer code and then either an EasyBuyBean (code 0)
		// or an error String.
		if(event.equals("easy_buy_event")) {
			int code = (Integer)params[0];
			if(code == 0) {
				easyBuyBean = (EasyBuyBean)params[1];
				showPopup();
			} else {
				CommonUtils.showToast(context, (String)params[1]);
			}
		} else if(event.equals("easy_buy_select_address_result")) {//选择收货地址回来
			// Re-showing rebuilds the rows, so the addresses just chosen enter the totals.
			showPopup();
		} else if("ask_for_close_easy_pop_event".equals(event)){
			//弹出和关闭EasyBuy
			popupWindow.showAtLocation((View) ((StoreDetailActivity)context).findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Must be set before easy_buy_event arrives, because showPopup and every action read it.
	 */
	public void setDetailBean(StoreNewDetail detailBean) {
		this.detailBean = detailBean;
	}
}
