/*
 * Collects the goods ids of every depot row marked selected in the edit list and passes them to
 * the Warehouse for deletion in one call.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;

import com.telleria.bean.DepotBean;
import com.telleria.bean.Warehouse;

import java.util.ArrayList;
import java.util.List;

class StoreDepotDeleteSelectedListener implements DialogInterface.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotDeleteSelectedListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<Boolean> datas = activity.listAdapter.getSelects();
        List<Integer> ids = new ArrayList<Integer>();
        // Selection flags are matched to Warehouse beans by index, so flags [true, false, true]
        // delete the goods ids of beans 0 and 2.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i))
                ids.add(((DepotBean) Warehouse.newInstance().getAllDepotBeans().get(i)).goods_id);
        }
        Warehouse.newInstance().deleteDepotBean(ids);
    }
}
