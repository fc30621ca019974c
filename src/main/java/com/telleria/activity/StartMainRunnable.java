/*
 * Opens MainActivity and finishes the splash screen so it leaves the back stack; goToMainDelayed
 * posts it after a delay.
 */
package com.telleria.activity;

import android.content.Intent;

class StartMainRunnable implements Runnable
{
    final SplashActivity activity;

    StartMainRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
