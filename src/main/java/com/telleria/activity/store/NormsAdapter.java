/*
 * Binds SKU rows for the try-buy screen: each row shows its name, a dot whose drawable level marks
 * selection, and a click listener for that row.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.NormsNewBean;
import com.xinyi.wjy.R;

import java.util.List;

class NormsAdapter extends CommonAdapter<NormsNewBean> {
    final TryBuyActivity owner;

    NormsAdapter(TryBuyActivity activity, Context context, List list, int i) {
        super(context, list, i);
        owner = activity;
    }

    public void convert(ViewHolder holder, NormsNewBean bean, int i) {
        ((TextView) holder.getView(R.id.tv_name))
                .setText(bean.getSku_name());

        RelativeLayout skuLayout = (RelativeLayout) holder.getView(R.id.rela_sku);
        ImageView dotImg = (ImageView) holder.getView(R.id.iv_dot);
        // Level 2 marks the selected SKU and level 1 the others; the selected row also pushes its
        // price to the activity on every bind, so each redraw refreshes the price.
        if (owner.selectedSkuIndex == i) {
            dotImg.getBackground().setLevel(2);
            owner.showSkuPrice(bean);
        } else {
            dotImg.getBackground().setLevel(1);
        }
        // A fresh listener per bind captures this row's position and bean.
        skuLayout.setOnClickListener(new NormsClickListener(
                this, i, bean));
    }
}
