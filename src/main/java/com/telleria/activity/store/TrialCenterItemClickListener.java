/*
 * Opens the store detail for a tapped trial row, passing that item's id as goodsId.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleria.bean.TrialCenter;
import com.telleria.bean.TrialCenterBean;

class TrialCenterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TrialCenterActivity owner;

    TrialCenterItemClickListener(TrialCenterActivity activity) {
        owner = activity;
    }

    public void onItemClick(AdapterView parent, View view, int i, long l) {
        Intent intent = new Intent(owner.context, StoreDetailActivity.class);
        // Positions run one ahead of the shared list, so position 1 opens the first trial item.
        intent.putExtra("goodsId", ((TrialCenterBean) TrialCenter.instance().getTrialcenterBeans()
                .get(i - 1)).getId());
        owner.startActivity(intent);
    }
}
