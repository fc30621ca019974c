/*
 * Base screen that listens for team join, exit and dismiss events from the shared team detail
 * manager. A single handler, built around this activity, is registered under all three event names
 * in onCreate and removed again in onDestroy. Subclasses must implement onTeamEvent.
 */
package com.telleria.activity.channeled;

import android.os.Bundle;

import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.TeamDeailMannager;

public abstract class BaseTeamDetailActivity extends BaseActivity {

	/**
	 * Created with the instance, so it exists before onCreate registers it; the same object must
	 * be passed to removeObserver.
	 */
	private IRunnableWithParams teamObserver = new TeamDetailEventHandler(BaseTeamDetailActivity.this);

	protected abstract void onTeamEvent(Object... params);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TeamDeailMannager.getInstance().addObserver("team_detail_join_event", BaseTeamDetailActivity.this, teamObserver);
		TeamDeailMannager.getInstance().addObserver("team_detail_exit_event", BaseTeamDetailActivity.this, teamObserver);
		TeamDeailMannager.getInstance().addObserver("team_detail_dismiss_event", BaseTeamDetailActivity.this, teamObserver);
	}

	@Override
	protected void onDestroy() {
		// A garbage collection is requested before the superclass teardown runs.
		Runtime.getRuntime().gc();
		super.onDestroy();
		// Each removal mirrors a registration with the same event name, owner and observer; an
		// event name left out here would keep this activity registered after it is destroyed.
		TeamDeailMannager.getInstance().removeObserver("team_detail_join_event", BaseTeamDetailActivity.this, teamObserver);
		TeamDeailMannager.getInstance().removeObserver("team_detail_exit_event", BaseTeamDetailActivity.this, teamObserver);
		TeamDeailMannager.getInstance().removeObserver("team_detail_dismiss_event", BaseTeamDetailActivity.this, teamObserver);
	}

}
