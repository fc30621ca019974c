/*
 * Renders the brand options of the filter popup as buttons, highlighting the one whose position
 * equals the activity's brandType and giving each button a BrandFilterClickListener that toggles
 * that shared field.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.widget.Button;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.xinyi.wjy.R;

import java.util.List;

class BrandFilterAdapter extends CommonAdapter<String> {
	final ChanneledListActivity activity;

	BrandFilterAdapter(ChanneledListActivity activity, Context context,
			List<String> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, final String item, final int position) {
		Button button1 = (Button) helper.getView(R.id.filter_btn);
		button1.setText(item);
		// brandType holds a row position, or -1 for no brand, so at most one button is
		// highlighted; -1 matches no row.
		if (activity.brandType == position) {
			button1.setBackgroundResource(R.drawable.shape_nurse_choose_true);
			button1.setTextColor(activity.getResources().getColor(
					R.color.wallte_price));
		} else {
			button1.setBackgroundResource(R.drawable.shape_nurse_choose);
			button1.setTextColor(activity.getResources().getColor(
					R.color.order_key));
		}
		// 按钮点击监听
		button1.setOnClickListener(new BrandFilterClickListener(this, position));
	}
}
