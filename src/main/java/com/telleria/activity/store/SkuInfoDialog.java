/*
 * Dialog that shows a SKU's goods name, its retail price and a read-only price-ladder list. The
 * constructor inflates and injects the layout, sets up the title bar and back button, and scales
 * in the content. It then fills the name and price and builds the ladder rows. Each row is a map
 * with "ladder" and "price" keys, which SimpleAdapter binds to the two text views of the row
 * layout.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.SkuBean;
import com.telleria.bean.SkuBean.GradientPrice;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格详情
 * 
 */
public class SkuInfoDialog extends AnimatedDialog {

	private View rootView;
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar; // 标题栏
	@ViewInject(R.id.contentView)
	private LinearLayout contentLayout;
	@ViewInject(R.id.linear_back)
	private LinearLayout backLayout; // 回退按钮
	@ViewInject(R.id.goods_name)
	private TextView goodsNameView;
	@ViewInject(R.id.tv_prive)
	private TextView priceView;
	@ViewInject(R.id.lv_price_ladder)
	private ScrollViewListView priceLadderList;

	/**
	 * Must be non-null and have a depot bean, because initView and loadPriceLadder read both
	 * without checks.
	 */
	private SkuBean sku;

	public SkuInfoDialog(Context context, SkuBean sku) {
		super(context, R.style.LoginDialogTheme);
		this.sku = sku;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.select_address_sku_info_dialog, null);
		setContentView(rootView);
		// Injection must come before any of the annotated views below are used.
		ViewUtils.inject(this, rootView);
		rootView.setBackgroundColor(context.getResources().getColor(R.color.white));

		titleBar.setTitleText(context.getResources().getString(R.string.spes_title));
		titleBar.setTitleTextColor(context.getResources().getColor(R.color.regis_account_exist));
		backLayout.setOnClickListener(new SkuInfoDialogCloseListener(this));

		applyScaleAnimation(contentLayout);

		goodsNameView.setText(sku.getDepotBean().goods_name);
		priceView.setText(String.format((context.getResources().getString(R.string.retail_price_lable)), ValueUtils
				.doubleTwo(sku.getRetailPrice() + "")));
		loadPriceLadder();
	}

	/** 价格阶梯 **/
	private void loadPriceLadder() {
		// The first row comes from the depot's minimum purchase number and minimum price, not from
		// gradientPrices.
		List<SkuBean.GradientPrice> gradientPrices = sku.gradientPrices;
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> startMap = new HashMap<String, String>(); // 描述起订量
		startMap.put("ladder", String.format(context.getResources().getString(R.string.quantity_start_text),
				sku.getDepotBean().get_min_purchase_num()));
		startMap.put("price", context.getResources().getString(R.string.rmb) + ValueUtils
						.numberToWan(context, sku.getDepotBean().getPriceMin() + ""));
		data.add(startMap);

		if (gradientPrices != null) {
			Map<String, String> map;
			// The loop starts at index 1, so gradientPrices[0] never gets its own row and the
			// start row takes first place.
			for (int i = 1; i < gradientPrices.size(); i++) {
				map = new HashMap<String, String>();
				// The last tier with a positive min reads as open-ended from min. Other tiers with
				// a positive min and max read min to max-1; for example, min 10 and max 50 shows
				// 10 to 49. A tier that fits neither case still gets a price but no ladder text.
				if (gradientPrices.get(i).min > 0
						&& i == gradientPrices.size() - 1) {
					map.put("ladder", String.format(context.getResources().getString(R.string.purchase_number_lable_big),
							gradientPrices.get(i).min));
				} else if (gradientPrices.get(i).min > 0
						&& gradientPrices.get(i).max > 0) {
					map.put("ladder",
							String.format(
									context.getResources().getString(R.string.purchase_number_lable),
									gradientPrices.get(i).min,
									(gradientPrices.get(i).max - 1)));
				}
				map.put("price", context.getResources().getString(R.string.rmb) + ValueUtils
						.numberToWan(context, gradientPrices.get(i).price + ""));
				data.add(map);
			}
		}
		// The list is disabled because it only displays the ladder.
		priceLadderList.setEnabled(false);
		SimpleAdapter adapter = new SimpleAdapter(context, data,
				R.layout.store_spes_ladder_itme, new String[] { "ladder",
						"price" }, new int[] { R.id.tv_ladder,
						R.id.tv_ladder_price });
		priceLadderList.setAdapter(adapter);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Replaces the white background set in initView.
	 */
	public void setBackGround(Bitmap bitmap){
		rootView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
}
