/*
 * Plays the tapped lesson by loading videoUrl with the lesson's id appended into the video web
 * view. No purchase check is made here, and the position indexes mediaList directly.
 */
package com.telleria.activity.college;

import android.view.View;
import android.widget.AdapterView;

/**
 * A lesson of the grid plays in the web view.
 */
class LiveGridItemClickListener implements AdapterView.OnItemClickListener {

	LiveGridItemClickListener(LiveParticularsActivity activity) {
		this.activity = activity;
	}

	final LiveParticularsActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.videoWebView.loadUrl(activity.videoUrl + activity.mediaList.get(position).getId());
	}
}
