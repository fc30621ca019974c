/*
 * Forwards a tab click on the detail screen to showFragment, which marks that tab and swaps in its
 * fragment.
 */
package com.telleria.activity.sns;

import android.view.View;

import com.telleria.common.OnItemClickListener;

class DetailTabClickListener implements OnItemClickListener {

	DetailTabClickListener(SNSDetailActivity activity) {
		this.activity = activity;
	}

	final SNSDetailActivity activity;

	@Override
	public void onClick(View view, int position) {
		activity.showFragment(position);
	}

}
