/*
 * Right title-bar button handler for MySpreadActivity. It opens HelpActivity on top without
 * finishing, so closing help returns to the promotion list.
 */
package com.telleria.activity.spread;

import android.content.Intent;
import android.view.View;

class SpreadHelpClickListener implements View.OnClickListener {
    final MySpreadActivity activity;

    SpreadHelpClickListener(MySpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }
}
