/*
 * Opens ChanneledMainActivity from MyTeamActivity when the bound view is clicked, building the
 * intent from the activity's context field.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

class ChanneledMainClickListener implements View.OnClickListener
{
	final MyTeamActivity activity;

	ChanneledMainClickListener(MyTeamActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, ChanneledMainActivity.class);
		activity.startActivity(intent);
	}
}
