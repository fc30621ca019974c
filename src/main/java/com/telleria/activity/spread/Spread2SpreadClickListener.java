/*
 * Handler for the root breadcrumb entry built by MySpread2Activity.refreshPage. Like
 * Spread2HomeClickListener, it opens MySpreadActivity and finishes the current MySpread2Activity.
 */
package com.telleria.activity.spread;

import android.content.Intent;
import android.view.View;

class Spread2SpreadClickListener implements View.OnClickListener {
    final MySpread2Activity activity;

    Spread2SpreadClickListener(MySpread2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MySpreadActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }
}
