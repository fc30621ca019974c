/*
 * Lets the user spread the quantity of one SKU over several delivery addresses and hands the
 * result back to the screen that opened it. initData takes the depot and SKU from the shared
 * Warehouse by index, or from a serialized detail and sku in the intent, and restores cached
 * allocations. It then either draws one row per allocated address or opens ManageAddressActivity
 * with request code 10. onActivityResult merges the addresses picked there into the SKU.
 * checkStockAndSubmit checks the summed counts against stock, and finishWithResult sends an
 * observer event and, on the detail path, writes the allocation to CacheManager.
 */
package com.telleria.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.AddressManager;
import com.telleria.bean.CSSOrEasyPayManager;
import com.telleria.bean.DepotBean;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.ReceiveAddress;
import com.telleria.bean.SkuBean;
import com.telleria.bean.SkuBean.SkuBuyItemCount;
import com.telleria.bean.StoreDetailObserver;
import com.telleria.bean.StoreNewDetail;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.Warehouse;
import com.telleria.bean.store.CacheAddressBean;
import com.telleria.bean.store.CacheGoodsBean;
import com.telleria.bean.store.CacheSkuBean;
import com.telleria.cache.CacheManager;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.BitmapManager;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.SpinnerBox;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {

	private ImageView goodsImage = null;
	private TextView goodsNameText = null;
	private TextView goodsPriceText = null;

	LinearLayout skuListLayout = null;

	/**
	 * Set by initData and read by nearly every method. On the single-select path without indices,
	 * depot stays null and selectedSku is a blank SkuBean, so only code that avoids depot runs
	 * there.
	 */
	SkuBean selectedSku = null;
	DepotBean depot = null;

	private TextView okButton = null;
	private TitleBar titleBar = null;
	/*** 地址删除/修改 监听 ***/
	private IRunnableWithParams addressObserver = new SelectAddressRunnable(
			this);
	/** SKU信息图标 */
	private ImageView skuInfoIcon;

	/** 起订量 */
	private TextView moqText;

	/** 标签布局 */
	private LinearLayout labelLayout;

	/** 是否单选地址 */
	private boolean singleSelect = false;

	private void initViews() {
		// Read before initData runs, because initData branches on it.
		singleSelect = getIntent().getBooleanExtra("isSingleSelect", false);

		titleBar = (TitleBar) this.findViewById(R.id.selected_address_title);

		goodsImage = (ImageView) this.findViewById(R.id.selected_img_goods);
		goodsNameText = (TextView) this
				.findViewById(R.id.selected_goods_name);
		goodsPriceText = (TextView) this
				.findViewById(R.id.selected_goods_price);


		goodsPriceText = (TextView) this
				.findViewById(R.id.selected_goods_price);

		skuInfoIcon = (ImageView) this.findViewById(R.id.iv_sku_info);
		moqText = (TextView) this
				.findViewById(R.id.tv_moq);

		labelLayout = (LinearLayout) this
				.findViewById(R.id.label_layout);

		titleBar = (TitleBar) this.findViewById(R.id.selected_address_title);

		skuListLayout = (LinearLayout) this
				.findViewById(R.id.selected_goods_sku_list);

		okButton = (TextView) this.findViewById(R.id.selected_ok_btn);
		okButton.setOnClickListener(new SelectAddressSaveClickListener(this));

		skuInfoIcon.setOnClickListener(new SkuInfoClickListener(this));

		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setLeftOnClickListener(new EasyBuyAddressConfirmListener(
				this));

		titleBar.setRightText(this.getString(R.string.add));
		titleBar.setRightTextColor(Color.parseColor("#ffff5a90"));
		titleBar.setRightOnClickListener(new SelectAddressCancelClickListener(this));

		titleBar.setTitleText(this.getString(R.string.dispatch_address));
		titleBar.setTitleTextColor(Color.BLACK);
	}

	/**
	 * Builds a full-width popup as tall as the tapped row, with the reset button hidden so only
	 * delete shows. The delete listener receives the allocation, the row view and the popup, so it
	 * can remove the entry and close the popup.
	 */
	final void showDeletePopup(View view, View anchor,
			final SkuBuyItemCount sic) {
		PopupWindow pw = new PopupWindow(context);
		pw.setWidth(LayoutParams.FILL_PARENT);
		pw.setHeight(view.getMeasuredHeight());
		// With a background set and outside touch enabled, a tap outside the popup dismisses it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);

		View popupView = LayoutInflater.from(context).inflate(
				R.layout.depot_pop_del_layout, null);

		LinearLayout resetButton = (LinearLayout) popupView
				.findViewById(R.id.reset_btn);
		LinearLayout deletedButton = (LinearLayout) popupView
				.findViewById(R.id.del_btn);

		resetButton.setVisibility(View.GONE);

		deletedButton.setOnClickListener(new SkuBuyItemDeleteClickListener(
				this, sic, view, pw));

		pw.setContentView(popupView);

		// The showAsDropDown overload with a gravity argument exists from API 19; older devices
		// use the three-argument form.
		if (Build.VERSION.SDK_INT >= 19) {
			pw.showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.LEFT);
		} else {
			pw.showAsDropDown(anchor, 0, 0);
		}
	}

	/**
	 * Creates a SkuBean under the current depot from the picked norm, adds it to the depot, then
	 * restores any cached address allocation for it.
	 */
	private void addSkuFromNorm(NormsNewBean norm) {
		selectedSku = new SkuBean(depot);
		selectedSku.stock = norm.getStock();
		// Parsed outside the try block below, so a non-numeric sku_id is not caught here.
		selectedSku.id = Integer.valueOf(norm.getSku_id());
		selectedSku.is_try = norm.getIs_try() + "";
		selectedSku.name = norm.getSku_name();
		// The price fields are parsed in order, so one bad value leaves that field and every later
		// field (retail price, trial price, try_num) at their defaults.
		try {
			selectedSku.setSalePrice(Double.valueOf(norm.getSale_price()));
			selectedSku.setRetailPrice(Double.valueOf(norm.getRetail_price()));

			selectedSku.try_price = Double.valueOf(norm.getTry_price());

			// try_num takes the same stock value, so for SKUs built here checkStockAndSubmit uses
			// the same limit for trial and normal goods.
			selectedSku.try_num = norm.getStock();

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		depot
				.addSku(selectedSku);

		loadSkuAddresses(selectedSku);

	}

	/**
	 * Looks up the cache by goods id and SKU id. Only when at least one cached address exists is
	 * AddressManager's list replaced; each cached address is then recorded on the SKU with its
	 * cached count, and all of them are marked selected.
	 */
	private void loadSkuAddresses(SkuBean sku) {
		CacheSkuBean skuCache = CacheManager.getInstance()
				.findGoodsSku2AddressAll(depot.goods_id, sku.id);
		List<CacheAddressBean> list = null;
		if (skuCache != null)
			list = skuCache.getAddresss();

		if (list != null && list.size() > 0) {
			AddressManager.newInstance().clear();
			for (CacheAddressBean cab : list) {
				sku.addSkuBuyItemAddress(cab.id, cab.getNumber());
				AddressManager.newInstance().addReceiveAddress(cab);
			}

			//设置选择地址
			AddressManager.newInstance().setSelectedAddressAll();

		}
	}

	/**
	 * Builds a DepotBean from the goods detail and registers it with CSSOrEasyPayManager, the same
	 * manager that loadFromIntentDetail queries with getIndexGoods.
	 */
	private void addDepotFromDetail(StoreNewDetail detail) {
		depot = new DepotBean();
		depot.goods_name = detail.getName();
		depot.goods_id = detail.getId();
		depot.goods_is_try = (detail.getIs_try() ? 1 : 0);
		depot.sale_price = detail.getMin_price();

		// The thumbnails entry of the images map is parsed as a JSON string array. Only the first
		// thumbnail is used, and an empty array leaves the image path unset.
		ArrayList<String> thumbnails = (ArrayList<String>) JSON.parseArray(
				detail.getImages().get("thumbnails").toString(), String.class);
		if (thumbnails != null && thumbnails.size() > 0) {
			depot.goods_image_path = thumbnails.get(0);
		}

		depot.stock = detail.getStock() + "";
		depot.set_min_purchase_num(detail.getPurchase_number());
		CSSOrEasyPayManager.getInstance()
				.addDepotBean(depot);
	}

	/**
	 * Adds one TextView per space-separated piece of the text. Background and text colour cycle
	 * through the StoreOrderManager arrays by index modulo their length; with three backgrounds,
	 * the fifth label (i = 4) uses background 1.
	 */
	private void addLabels(String labelStrings,
			LinearLayout labelLayout) {
		String[] labels = labelStrings.split(" ");

		for (int i = 0; i < labels.length; i++) {
			TextView lbl = new TextView(context);
			lbl.setText(labels[i]);
			lbl.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, ValueUtils.dp2px(context, 25));
			params.setMargins(0, 0, 5, 0);
			lbl.setLayoutParams(params);
			lbl.setBackgroundDrawable(getResources().getDrawable(
					StoreOrderManager.SKU_LABELS_BG[i
							% StoreOrderManager.SKU_LABELS_BG.length]));
			lbl.setTextColor(getResources().getColor(
					StoreOrderManager.SKU_LABELS_COLOR[i
							% StoreOrderManager.SKU_LABELS_COLOR.length]));

			lbl.setSingleLine(true);

			lbl.setPadding(ValueUtils.dp2px(AppConfig.appContext, 5), ValueUtils.dp2px(AppConfig.appContext, 1),
					ValueUtils.dp2px(AppConfig.appContext, 5), ValueUtils.dp2px(AppConfig.appContext, 1));

			labelLayout.addView(lbl);

		}

	}

	/**
	 * The goods id comes from the depot when there is one, and otherwise from the intent extra.
	 * isSingleSelect and addressId are passed through unchanged.
	 */
	final void gotoManageAddress() {
		Intent iManageAddress = new Intent(this, ManageAddressActivity.class);

		if (depot == null) {
			iManageAddress.putExtra("goodsId",
					"" + this.getIntent().getStringExtra("goodsId"));
		} else {
			iManageAddress.putExtra("goodsId", depot.goods_id + "");

		}
		iManageAddress.putExtra("isSingleSelect", singleSelect);
		iManageAddress.putExtra("addressId", this.getIntent().getIntExtra("addressId", -1));

		// Request code 10 is the only one that onActivityResult acts on.
		this.startActivityForResult(iManageAddress, 10);

	}

	/**
	 * Rebuilds the row list from scratch, with one row per allocation whose address id
	 * AddressManager still knows. Allocations with unknown ids are skipped but stay on the SKU.
	 * Each address shown is marked selected.
	 */
	final void showSkuItems(SkuBean sku) {
		skuListLayout.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(this);

		TextView textView;

		for (int i = 0; i < sku.getSkuBuyItemCounts(); i++) {
			SkuBuyItemCount sic = sku.skuBuyItemCounts.get(i);

			ReceiveAddress address = AddressManager.newInstance()
					.getAddressById(sic.id);

			if (address == null) {

				continue;
			}
			address.isSelected = true;

			View lineView = inflater.inflate(R.layout.select_sku_item, null);
			skuListLayout.addView(lineView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			View listItemView = lineView.findViewById(R.id.line_top);

			lineView.setOnLongClickListener(new SkuBuyItemLongClickListener(
					this, lineView, listItemView, sic));

			TextView receiver = (TextView) lineView.findViewById(R.id.receiver);
			TextView totalMoneyTipsView = (TextView) lineView
					.findViewById(R.id.total_money_tips);
			TextView totalFreightMoney = (TextView) lineView
					.findViewById(R.id.total_freight_money);
			SpinnerBox skuBuyCountNum = (SpinnerBox) lineView
					.findViewById(R.id.selected_sku_item_count);

			// The count spinner starts at the stored count. Its listener gets the SKU, address and
			// total view so it can update this row's total when the count changes.
			skuBuyCountNum.setCurrentValue(sic.count);

			skuBuyCountNum
					.setOnValueChangedListener(new SkuCountChangeListener(this,
							sku, address, totalMoneyTipsView, sic));

			receiver.setText(address.consignee);

			// Postage counts only when it is non-empty and above zero; otherwise the free-shipping
			// text is shown.
			if (StringUtils.isNoEmpty(address.postage)
					&& Double.valueOf(address.postage) > 0) {
				totalFreightMoney.setText(String.format(
						getString(R.string.depot_postage),
						ValueUtils.doubleTwo(address.postage)));
			} else {
				totalFreightMoney.setText(getString(R.string.address_pinkage));
			}

			// The unit price depends on the count. For count 3 at 10.00 with postage "5", the row
			// shows ¥35.00.
			double amountMoney = sku.calcActualPrice(sic.count) * sic.count;
			if (StringUtils.isNoEmpty(address.postage)
					&& Double.valueOf(address.postage) > 0) {
				amountMoney += Double.valueOf(address.postage);
			}

			totalMoneyTipsView.setText("¥"
					+ ValueUtils.doubleTwo(String.valueOf(amountMoney)));

			textView = (TextView) lineView.findViewById(R.id.receiver_phone);
			textView.setText(address.tel);

			textView = (TextView) lineView.findViewById(R.id.receiver_address);
			textView.setText(address.address + address.detailAddress);

		}
	}

	/**
	 * Sums the counts of every allocation and compares the sum with try_num for trial goods, or
	 * with stock otherwise. For rows of 2 and 3 against a stock of 4, the sum of 5 is too high, so
	 * a dialog names 4 and the screen stays open. A sum equal to the limit is accepted.
	 */
	final void checkStockAndSubmit() {
		int costNum = 0;

		for (int i = 0; i < selectedSku.getSkuBuyItemCounts(); i++) {
			SkuBuyItemCount skuBuyItemCount = selectedSku.skuBuyItemCounts
					.get(i);
			costNum += skuBuyItemCount.count;
		}

		int total = 0;
		if (this.depot.getGoods_is_try()) {
			total = this.selectedSku.try_num;
		} else {
			total = this.selectedSku.stock;
		}

		if (costNum > total) {
			DialogUtils.showDialog(context, String.format(getString(R.string.depot_soldout_address),total),
					getString(R.string.dialog_submit), null, null, null);
		} else {
			finishWithResult();
		}
	}

	private void initData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			int depotIndex = intent.getIntExtra("depot_bean_index", -1);
			int skuIndex = intent.getIntExtra("sku_bean_index", -1);

			// Both indices must be present to reuse a depot and SKU already in the Warehouse.
			if (depotIndex != -1 && skuIndex != -1) {
				depot = (DepotBean) Warehouse.newInstance().getAllDepotBeans()
						.get(depotIndex);
				selectedSku = depot.skuList.get(skuIndex);
			} else {
				// In single-select mode without indices there is no goods context. A blank SKU
				// takes the addresses chosen in the manager, and the method returns before any
				// goods views are filled.
				if (singleSelect) {
					selectedSku = new SkuBean(null);
					AddressManager.newInstance().clearSelectAddress();
					gotoManageAddress();
					return;
					
				} else {
					loadFromIntentDetail();
				}
			}

			// Covers loadFromIntentDetail leaving either value null, for example when the detail
			// or sku extra is missing.
			if (depot == null || selectedSku == null) {
				ToastUtils.showShort(context, getString(R.string.depot_no_goodinfo_address));
				this.finish();
				return;

			}

			showGoodsInfo();

			goodsNameText.setText(depot.goods_name);
			BitmapManager.getBitmapUtils(this).display(goodsImage, depot.goods_image_path);
			goodsPriceText.setText(String.format(
					getString(R.string.lowest_price_text),
					selectedSku.getLowestPrice()));

			selectedSku.setCacheSkuBuyItemCounts();

			// With no allocations, the current selection is cleared and the address manager opens
			// straight away.
			if (selectedSku.getSkuBuyItemCounts() <= 0) {
				// 无地址 去添加
				 AddressManager.newInstance().clearSelectAddress();
				gotoManageAddress();
			} else {
				showSkuItems(selectedSku);

			}

		}
	}

	/**
	 * Reuses the depot and SKU that CSSOrEasyPayManager already holds for this goods id, and
	 * creates only the missing ones. An empty sku_id becomes SKU id 0.
	 */
	private void loadFromIntentDetail() {
		StoreNewDetail detail = (StoreNewDetail) this.getIntent()
				.getSerializableExtra("detail");
		NormsNewBean norm = (NormsNewBean) this.getIntent().getSerializableExtra("sku");

		if (detail != null && norm != null) {
			int skuId = 0;

			if (StringUtils.isNoEmpty(norm.getSku_id())) {
				skuId = Integer.valueOf(norm.getSku_id());
			}

			depot = CSSOrEasyPayManager.getInstance()
					.getIndexGoods(detail.getId());

			if (depot != null) {
				selectedSku = CSSOrEasyPayManager.getInstance().getIndexSku(
						depot, skuId);

				if (selectedSku == null) {
					addSkuFromNorm(norm);
				}
			} else {
				addDepotFromDetail(detail);
				addSkuFromNorm(norm);

			}
		} else {
			finish();

		}
	}

	/**
	 * The minimum order quantity comes from the depot. Labels are made by splitting the SKU name
	 * on spaces.
	 */
	private void showGoodsInfo() {

		moqText.setText(String.format(getString(R.string.depot_mop),
				depot.get_min_purchase_num()));
		addLabels(selectedSku.name, labelLayout);
	}

	/**
	 * In single-select mode, a clone of the first allocated address is sent, and nothing is sent
	 * when there are no allocations. Otherwise the cache is saved and the event is sent only when
	 * the screen was opened with a detail extra; the index path just finishes.
	 */
	private void finishWithResult() {
		if (singleSelect) {
			if (selectedSku.skuBuyItemCounts.size() > 0) {
				SkuBuyItemCount sic = selectedSku.skuBuyItemCounts.get(0);
				ReceiveAddress ra = AddressManager.newInstance().getAddressById(
						sic.id);
				StoreDetailObserver.getInstance().dispatchEvent(
						"easy_buy_select_address_result", ra.clone());

			}

		} else {
			if (this.getIntent().getSerializableExtra("detail") != null) {
				saveCacheGoods();
				StoreDetailObserver.getInstance().dispatchEvent(
						"easy_buy_select_address_result");
			}
		}
		finish();
	}

	/**
	 * Stores every SKU of the depot with its total. Each allocation is copied from its
	 * ReceiveAddress through a JSON round trip and given the count, the ids and a price of postage
	 * plus count times unit price. Postage "8" with count 2 at 12.5 gives 33.0. Addresses that
	 * fail to convert are left out.
	 */
	private void saveCacheGoods() {
		CacheGoodsBean cacheGoodsBean = new CacheGoodsBean(depot.goods_id,
				System.currentTimeMillis());
		for (int i = 0; i < depot
				.skuList.size(); i++) {
			SkuBean sku = depot
					.skuList.get(i);

			CacheSkuBean cacheSkuBean = new CacheSkuBean(sku.id,
					sku.calcTotalMoney(), cacheGoodsBean.getGoodsId());

			cacheGoodsBean.getSkus().add(cacheSkuBean);

			for (int j = 0; j < sku.getSkuBuyItemCounts(); j++) {
				SkuBuyItemCount sic = sku.skuBuyItemCounts.get(j);
				ReceiveAddress ra = AddressManager.newInstance().getAddressById(
						sic.id);

				CacheAddressBean cacheAddressBean = JsonUtils.JSON2Object(
						JsonUtils.objToJson(ra), CacheAddressBean.class);

				if (cacheAddressBean != null) {
					cacheAddressBean.setNumber(sic.count);
					cacheAddressBean.setSkuId(cacheSkuBean.getSkuId());
					cacheAddressBean.setGoodsId(cacheGoodsBean.getGoodsId());

					double postage = 0;
					if (StringUtils.isNoEmpty(ra.postage)) {
						postage = Double.valueOf(ra.postage);
					}

					cacheAddressBean.setAddressPrice(postage + sic.count
							* sku.calcActualPrice(sic.count));
					cacheSkuBean.getAddresss().add(cacheAddressBean);
				}
			}
		}

		CacheManager.getInstance().save(cacheGoodsBean);

		// After each save, deleteOldGoods is called whenever more than five goods are cached.
		if (CacheManager.getInstance().getGoodsCount() > 5) {
			CacheManager.getInstance().deleteOldGoods();
		}
	}

	/**
	 * After the manager returns OK, the addresses now selected in AddressManager are merged into
	 * the SKU. Single-select finishes immediately; otherwise the rows are redrawn.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			List<Integer> addressIds = AddressManager.newInstance()
					.getAllSelectedAddressIds();
			selectedSku.mergeAddresses(addressIds);

			if (singleSelect) {
				finishWithResult();
			} else {
				showSkuItems(selectedSku);
			}
		} else {
			// Cancelling the manager while no rows are shown also closes this screen, so leaving
			// the address step with nothing allocated exits the flow.
			if (skuListLayout.getChildCount() == 0
					&& resultCode == Activity.RESULT_CANCELED) {
				this.finish();
			}
		}
	}

	/**
	 * The observers are registered before initData, because initData may open
	 * ManageAddressActivity at once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);

		// The same observer instance is registered under both events, and onDestroy removes it
		// with the same keys and owner.
		AddressManager.newInstance().addObserver(
				"delete_address", this, addressObserver);
		AddressManager.newInstance().addObserver(
				"modify_address", this, addressObserver);

		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		AddressManager.newInstance().removeObserver(
				"delete_address", this, addressObserver);
		AddressManager.newInstance().removeObserver(
				"modify_address", this, addressObserver);
		super.onDestroy();
	}

}
