package com.telleria.activity.college;

import android.view.View;
import android.widget.AdapterView;

import com.telleria.widget.DialogUtils;

/**
 * A lesson of the grid plays in the web view once the course is bought.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	GridItemClickListener(VideoParticularsActivity activity) {
		this.activity = activity;
	}

	final VideoParticularsActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.isBuy) {
			DialogUtils.showHintDialog(activity, "没有购买该视频，无法播放");
			return;
		}
		activity.webView.loadUrl(activity.videoUrl + activity.mediaList.get(position).getId());
	}
}
