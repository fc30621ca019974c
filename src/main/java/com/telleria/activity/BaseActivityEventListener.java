/*
 * Forwards observer events to a BaseActivity: a password-reset result logs in at once, even while
 * paused, and other actions are queued in pendingEvents while paused or passed to onUserEvent
 * otherwise.
 */
package com.telleria.activity;

import android.os.Bundle;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;

class BaseActivityEventListener implements IRunnableWithParams
{
    final BaseActivity activity;

    BaseActivityEventListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run(String action, Object[] args)
    {
    	if (action.equals("find_password_changed")) {
    		Bundle data = (Bundle)args[0];
    		int code = data.getInt("code");
    		// Code 0 means the reset succeeded; the login uses the account and new password that
    		// User kept from the reset.
    		if (code == 0) {
    			User.newItence().login(User.newItence().getFindPasswordAccount(), User.newItence().getFindPasswordNewPassword());
    		}
    	} else if (this.activity.paused)
        {
            this.activity.pendingEvents.offer(action);
        } else
        {
            this.activity.onUserEvent(action);
        }
    }
}
