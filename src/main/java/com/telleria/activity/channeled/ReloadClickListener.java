/*
 * Retry handler for the load-failure layout; it runs the channel load again through its callback's
 * activity.
 */
package com.telleria.activity.channeled;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
	final MyChannelListCallback parent;

	ReloadClickListener(MyChannelListCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		parent.activity.loadMyChannelData();
	}
}
