/*
 * Adapter of sort buttons for TeamFilterActivity. A button is drawn selected when its position
 * equals the activity's sortIndex, and each button gets a listener that toggles sortIndex and
 * redraws through the activity's sortAdapter.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.widget.Button;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.xinyi.wjy.R;

import java.util.List;

class TeamSortFilterAdapter extends CommonAdapter<String> {
	final TeamFilterActivity activity;
	TeamSortFilterAdapter(TeamFilterActivity activity, Context context,
			List<String> datas, int layoutId) {
		super(context, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, String item, final int position) {
		Button btn = (Button) helper.getView(R.id.filter_btn);
		btn.setText(item);
		// A sortIndex of -1 matches no position, so every button draws unselected.
		if (activity.sortIndex == position) {
			btn.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			btn.setTextColor(activity.getResources().getColor(R.color.wallte_price));
		}else {
			btn.setBackgroundResource(R.drawable.shape_nurse_choose); 
			btn.setTextColor(activity.getResources().getColor(R.color.order_key));
		}
		btn.setOnClickListener(new TeamSortFilterItemClickListener(this, position));
	}
}
