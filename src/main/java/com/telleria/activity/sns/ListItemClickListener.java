/*
 * Opens SNSDetailActivity for a tapped grid cell and passes that entry's id as the "id" extra,
 * which the detail screen reads to request its data.
 */
package com.telleria.activity.sns;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	ListItemClickListener(SNSNewMainAcitivty activity) {
		this.activity = activity;
	}

	final SNSNewMainAcitivty activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent i = new Intent(activity.context, SNSDetailActivity.class);
		// position indexes snsList directly, the same list the adapter draws from.
		i.putExtra("id", activity.snsList.get(position)
				.getId());
		activity.startActivity(i);

	}
}
