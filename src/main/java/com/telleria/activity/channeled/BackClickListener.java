/*
 * Closes the owning MyChannelListActivity when the bound view is clicked, so it works as a back
 * button for that screen.
 */
package com.telleria.activity.channeled;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final MyChannelListActivity	activity;

	BackClickListener(MyChannelListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
