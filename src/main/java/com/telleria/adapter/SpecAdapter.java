/*
 * Lists the skus of one store goods detail as rows that cannot be clicked, each with a numbered
 * spec label, name, retail price and a nested price-ladder list. The ladder's first row pairs the
 * detail's purchase number with the sku's sale price. Later rows come from the sku's price grades,
 * starting at the second grade. The nested list gets a new SimpleAdapter on every bind.
 */
package com.telleria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telleria.bean.NormsNewBean;
import com.telleria.bean.PriceGradeBean;
import com.telleria.bean.StoreNewDetail;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScrollViewListView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecAdapter extends BaseAdapter {

	/**
	 * Twenty labels, picked by row position, so getView supports at most twenty skus; a
	 * twenty-first row would index past the array.
	 */
	private static final String[] numberLabels = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二",
			"十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十" };

	private StoreNewDetail detail;
	private Context context;

	public SpecAdapter(Context context, StoreNewDetail detail) {
		this.context = context;
		this.detail = detail;
	}

	@Override
	public int getCount() {
		// A null detail, a null sku list or an empty list all give zero rows.
		return (detail == null || detail.getSku() == null || detail.getSku().size() <= 0) ? 0 : detail.getSku().size();
	}

	@Override
	public Object getItem(int position) {
		return detail.getSku().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so the list neither highlights rows nor reports clicks on them.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NormsNewBean norms = detail.getSku().get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.store_detail_spe_item_layout, null);
		}
		TextView spes_no = ViewFinder.get(convertView, R.id.spes_no);
		TextView tv_prive = ViewFinder.get(convertView, R.id.tv_prive);
		TextView spes_name = ViewFinder.get(convertView, R.id.spes_name);
		ScrollViewListView lv_price_ladder = ViewFinder.get(convertView, R.id.lv_price_ladder);

		spes_name.setText(norms.getSku_name());
		spes_no.setText(context.getResources().getString(R.string.spes_lable) + numberLabels[position]);
		tv_prive.setText(String.format(context.getResources().getString(R.string.retail_price_lable),
				ValueUtils.doubleTwo(norms.getRetail_price())));

		ArrayList<PriceGradeBean> price_grades = norms.getPrice_grade();
		// 传参定义列表信息
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ladder",
				String.format(context.getResources().getString(R.string.quantity_start_text),
						detail.getPurchase_number()));
		map.put("price",
				context.getResources().getString(R.string.rmb)
						+ ValueUtils.numberToWan(context, norms.getSale_price()));
		list.add(map);
		if (price_grades != null) {
			// Starts at index 1, leaving grade 0 unused. With three grades, the ladder gets the
			// base row plus rows for grades 1 and 2.
			for (int i = 1; i < price_grades.size(); i++) {
				map = new HashMap<String, Object>();
				// If both bounds are positive, the row gets a range label; if only min is
				// positive, it gets an open-ended label. Otherwise no ladder value is put, and
				// SimpleAdapter shows an empty label next to the price.
				if (price_grades.get(i).getMin() > 0 && price_grades.get(i).getMax() > 0) {
					map.put("ladder", String.format(context.getResources().getString(R.string.purchase_number_lable),
							price_grades.get(i).getMin(), price_grades.get(i).getMax()));
				} else if (price_grades.get(i).getMin() > 0) {
					map.put("ladder",
							String.format(context.getResources().getString(R.string.purchase_number_lable_big),
									price_grades.get(i).getMin()));
				}
				map.put("price",
						context.getResources().getString(R.string.rmb)
								+ ValueUtils.numberToWan(context, price_grades.get(i).getPrice() + ""));
				list.add(map);
			}
		}
		// Disabling the nested list keeps its rows from responding to clicks.
		lv_price_ladder.setEnabled(false);
		// Setting a new adapter on each bind makes a reused row show the current sku's ladder
		// rather than the previous one.
		lv_price_ladder
				.setAdapter(new SimpleAdapter(context, list, R.layout.store_spes_ladder_itme, new String[] { "ladder",
						"price" }, new int[] { R.id.tv_ladder, R.id.tv_ladder_price }));

		return convertView;
	}
}
