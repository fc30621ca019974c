/*
 * Parses the warehouse product list into DepotBean objects with their SKUs and gradient price
 * tiers. It writes them, with the has_consignee and unimportance values, straight into the shared
 * Warehouse, then dispatches "depot_bean_fetched" with a Bundle and the depotBeans list. A
 * transport failure dispatches code 1 with the error and no list. Because parsing fills the
 * Warehouse as it goes, an exception midway leaves whatever was written so far, and the event is
 * still sent.
 */
package com.telleria.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.telleria.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询仓库商品的回调
 */
class DepotBeanFetchCallback implements ResultCallback {
	final Warehouse warehouse;

	DepotBeanFetchCallback(Warehouse warehouse) {
		this.warehouse = warehouse;
	}

	@Override
	public void onFailure(String e) {
		Bundle params = new Bundle();
		params.putInt("code", 1);
        params.putString("error", e);
        warehouse.dispatchEvent("depot_bean_fetched", params);
	}

	@Override
	public void onSuccess(String result) {
		System.out.println(result);

		Bundle params = new Bundle();
		params.putInt("code", 0);
		try {
			JSONObject obj = new JSONObject(result);
			// getInt throws on a missing or non-numeric code, and the catch then leaves the preset
			// code of 0 in params.
			int code = obj.getInt("code");
			// A non-zero server code leaves depotBeans as it was and is dispatched as the code.
			params.putInt("code", code);
			if (code == 0) {
				String str = obj.getString("data");
				JSONObject obj2 = new JSONObject(str);
				JSONObject user = obj2.getJSONObject("user");
				// getBoolean, getInt and getJSONObject throw on missing keys, which stops the
				// parse before the product list is touched.
				warehouse.has_consignee = user.getBoolean("has_consignee");
				JSONObject goods = obj2.getJSONObject("goods");
				warehouse.unimportance = goods.getInt("unimportance");
				JSONArray productsArray = obj2.getJSONArray("products");

				// This is the server's product count; it equals the list size only if every
				// product parses.
				params.putInt("length", productsArray.length());

				// The list is cleared in place rather than replaced, so any holder of the same
				// reference sees the new contents.
				if(warehouse.depotBeans != null && warehouse.depotBeans.size() > 0){
					warehouse.depotBeans.clear();

				}

				for (int i = 0; i < productsArray.length(); i++) {
					JSONObject stock = productsArray.getJSONObject(i);
					DepotBean depotBean = new DepotBean();

					// Each bean is added before its fields are filled, so an exception while
					// parsing it leaves a half-filled bean in the list.
					warehouse.depotBeans.add(depotBean);
					// Weights count down from the product count, so earlier products rank higher:
					// with 3 products, indexes 0, 1 and 2 get 3, 2 and 1.
					depotBean.sortWeight = productsArray.length() - i;
					// Numeric ids arrive as strings; Integer.valueOf throws NumberFormatException
					// on non-numeric text, and that exception is caught at the end like a JSON
					// error.
					depotBean.user_stock_id = Integer.valueOf(stock
							.getString("user_stock_id"));

					depotBean.goods_id = Integer.valueOf(stock
							.getString("goods_id"));
					depotBean.goods_name = stock.getString("goods_name");
					depotBean.goods_image_path = stock
							.getString("goods_image");
					depotBean.goods_is_try = Integer.valueOf(stock
							.getString("is_try"));
					depotBean.is_channel = stock.getInt("is_channel");
					depotBean.is_channel_goods = stock.getInt("is_channel_goods");
					depotBean.level = stock.getInt("channel_level");
					depotBean.goods_number = stock.getInt("channel_goods_number");
					depotBean.set_min_purchase_num(stock.getInt("purchase_number"));
					depotBean.set_sell_status(stock.getInt("status"));
					depotBean.setMsg(stock.getString("status_msg"));
					depotBean.setExperience(stock.getBoolean("can_experience_purchase"));

					JSONArray priceArray = stock.getJSONArray("gradient_price");
					if (priceArray.length() == 0) {
						// 如果阶梯价的json数组长度是0, 则认为这个商品没有阶梯价, 设为null
						priceArray = null;
					}

					// gradient_price is read in parallel with sku: entry j holds the tiers for SKU
					// j, so priceArray.getJSONArray(j) throws if it has fewer entries than sku.
					JSONArray SkuArray = stock.getJSONArray("sku");
					for (int j = 0; j < SkuArray.length(); j++) {
						JSONObject Sku = SkuArray.getJSONObject(j);
						SkuBean sku = new SkuBean(depotBean);
						sku.id = Integer.valueOf(Sku.getString("id"));
						sku.name = Sku.getString("goods_sku_name");
						sku.setMarketPrice(Float.valueOf(Sku
								.getString("goods_sku_market_price")));
						sku.setProductPrice(Float.valueOf(Sku
								.getString("goods_sku_product_price")));
						sku.setRetailPrice(Float.valueOf(Sku
								.getString("goods_sku_retail_price")));
						sku.setSalePrice(Float.valueOf(Sku
								.getString("goods_sku_sale_price")));
						sku.stock = Sku.getInt("goods_sku_sale_stock");

						// The try price and try stock are read only when this field is not the
						// literal text "null".
						sku.is_try = Sku.getString("goods_sku_is_try");
						// 如果是试吃品的话
						// 将试吃价和试吃库存配置进去
						if (TextUtils.equals(sku.is_try, "null") == false) {
							sku.try_price = Float.valueOf(Sku.getString("goods_sku_try_price"));
							sku.try_num = Integer.valueOf(Sku.getString("goods_sku_try_stock"));
						}

						// 如果阶梯数组不为null, 则解析阶梯价数组
						if (priceArray != null) {
							JSONArray gradientPriceArray = priceArray.getJSONArray(j);
							for (int k = 0; k < gradientPriceArray.length(); k++) {
								JSONObject item = gradientPriceArray.getJSONObject(k);
								String tmp = item.getString("max");

								// An empty max means the tier has no upper bound, stored as
								// Integer.MAX_VALUE; for example, tiers 1 to 9 and 10 to "" cover
								// 1 to 9 and 10 upward.
								int max = Integer.MAX_VALUE;
								if (tmp.isEmpty() == false) {
									max = Integer.valueOf(tmp);
								}

								SkuBean.GradientPrice gp = new SkuBean.GradientPrice(item.getInt("level"),
										item.getInt("min"), max, item.getDouble("price"));

								sku.addGradientPrice(gp);
							}
						}

						depotBean.addSku(sku);
					}

					// 将sku按照库存大小排序
					depotBean.sortSkuList();
				}
			}
		} catch (JSONException e) {
			// Both exception kinds are only printed, and the event below still goes out with
			// whatever code and list contents were set before the exception.
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// The list is sent even for a non-zero server code, and in that case it still holds the
		// previous fetch's beans.
		warehouse.dispatchEvent("depot_bean_fetched", params,
				warehouse.depotBeans);
	}
}
