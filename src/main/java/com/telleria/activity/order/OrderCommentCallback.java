/*
 * Reacts to order-manager results for the comment screen of OrderCommentActivity. A successful
 * goods-info result stores goods_id in activity.rating and turns the comma-separated sku_name into
 * a row of coloured label views in labelLayout. A failed result re-requests the info by order
 * number, limited by the ratingOffset counter. A successful comment result for this screen's order
 * reports success through StoreOrderManager and closes the activity.
 */
package com.telleria.activity.order;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreOrderManager;
import com.telleria.common.AppConfig;
import com.telleria.util.ValueUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCommentCallback implements IRunnableWithParams {
	final OrderCommentActivity activity;

	OrderCommentCallback(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run(String method, Object[] params) {
		// params[0] is the result code; on success params[1] holds the JSON response text.
		if (method.equals("fetch_goods_info_state_changed")) {
			int errcode = (Integer) params[0];
			if (errcode == 0) {
				// Resets the retry counter, so a later failure gets a fresh three attempts.
				activity.ratingOffset = 0;
				try {
					JSONObject skuJson = new JSONObject((String) params[1]);
					skuJson = skuJson.getJSONObject("data");
					activity.rating = skuJson.getInt("goods_id");
					String name = skuJson.getString("sku_name");
					// For example "Red,XL" yields two labels, "Red" and "XL"; a name with no comma
					// yields one label.
					String[] skuNames = name.split(",");
					for (int index = 0; index < skuNames.length; index++) {
						TextView skuName = new TextView(activity);
						skuName.setText(skuNames[index]);
						skuName.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 0, 5, 0);
						skuName.setLayoutParams(lp);
						// Background and text colour cycle through the StoreOrderManager tables by
						// index modulo table length, so any number of labels stays in range.
						skuName.setBackgroundDrawable(activity.getResources().getDrawable(StoreOrderManager.SKU_LABELS_BG[index % StoreOrderManager.SKU_LABELS_BG.length]));
						skuName.setTextColor(activity.getResources().getColor(StoreOrderManager.SKU_LABELS_COLOR[index % StoreOrderManager.SKU_LABELS_COLOR.length]));
						skuName.setSingleLine(true);
						skuName.setPadding(ValueUtils.dp2px(AppConfig.appContext, 5.0F), ValueUtils.dp2px(AppConfig.appContext, 1.0F), ValueUtils.dp2px(AppConfig.appContext, 5.0F), ValueUtils.dp2px(AppConfig.appContext, 1.0F));
						activity.labelLayout.addView(skuName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Retries at most three times: a counter of 0, 1 or 2 triggers a new fetch and 3
				// stops. Each retry's result comes back into this method.
				if (activity.ratingOffset < 3) {
					StoreOrderManager.newInstance().fetchGoodsInfoByOrderNo(activity.order.getOrderNo());
					activity.ratingOffset++;
				}
			}
		} else if (method.equals("comment_order_state_changed")) {
			int errCode = (Integer) params[0];
			int id = (Integer) params[1];
			// Results for another order id are ignored, so only this screen's own order closes it.
			if (errCode == 0 && id == activity.order.getId()) {
				StoreOrderManager.newInstance().sendCommentSuccState();
				activity.finish();
			}
		}
	}
}
