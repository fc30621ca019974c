/*
 * List adapter for goods held as maps. Each row shows an image, a name and either a profit line or
 * a sales line. Row views are inflated only when convertView is null, and their children are
 * cached through ViewFinder.
 */
package com.telleria.adapter.channeled;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.List;
import java.util.Map;

public class MainGoodsAdapter extends BaseAdapter {

	private List<Map<String, Object>> items;
	private final Context context;

	public MainGoodsAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		if (items != null && items.size() > 0)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> item = items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.channeled_adapter_mian_goods_itme, null);
		}

		ImageView iv_goods = ViewFinder.get(convertView, R.id.iv_goods);

		TextView tv_name = ViewFinder.get(convertView, R.id.tv_name);

		TextView tv_profit = ViewFinder.get(convertView, R.id.tv_profit);

		// The image URL comes from the "image" key and falls back to "img". With neither key the
		// image view is left alone, so a recycled row keeps its previous picture.
		if (item.containsKey("image")) {
			BitmapManager.getBitmapUtils(context).display(iv_goods,
					item.get("image").toString());
		} else {
			if (item.containsKey("img")) {
				BitmapManager.getBitmapUtils(context).display(iv_goods,
						item.get("img").toString());
			}
		}
		// The "name" key must be present, because a missing value is null and toString throws
		// NullPointerException.
		tv_name.setText(item.get("name").toString());

		// "profit" wins over "sale". The sale count is turned into a string and passed through
		// ValueUtils.numberToWan2Int before formatting. With neither key, tv_profit keeps its
		// recycled text.
		if (item.containsKey("profit")) {
			tv_profit.setText(String.format(
					context.getString(R.string.channel_new_profit),
					item.get("profit")));
		} else if (item.containsKey("sale")) {
			tv_profit.setText(String.format(
					context.getString(R.string.channel_hot_sale),
					ValueUtils.numberToWan2Int(context, item.get("sale") + "")));
		}

		return convertView;
	}

}
