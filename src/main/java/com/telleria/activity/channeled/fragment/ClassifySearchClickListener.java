/*
 * Before opening the store search screen, snapshots the classify fragment's view into the static
 * cachedBitmap, from which obtainBackgroundBitmap hands it out once.
 */
package com.telleria.activity.channeled.fragment;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.channeled.ChannelStoreSearchActivity;
import com.telleria.util.BitmapTools;

class ClassifySearchClickListener implements View.OnClickListener {
	final ChannelClassifyFragment fragment;

	ClassifySearchClickListener(ChannelClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The snapshot is stored before startActivity, so it is already set when the next screen
		// starts.
		ChannelClassifyFragment.cachedBitmap = BitmapTools.cutViewToBitMap(fragment.getView(), 20, 5);
		fragment.startActivity(new Intent(fragment.context, ChannelStoreSearchActivity.class));
	}
}
