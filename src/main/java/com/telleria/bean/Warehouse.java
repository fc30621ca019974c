package com.telleria.bean;

import android.os.Bundle;

import com.telleria.api.UserApi;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仓库 (the depot): the user's stocked goods with the receivers chosen for each sku. Events, each
 * with a Bundle first: depot_bean_fetched, depot_bean_deleted (code, index = row + 1),
 * depot_bean_delete_tips, sku_bean_items_deleted and depot_clear_tips.
 */
public class Warehouse extends BaseAddressManager {
	private static final String DEPOT_LIST_API = "/v1/goods/warehouse-product-list";
	private static final String DEPOT_DELETE_API = "/v1/goods/warehouse-product-delete";
	private static final String DEPOT_CLEAR_API = "/v1/goods/warehouse-product-clear-tips";
	private static Warehouse ins;

	boolean has_consignee;
	/** 失效商品数, offered for clearing when above 0 */
	int unimportance;

	public static Warehouse newInstance() {
		if (ins == null) {
			ins = new Warehouse();
		}
		return ins;
	}

	private Warehouse() {
		// A deleted receive address drops the buy items sent to it.
		AddressManager.newInstance().addObserver("delete_address", this, new DeleteAddressRunnable(this));
	}

	public void fetchAllPageDepotBeans() {
		UserApi.sendGETRequestToServer(DEPOT_LIST_API, null, new DepotBeanFetchCallback(this));
	}

	/** goods ids, sent comma-joined; ids the server could not delete stay in the depot. */
	public void deleteDepotBean(List ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder sb = new StringBuilder();
		for (Object id : ids) {
			sb.append(sb.length() > 0 ? "," : "").append(id);
		}
		params.put("ids", sb.toString());
		UserApi.sendRequestToServer(DEPOT_DELETE_API, params, new DeleteDepotBeanCallback(this, ids));
	}

	/** 清理失效商品 */
	public void clearDepotBean() {
		UserApi.sendRequestToServer(DEPOT_CLEAR_API, null, new DepotClearTipsCallback(this));
	}

	public void deleteDepotBeanFromCache(Integer goodsId) {
		for (int i = 0; i < depotBeans.size(); i++) {
			if (depotBeans.get(i).goods_id == goodsId) {
				depotBeans.remove(i);
				Bundle params = new Bundle();
				params.putInt("code", 0);
				params.putInt("index", i + 1);
				dispatchEvent("depot_bean_deleted", params);
				return;
			}
		}
	}

	public void deleteDepotBeanTargetOrders(int position) {
		depotBeans.get(position).clearAllTargetReceiver();
	}

	public void deleteSkuBeanItemByAddrId(int addrId) {
		for (DepotBean depotBean : depotBeans) {
			depotBean.deleteSkuBeanItemByAddrId(addrId);
		}
		dispatchEvent("sku_bean_items_deleted", new Bundle());
	}

	/** The first order sent to this address, or null. */
	public Order getByOrder(int addressId) {
		for (Order order : getAllOrders()) {
			if (order.getAddressId() == addressId) {
				return order;
			}
		}
		return null;
	}

	public int getUnimportance() {
		return unimportance;
	}

	public boolean isEmpty() {
		return depotBeans.isEmpty();
	}

	/** Goods with receivers come first, otherwise the server's order is kept. */
	public void sortDepotBeans() {
		Collections.sort(depotBeans, new Comparator<DepotBean>() {
			@Override
			public int compare(DepotBean a, DepotBean b) {
				if (a.hasTargetReceiver() != b.hasTargetReceiver()) {
					return a.hasTargetReceiver() ? -1 : 1;
				}
				return b.sortWeight - a.sortWeight;
			}
		});
	}
}
