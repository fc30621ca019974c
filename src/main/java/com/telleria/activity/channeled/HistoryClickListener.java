/*
 * Starts HistoryChannelListActivity from MyChannelListActivity when the bound view is clicked,
 * using the activity's context field for the intent.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener
{
	final MyChannelListActivity activity;

	HistoryClickListener(MyChannelListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity.context, HistoryChannelListActivity.class));
	}
}
