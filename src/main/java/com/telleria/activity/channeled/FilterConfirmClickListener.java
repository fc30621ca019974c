/*
 * Applies the filter popup choices: it sets the filter icon to show whether any sort or brand is
 * active, clears the goods list, reloads from page 1 and closes the popup.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.xinyi.wjy.R;

class FilterConfirmClickListener implements View.OnClickListener {
	final ChanneledListActivity activity;

	FilterConfirmClickListener(ChanneledListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// sortType and brandType were already set by the popup's button clicks; -1 in both means
		// no filter.
		if (activity.sortType == -1 && activity.brandType == -1) {

			activity.filterButton.setImageResource(R.drawable.icon_filter);

		} else {

			activity.filterButton
					.setImageResource(R.drawable.icon_filter_selected);

		}
		activity.pageIndex = 1;
		if (activity.items != null && activity.items.size() > 0) {
			activity.items.clear();
		}
		activity.adapter.notifyDataSetChanged();
		activity.filterHelper.getFilterData();

		activity.filterPopup.dismiss();
	}
}
