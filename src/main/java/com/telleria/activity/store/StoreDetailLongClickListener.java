/*
 * Long pressing a detail image asks for confirmation and, on OK, starts saving that image; the
 * listener keeps the image URL so the save task can reach it through this listener.
 */
package com.telleria.activity.store;

import android.app.AlertDialog;
import android.view.View;

import com.xinyi.wjy.R;

// 长按保存的点击事件
class StoreDetailLongClickListener implements View.OnLongClickListener {
    final StoreDetailActivity activity;
    final String imageUrl;
    StoreDetailLongClickListener(StoreDetailActivity activity, String imageUrl){
        this.activity = activity;
        this.imageUrl = imageUrl;
    }
    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(
                R.string.tip_title));
        builder.setMessage(activity.getResources().getString(
                R.string.conent_dialog));
        builder.setNegativeButton(
                activity.getResources().getString(
                        R.string.cancel_dialog), null);
        builder.setPositiveButton(
                activity.getResources().getString(
                        R.string.ok_dialog),
                new StoreDetailSaveImageConfirmListener(this));
        builder.create().show();
        // Returning false leaves the long click unconsumed for the framework.
        return false;
    }
}
