/*
 * Event handler for the clearing popup that acts only on pay_deduction_envent. On code 0 it stores
 * the wallet deduction from params[1] and appends any coupons from params[3]. It then shows the
 * main view, loads the coupons and recomputes prices. On any other code, params[1] holds a message
 * that is shown as a long toast.
 */
package com.telleria.widget;

import android.view.View;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.store.CouponBean;
import com.telleria.util.ToastUtils;

import java.util.List;

class PayDeductionListener implements IRunnableWithParams {
    final PopuOrderClearing clearing;

    PayDeductionListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void run(String action, Object[] params) {
        // params[0] is unboxed before the action is checked, so every event delivered here must
        // carry an Integer first.
        int code = (int) params[0];
        if ("pay_deduction_envent".equals(action)) {
            if (code == 0) {
                clearing.walletDeduction = (double) params[1];
                List<CouponBean> coupons = (List<CouponBean>) params[3];
                if (coupons != null) {
                    clearing.coupons.addAll(coupons);
                }
                clearing.mainView.setVisibility(View.VISIBLE);
                clearing.loadCoupons();
                clearing.refreshPriceInfo();
            } else {
                ToastUtils.showLong(clearing.context, params[1].toString());
            }
        }
    }
}
