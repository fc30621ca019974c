/*
 * Animates the version-check label and reposts itself every 500 ms on SplashActivity's shared
 * handler until SplashEventListener removes it.
 */
package com.telleria.activity;

import com.xinyi.wjy.R;

class CheckVersionDotsRunnable implements Runnable
{
    final SplashActivity activity;

    CheckVersionDotsRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // dotIndex keeps growing, so runs 0, 1, 2 and 3 append ".", "..", "..." and then "."
        // again.
        activity.versionStateText.setText(String.format("%s%s", new Object[] { activity.getString(R.string.checking_version), SplashActivity.dots[(this.activity.dotIndex++ % SplashActivity.dots.length)] }));

        SplashActivity.handler.postDelayed(this.activity.checkVersionDotsRunnable, 500L);
    }
}
