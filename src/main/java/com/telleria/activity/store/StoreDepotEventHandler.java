/*
 * Handles warehouse events for the depot screen. Every event first closes both loading dialogs and
 * then reads a Bundle from data[0]. Depending on the event, it refreshes the browse or edit
 * adapter, the total money and order button, or the load-failure layout, or it shows a toast. A
 * successful clear starts a full refetch of all pages.
 */
package com.telleria.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.Warehouse;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

import java.util.List;

class StoreDepotEventHandler implements IRunnableWithParams {
    final StoreDepotActivity activity;
    StoreDepotEventHandler(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void run(String eventString, Object[] data) {
        DialogUtils.closeLoadingDialog();
        activity.dismissLoadingDialoog();
        // data[0] is cast to Bundle before the event name is checked, so every event sent here
        // needs a Bundle first.
        Bundle bundle = (Bundle) data[0];
        if (eventString.equals("depot_bean_fetched")) {
            int code = bundle.getInt("code");
            if (code == 0) {
                activity.loadingFailLayout.setVisibility(View.GONE);
                if (bundle.getInt("length") == 0) {
                    // the refetch emptied the list the adapter shows
                    activity.depotAdapter.notifyDataSetChanged();
                    activity.updateTotalMoneyAndOrderBtn();
                    Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show();
                }
                else {
                    activity.depotAdapter.notifyDataSetChanged();
                    // The clear tip is checked only when the warehouse reports an unimportance
                    // value above zero.
                    if(Warehouse.newInstance().getUnimportance()>0)
                        activity.checkClearTip();
                    activity.updateTotalMoneyAndOrderBtn();
                    // Scrolling to the goods named by the launching intent happens only after the
                    // adapter has been told of the fresh data.
                    activity.scrollToGoods(activity.getIntent());
                }
                activity.loadFailShowLayout(false);
            }else{
                activity.loadFailShowLayout(true);
            }
        }else if(eventString.equals("depot_bean_deleted")){
            int code = bundle.getInt("code");
            if(code == 0){
                activity.checkingAll = true;
                int index = bundle.getInt("index");
                // index is 1-based here: index 3 removes the selection flag at position 2, so the
                // flags stay in step with the bean list they are indexed against; 0 or less
                // removes nothing.
                if(index > 0 && activity.listAdapter != null){
                    List<Boolean> datas = activity.listAdapter.getSelects();
                    datas.remove(index-1);
                }
                // In edit mode the selections are cleared and the edit list is redrawn; otherwise
                // the browse list is redrawn and the failure layout hidden.
                if(activity.isEditMode && activity.listAdapter != null){
                    activity.listAdapter.setSelectAll(false);
                    activity.listAdapter.notifyDataSetChanged();
                }else{
                    activity.depotAdapter.notifyDataSetChanged();
                    activity.loadFailShowLayout(false);
                }
                activity.updateTotalMoneyAndOrderBtn();
            }else{
                String msg = bundle.getString("msg");
                // An empty or missing server message falls back to the generic network failure
                // text.
                if(!StringUtils.isNoEmpty(msg))
                    msg = activity.getString(R.string.loading_network_fail_text);
                ToastUtils.showShort(activity.context, msg);
            }
        }else if("sku_bean_items_deleted".equals(eventString)){
            activity.depotAdapter.notifyDataSetChanged();
            activity.updateTotalMoneyAndOrderBtn();
        }else if("depot_bean_delete_tips".equals(eventString)){
            activity.resetSelectionState();
        }else if("depot_clear_tips".equals(eventString)){
            int code = bundle.getInt("code");
            // Code 0 hides the clear banner and refetches every page; code 1 shows a system error;
            // any other code shows the server's message.
            if(code == 0){
                activity.clearDepotLayout.setVisibility(View.GONE);
                Warehouse.newInstance().fetchAllPageDepotBeans();
            }else if(code == 1){
                ToastUtils.showShort(activity.context, activity.getString(R.string.system_erorr));
            }else{
                String msg = bundle.getString("msg");
                ToastUtils.showShort(activity.context, msg);
            }
        }
    }
}
