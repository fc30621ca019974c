/*
 * Dialog button handler that asks the shared MyChanneledMannager instance to cancel the channel
 * whose id was captured when the dialog was built.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

import com.telleria.bean.channel.MyChanneledMannager;

class CancelChanneledListener implements DialogInterface.OnClickListener
{
	final MyChannelListActivity	activity;
	final int					channeledId;

	CancelChanneledListener(MyChannelListActivity activity, int channeledId)
	{
		this.activity = activity;
		this.channeledId = channeledId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The id is kept as an int, so appending an empty string turns it into the String form
		// that cancelChanneledData takes.
		MyChanneledMannager.getInstance().cancelChanneledData(channeledId + "");
	}
}
