/*
 * Hides the informal-member tip overlay when its close button is tapped, and does nothing else.
 */
package com.telleria.activity;

import android.view.View;

class CloseInformalTipListener implements View.OnClickListener{
	final MainHomeView mainView;

	CloseInformalTipListener(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void onClick(View v) {
		mainView.informalTipLayout.setVisibility(View.GONE);
	}

}
