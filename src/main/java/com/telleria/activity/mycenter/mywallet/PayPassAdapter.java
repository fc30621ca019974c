/*
 * Binds each PayPassBean of the password grid to a cell, showing the dot image only when the bean
 * holds a value and hiding the divider after the sixth cell.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.PayPassBean;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 支付密码Adapter
 * 
 * 
 */
class PayPassAdapter extends CommonAdapter<PayPassBean> {

    final InputPayPassActivity activity;// 支付密码输入Activity

    PayPassAdapter(InputPayPassActivity activity, Context context, List<PayPassBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, PayPassBean item, int position) {
        ImageView ivPass = (ImageView) holder.getView(R.id.iv_pass);
        View ivLine = holder.getView(R.id.line);
        // A null pass means the slot is still empty, which is how ClearPassRunnable blanks the
        // whole grid at once.
        if (item.getPass() != null) {
            ivPass.setVisibility(View.VISIBLE);
        } else {
            ivPass.setVisibility(View.GONE);
        }
        // Position 5 is the sixth cell; with six slots it is the last, so its divider is hidden
        // while all earlier cells keep theirs.
        if (position == 5) {
            ivLine.setVisibility(View.GONE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }
    }

}
