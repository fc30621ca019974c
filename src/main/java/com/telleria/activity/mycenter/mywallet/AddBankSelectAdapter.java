/*
 * Binds one bank choice per row for AddBankSelectBankActivity, taking every value from a
 * string-keyed map. "bankname" fills the name text, "bankimg" supplies a drawable resource id for
 * the logo, and "isShowDot" decides whether the selection dot shows.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.xinyi.wjy.R;

import java.util.HashMap;
import java.util.List;

class AddBankSelectAdapter extends CommonAdapter<HashMap<String, Object>> {

    final AddBankSelectBankActivity activity;

    AddBankSelectAdapter(AddBankSelectBankActivity paramSelectBankActivity, Context context, List<HashMap<String, Object>> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.activity = paramSelectBankActivity;
    }

    public void convert(ViewHolder holder, HashMap<String, Object> item, int position) {
        ImageView dotImg = (ImageView) holder.getView(R.id.iv_dot_select);
        ImageView bankImg = (ImageView) holder.getView(R.id.iv_bank);
        TextView bankNameTx = (TextView) holder.getView(R.id.tv_bank_name);
        bankNameTx.setText((CharSequence) item.get("bankname"));
        // The Integer and Boolean casts unbox directly, so a map missing "bankimg" or "isShowDot"
        // throws a NullPointerException when the row is bound.
        bankImg.setBackgroundResource(((Integer) item.get("bankimg")).intValue());
        // A hidden dot uses INVISIBLE rather than GONE, so the row keeps its width whether or not
        // it is selected.
        if (((Boolean) item.get("isShowDot")).booleanValue())
            dotImg.setVisibility(View.VISIBLE);
        else
            dotImg.setVisibility(View.INVISIBLE);
    }
}
