/*
 * Expands the WeiFen pay list: sets the shared isMore flag, passes it to the adapter and redraws,
 * then hides the commit button and the right title button. WeiFenPayBackListener undoes each of
 * these steps.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class WeiFenPayMoreListener implements View.OnClickListener {
    final WeiFenPayActivity weiFenPayActivity;
    WeiFenPayMoreListener(WeiFenPayActivity activity) {
        super();
        this.weiFenPayActivity = activity;
    }

    @Override
    public void onClick(View v) {
        weiFenPayActivity.weiFenObserver.isMore = true;
        weiFenPayActivity.adapter.setMore(weiFenPayActivity.weiFenObserver.isMore);
        weiFenPayActivity.adapter.notifyDataSetChanged();
        weiFenPayActivity.commitButton.setVisibility(View.GONE);
        weiFenPayActivity.titleBar.setRightBtnVisibility(View.INVISIBLE);
    }
}
