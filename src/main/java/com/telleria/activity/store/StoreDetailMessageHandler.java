/*
 * Shows the result of an image save as a toast: a what of 0 means the image was saved, and any
 * other value means the save failed.
 */
package com.telleria.activity.store;

import android.os.Handler;
import android.os.Message;

import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class StoreDetailMessageHandler extends Handler{
    final StoreDetailActivity activity;
    StoreDetailMessageHandler(StoreDetailActivity activity){
        // The no-argument Handler binds to the looper of the thread that constructs it, so toasts
        // posted from the save thread run there instead.
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtils.showShort(activity,
                        activity.getResources().getString(
                                R.string.save_dialog));
                break;
            default:
                ToastUtils.showShort(activity,
                        activity.getResources().getString(
                                R.string.fial_dialog));
                break;
        }
        super.handleMessage(msg);
    }
}
