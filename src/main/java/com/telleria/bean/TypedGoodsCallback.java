/*
 * Builds GoodsBean entries for one category's page of goods. It remembers the category index and
 * the brand and order filters that were current when the request went out. On a reply it drops
 * stale answers, appends parsed goods to the manager's per-category list and advances that
 * category's page counter. Server errors, network failures and unreadable JSON all end in
 * fetch_store_goods_state_changed.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Vector;

/**
 * 分类商品的回调. A reply for filters that are no longer the category's current ones is dropped.
 * Otherwise the goods are appended to the category, its page moves on, and
 * fetch_store_goods_state_changed carries (0, type, number of goods added).
 */
class TypedGoodsCallback implements ResultCallback {
	final StoreManager manager;
	/**
	 * The filter objects captured when the request was built; onSuccess checks them against the
	 * manager's current filters for this category.
	 */
	final Integer brandF;
	final int type;
	final Integer orderF;

	TypedGoodsCallback(StoreManager manager, Integer brandF, int type, Integer orderF) {
		this.manager = manager;
		this.brandF = brandF;
		this.type = type;
		this.orderF = orderF;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchFailEvent(StoreManager.FETCH_STORE_GOODS_STATE_CHANGED);
	}

	@Override
	public void onSuccess(String result) {
		// If the user switched brand or sort order while this request was in flight, neither the
		// goods list nor the page counter changes and no event is sent.
		if (manager.lastBrandFilters[type] != brandF || manager.lastOrderFilters[type] != orderF) {
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code != 0) {
				// A non-zero server code is passed on with its msg, or an empty string when msg is
				// absent, and the list is left as it was.
				manager.dispatchEvent(StoreManager.FETCH_STORE_GOODS_STATE_CHANGED, code, json.optString("msg"));
				return;
			}
			JSONArray array = json.getJSONArray("data");
			Vector<GoodsBean> goods = manager.getTypedGoodsBean(type);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				GoodsBean bean = new GoodsBean();
				// The keys goods_id, name, image, stock, profit, sale_volume and min_price are
				// required: a missing one throws JSONException and the reply ends as the -2 event.
				bean.id = item.getInt("goods_id");
				bean.name = item.getString("name");
				bean.path = item.getString("image");
				bean.setStock(item.getInt("stock"));
				bean.setProfit(item.getString("profit"));
				bean.setSaleVolumn(item.getInt("sale_volume"));
				bean.setMinPrice(item.getDouble("min_price"));
				// Only an explicit "0" or a missing field counts as not recommended: "1" or any
				// other text such as "y" makes it true.
				bean.setIsRecommend(!"0".equals(item.optString("is_recommend", "0")));
				// Missing is_try and try times default to 0, so an item without them is treated as
				// not a try item.
				bean.setIsTry(item.optInt("is_try") != 0);
				bean.setTryStartTime(item.optLong("try_start_time"));
				bean.setTryEndTime(item.optLong("try_end_time"));
				goods.add(bean);
			}
			// The page advances after every successful reply, even an empty one, where the event
			// then carries 0 added goods.
			manager.pages[type]++;
			manager.dispatchEvent(StoreManager.FETCH_STORE_GOODS_STATE_CHANGED, 0, type, array.length());
		} catch (JSONException e) {
			manager.dispatchEvent(StoreManager.FETCH_STORE_GOODS_STATE_CHANGED, -2, "数据格式错误");
		}
	}
}
