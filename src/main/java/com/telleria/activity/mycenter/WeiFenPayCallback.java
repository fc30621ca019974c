/*
 * Handles the WeiFen order query: both loading dialogs close on every call, and the int "code" in
 * the Bundle in params[0] decides the outcome. For ask_for_weifen_event, code 0 copies price,
 * orderNumber and goodsName into amount, orderSn and orderDesc and pushes the price into the
 * adapter. Any other code shows the systeam_update string, not a code-specific error.
 */
package com.telleria.activity.mycenter;

import android.os.Bundle;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class WeiFenPayCallback implements IRunnableWithParams {
    final WeiFenPayActivity weiFenPayActivity;
    WeiFenPayCallback(WeiFenPayActivity activity) {
        super();
        this.weiFenPayActivity = activity;
    }

    @Override
    public void run(String action, Object[] params) {
        DialogUtils.closeLoadingDialog();
        weiFenPayActivity.dismissLoadingDialoog();
        Bundle bundle = (Bundle)params[0];
        // Other actions still need a Bundle in params[0], and a missing code reads as 0.
        int code = bundle.getInt("code");

        if("ask_for_weifen_event".equals(action)) {
            switch (code) {
                case 0:
                    //查询成功
                    weiFenPayActivity.amount = bundle.getString("price");
                    weiFenPayActivity.orderSn = bundle.getString("orderNumber");
                    weiFenPayActivity.orderDesc = bundle.getString("goodsName");
                    weiFenPayActivity.adapter.setPrice(weiFenPayActivity.amount);
                    weiFenPayActivity.adapter.notifyDataSetChanged();
                    break;

                default:

                    ToastUtils.showShort(weiFenPayActivity.context, weiFenPayActivity.getResources().getString(R.string.systeam_update));
                    break;
            }
        }
    }
}
