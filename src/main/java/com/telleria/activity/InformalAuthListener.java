/*
 * Hides the informal-member tip and opens the pay screen when its auth button is tapped.
 */
package com.telleria.activity;

import android.view.View;

class InformalAuthListener implements View.OnClickListener{
	final MainHomeView mainView;

	InformalAuthListener(final MainHomeView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void onClick(View v) {
		mainView.informalTipLayout.setVisibility(View.GONE);
		mainView.openWeiFenPay();
	}
}
