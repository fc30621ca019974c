/*
 * Handles detail-screen results for loading a goods detail and for adding the goods to the depot.
 * Both loading dialogs are closed first on every event. Each result Bundle sits at data[0], and a
 * detail load also carries the detail object at data[1].
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.StoreManager;
import com.telleria.bean.StoreNewDetail;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class StoreDetailEventListener implements IRunnableWithParams {
    final StoreDetailActivity activity;
    StoreDetailEventListener(StoreDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run(String event, Object[] data) {
        DialogUtils.closeLoadingDialog();
        activity.dismissLoadingDialoog();
        if ("ask_for_detail_event".equals(event)) {
            Bundle result = (Bundle) data[0];
            int code = result.getInt("code");
            switch (code) {
                case 0:
                    activity.detail = (StoreNewDetail) data[1];
                    // The detail is passed to the easy-buy controller before the null check, so
                    // the controller also receives null.
                    activity.easyBuyController.setDetailBean(activity.detail);
                    if (activity.detail != null) {
                        activity.refreshDetail();
                    } else {
                        ToastUtils.showShort(activity.context, activity.getResources().getString(R.string.goods_forbidden_warning));
                        activity.finish();
                    }
                    break;
                case 500012:
                    // Code 500012 notifies the store manager of a sold-out goods item, then shows
                    // the server message and closes the screen.
                    StoreManager.instance().goodsSoldOutEvent();
                    String msg = result.getString("msg");
                    ToastUtils.showShort(activity.context, msg);
                    activity.finish();
                    break;
                // Any other code shows the server's message and keeps the screen open.
                default:
                    ToastUtils.showShort(activity.context, result.getString("msg"));
                    break;
            }
        }
        else if("ask_for_join_event".equals(event)){
            Bundle result = (Bundle) data[0];
            int code = result.getInt("code");
            switch (code){
                case 0:
                   ToastUtils.showShort(activity.context, activity.getResources().getString(R.string.join_depot_succ));
                    // After a successful join, the join button is hidden and the warehouse icon is
                    // switched to its added state.
                    activity.joinDepotButton.setVisibility(View.GONE);
                    activity.warehouseImage.setImageResource(R.drawable.iconalpha64_warehouse_ok);
                    break;
                default:
                    ToastUtils.showShort(activity.context, result.getString("msg"));
                    break;
            }
        }
    }
}
