/*
 * Holds the store's product lists for seven categories and fetches them, along with banner data,
 * keyword search results and a warehouse count, from the app server. A category index selects
 * matching slots in typedGoods, GOODS_IDS, pages and the two last-filter arrays, so these five
 * arrays must keep the same order and length. queryTypedGoods records the chosen filters and sends
 * the current page, and the clear methods reset a list, its page to 1 and its filters to -1.
 * Results arrive through callbacks given this manager, events go out through the inherited
 * dispatchEvent, and one shared instance comes from instance().
 */
package com.telleria.bean;

import android.util.Log;

import com.telleria.api.CommonRequestHelperAlt;
import com.telleria.api.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StoreManager extends Observer {
	public final static String STORE_SEARCH_STATE_CHANGED = "store_search_state_changed";
	public final static String STORE_GOODS_SOLD_OUT_CHANGED = "store_goods_slod_out_changed";
	/**
	 * 获取种菜数量
	 */
	public static final String GET_WAREHOUSE_COUNT_EVENT = "get_warehouse_count_event";
	protected static StoreManager ins = null;
	/**
	 * getAllZoneDatas returns this list itself, not a copy.
	 */
	List<ZoneData> zoneDatas = new ArrayList<ZoneData>();
	private Vector<GoodsBean> drinkAndFoodGoods = new Vector<GoodsBean>();
	private Vector<GoodsBean> originGoods = new Vector<GoodsBean>();
	private Vector<GoodsBean> otherGoods = new Vector<GoodsBean>();
	private Vector<GoodsBean> healthGoods = new Vector<GoodsBean>();
	private Vector<GoodsBean> seafoodGoods = new Vector<GoodsBean>();
	private Vector<GoodsBean> maternalchildFoodGoods = new Vector<GoodsBean>();
	private Vector<GoodsBean> cosmeticGoods = new Vector<GoodsBean>();
	/**
	 * This order defines the category index used by every per-type array: 0 drinkAndFood, 1
	 * health, 2 seafood, 3 maternalchildFood, 4 cosmetic, 5 other, 6 origin.
	 */
	private Object[] typedGoods = { drinkAndFoodGoods, healthGoods,
			seafoodGoods, maternalchildFoodGoods, cosmeticGoods, otherGoods,
			originGoods };
	/**
	 * Offset sent with each category's next query; it starts at 1 and the clear methods set it
	 * back to 1.
	 */
	int[] pages = { 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * -1 means no brand filter; any other value is an index into BRAND_FILTERS.
	 */
	int[] lastBrandFilters = { -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * -1 means no order filter; any other value is an index into ORDER_FILTERS.
	 */
	int[] lastOrderFilters = { -1, -1, -1, -1, -1, -1, -1 };
	public static final String MAIN_DATA_FETCHED = "main_data_fetched";
	private static final String MAIN_DATA_API = "/v1/goods/banner";
	private static final String STORE_SEARCH_API = "/v1/goods/search";
	private static final String STORE_GOODS_FILTER_API = "/v2/goods/filter";
	/**
	 * Sent as the category parameter and aligned by index with typedGoods.
	 */
	private static final String[] GOODS_IDS = { "0,10", "0,13", "0,14",
			"0,11", "0,12", "0,16", "0,17" };
	/**
	 * Maps brand filter index 0 to 2 and index 1 to 1 in the brand parameter.
	 */
	private static final int[] BRAND_FILTERS = { 2, 1 };
	private static final String[] ORDER_FILTERS = { "sale_volume_desc",
			"min_price_asc", "profit_desc" };
	public static final String FETCH_STORE_GOODS_STATE_CHANGED = "fetch_store_goods_state_changed";

	protected StoreManager() {

	}

	final void dispatchFailEvent(String event) {
		dispatchEvent(event, -3, "请求失败！");
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized StoreManager instance() {
		if (ins == null) {
			ins = new StoreManager();
		}
		return ins;
	}

	public void getStoreMainData() {
		UserApi.sendRequestToServer(MAIN_DATA_API, null,
				new MainDataCallback(this));
	}

	public List<ZoneData> getAllZoneDatas() {
		return zoneDatas;
	}

	/**
	 * Page and filter arrays share typedGoods' length, so one loop resets every category.
	 */
	public void clearAllGoods() {
		for (int i = 0; i < typedGoods.length; ++i) {
			((Vector<GoodsBean>) typedGoods[i]).clear();
			pages[i] = 1;
			lastBrandFilters[i] = -1;
			lastOrderFilters[i] = -1;
		}
	}

	/**
	 * An out-of-range type gets null from getTypedGoodsBean and does nothing, which also keeps the
	 * array writes in range.
	 */
	public void clearTypedGoods(int type) {
		Vector<GoodsBean> b = getTypedGoodsBean(type);
		if (b != null) {
			b.clear();
			pages[type] = 1;
			lastBrandFilters[type] = -1;
			lastOrderFilters[type] = -1;
		}
	}

	/**
	 * brandF and orderF are unboxed for the -1 checks, so null throws; -1 leaves the parameter
	 * out, and any other value must be a valid index. E.g. type 2, brandF 0 and orderF 1 send
	 * category "0,14", brand 2, order "min_price_asc" and offset pages[2]. The filters are
	 * recorded before sending, and pages[type] is not advanced here.
	 */
	public void queryTypedGoods(final int type, final Integer brandF,
			final Integer orderF) {
		if (type >= 0 && type < GOODS_IDS.length) {
			lastBrandFilters[type] = brandF;
			lastOrderFilters[type] = orderF;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("category", GOODS_IDS[type]);
			if (brandF != -1) {
				params.put("brand", BRAND_FILTERS[brandF]);
			}
			if (orderF != -1) {
				params.put("order", ORDER_FILTERS[orderF]);
			}
			params.put("offset", pages[type]);
			UserApi.sendRequestToServerWithGet(STORE_GOODS_FILTER_API, params,
					new TypedGoodsCallback(this, brandF, type, orderF));
		}
	}

	/**
	 * Returns the stored Vector itself, so changes by the caller alter the manager's list; an
	 * out-of-range type gives null.
	 */
	public Vector<GoodsBean> getTypedGoodsBean(int type) {
		return (type >= 0 && type < typedGoods.length) ? (Vector<GoodsBean>) typedGoods[type]
				: null;
	}

	/**
	 * An out-of-range type returns -1, the same value as no filter.
	 */
	public int getLastBrandFilter(int type) {
		return (type >= 0 && type < lastBrandFilters.length) ? lastBrandFilters[type]
				: -1;
	}

	public int getLastOrderFilter(int type) {
		return (type >= 0 && type < lastOrderFilters.length) ? lastOrderFilters[type]
				: -1;
	}

	/**
	 * Number of categories, which is 7.
	 */
	public int getCount() {
		return typedGoods.length;
	}

	/**
	 * offset is sent unchanged, and goodsName is also passed to the callback.
	 */
	public void search(final String goodsName, int offset) {

		Log.d("search", "search key " + goodsName + " page " + offset);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keywords", goodsName);
		params.put("offset", offset);
		UserApi.sendRequestToServerWithGet(STORE_SEARCH_API, params,
				new StoreSearchCallback(this, goodsName));
	}

	/**
	 * Only broadcasts the sold-out event with 0; no request is made.
	 */
	public void goodsSoldOutEvent() {
		dispatchEvent(STORE_GOODS_SOLD_OUT_CHANGED,0);
	}

	/**
	 * A GET with no parameters; the count comes back through WarehouseCountCallback.
	 */
	public void requestWareHouseCount(){
		HashMap<String, Object>  	p= new HashMap<String, Object>();
		CommonRequestHelperAlt.commonRquestGet(p, true,
				"/v1/goods/warehouse-product-count",
				new WarehouseCountCallback(this));
	}
}
