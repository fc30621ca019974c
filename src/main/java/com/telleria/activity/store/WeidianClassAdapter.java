/*
 * Binds the category rows of the sync dialog, showing a dot only on the handler's selected row.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.store.WeidianClass;
import com.xinyi.wjy.R;

import java.util.List;

class WeidianClassAdapter extends CommonAdapter<WeidianClass> {
    final WeidianSyncHandler owner;

    WeidianClassAdapter(WeidianSyncHandler weidianSyncHandler, Context context, List list, int i) {
        super(context, list, i);
        owner = weidianSyncHandler;
    }

    public void convert(ViewHolder holder, WeidianClass weidianClass, int i) {
        ImageView dotImg = (ImageView) holder.getView(R.id.iv_dot);
        // Binding the selected row is what copies its cate id into the handler, so selectedCateId
        // is set only by drawing; with the default index 0, the first category's id is taken once
        // the list shows.
        if (owner.selectedClassIndex == i) {
            owner.selectedCateId = weidianClass.getCate_id();
            dotImg.setVisibility(View.VISIBLE);
        } else {
            dotImg.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, weidianClass.getCate_name());
    }
}
