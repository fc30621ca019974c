/*
 * Opens ChanneledMainActivity with the extra index set to 1. TeamLeadView uses it for the continue
 * actions shown when a team has ended.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

class OpenChanneledMainListener implements android.view.View.OnClickListener {
    final TeamLeadView leadView;

    OpenChanneledMainListener(TeamLeadView leadView) {
        this.leadView = leadView;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(leadView.context, ChanneledMainActivity.class);
        i.putExtra("index", 1);
        leadView.context.startActivity(i);
    }
}
