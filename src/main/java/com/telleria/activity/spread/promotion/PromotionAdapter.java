/*
 * Binds a list of promotion details to list rows: each row shows the contact name and, when the
 * count is nonzero, an arrow and a formatted count label. Rows are reused through a ViewHolder
 * kept in each view's tag, and setData swaps the whole list and redraws.
 */
package com.telleria.activity.spread.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.bean.PromotionDetail;
import com.xinyi.wjy.R;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {
	private List<PromotionDetail> details;
	private LayoutInflater inflater;
	private Context context;
	
	public PromotionAdapter(Context context, List<PromotionDetail> details) {
		this.context = context;
		this.details = details;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		// A null list counts as empty, so nothing is shown until setData supplies data; getItem
		// and getView index the list directly and depend on this count.
		return details == null ? 0 : details.size();
	}

	public Object getItem(int position) {
		return details.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and have their child views looked up; a recycled convertView
		// already carries its holder in its tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.my_spread_item, null);
			ViewHolder holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.my_spread_name);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.my_spread_right);
			holder.numView = (TextView) convertView.findViewById(R.id.my_spread_num);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		PromotionDetail detail = details.get(position);
		holder.nameView.setText(detail.getContact());
		// A zero count hides both arrow and label, and the else branch shows them again, so a
		// recycled row is always reset.
		if (detail.getCount() == 0) {
			holder.arrowView.setVisibility(View.GONE);
			holder.numView.setVisibility(View.GONE);
		} else {
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.numView.setVisibility(View.VISIBLE);
			holder.numView.setText(String.format("已助力%d人", detail.getCount()));
		}
		
		return convertView;
	}

	public void setData(List<PromotionDetail> details) {
		this.details = details;
		notifyDataSetChanged();
	}

}
