/*
 * Binds entries to grid cells for the list screen; each cell shows the logo loaded from the image
 * base URL, the name and the introduction. It keeps a reference to the activity's snsList, so
 * calling notifyDataSetChanged after that list changes is enough to refresh the grid.
 */
package com.telleria.activity.sns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.SNSDetailBean;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.xinyi.wjy.R;

import java.util.List;

class SNSListAdapter extends BaseAdapter {

	private Context context;
	private List<SNSDetailBean> items;

	public SNSListAdapter(SNSNewMainAcitivty activity, Context context,
			List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	final SNSNewMainAcitivty activity;

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; ListItemClickListener looks up the entry's real id in
		// snsList instead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SNSDetailBean po = items.get(position);

		// Recycled cells skip inflation, and every child view is set again below so no data from
		// an earlier entry stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_sns_mian_itme_layout, null);
		}
		ImageView imageView = (ImageView) ViewFinder.get(convertView, R.id.iv_itme);
		TextView tvName = (TextView) ViewFinder.get(convertView, R.id.tv_name);
		TextView tvInfo = (TextView) ViewFinder.get(convertView, R.id.tv_info);
				
		BitmapManager.getBitmapUtils(context).display(imageView,
				AppConfig.getImageUrl() + po.getLogo());
		
		
		tvName.setText(po.getName());
		tvInfo.setText(po.getIntroduction());

		return convertView;

	}
	
}
