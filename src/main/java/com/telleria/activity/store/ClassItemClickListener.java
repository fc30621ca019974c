/*
 * Records which row of the category list was tapped and redraws the list so the selection dot
 * moves to that row.
 */
package com.telleria.activity.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleria.adapter.CommonAdapter;

class ClassItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ListView listView;
    final WeidianSyncHandler owner;

    ClassItemClickListener(WeidianSyncHandler weidianSyncHandler, ListView classList) {
        owner = weidianSyncHandler;
        listView = classList;
    }

    public void onItemClick(AdapterView parent, View view, int i, long l) {
        // Only the index is stored here; the adapter's rebind then copies that row's cate id into
        // the handler.
        owner.selectedClassIndex = i;
        ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
    }
}
