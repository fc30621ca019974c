/*
 * Hides MyTeamActivity's container layout and reloads its team lists when the bound view is
 * clicked, acting as a refresh button.
 */
package com.telleria.activity.channeled;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{

	final MyTeamActivity activity;

	RefreshClickListener(MyTeamActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.containerLayout.setVisibility(View.GONE);
		activity.loadTeamLists();
	}
}
