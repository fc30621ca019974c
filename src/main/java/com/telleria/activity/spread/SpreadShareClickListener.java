/*
 * Handler for MySpreadActivity's share entry. It opens ShareSelectActivity with the QR code option
 * on and a fade transition, starting it for a result with request code 10. That result arrives in
 * MySpreadActivity.onActivityResult, which passes it to handleShareResult.
 */
package com.telleria.activity.spread;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.mycenter.ShareSelectActivity;
import com.xinyi.wjy.R;

class SpreadShareClickListener implements View.OnClickListener {
    final MySpreadActivity activity;

    SpreadShareClickListener(MySpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareSelectActivity.class);
        intent.putExtra("isShowQRCode", true);
        activity.startActivityForResult(intent, 10);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
