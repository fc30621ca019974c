/*
 * Opens DialogActivity as a menu, passing the page's current URL as the "url" extra for its copy
 * entry; the result for request code 0 is handled in WebCollegeActivity.onActivityResult.
 */
package com.telleria.activity.webcollege;

import android.content.Intent;
import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final WebCollegeActivity activity;

	MenuClickListener(WebCollegeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				DialogActivity.class);
		intent.putExtra("url", activity.webView.getUrl());
		activity.startActivityForResult(intent, 0);
	}

}
