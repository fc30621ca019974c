/*
 * Toggles the depot screen between browsing and edit mode by flipping isEditMode and swapping the
 * bottom bar, the list adapter and the title bar text to match. Entering edit mode also sets the
 * reset button's colour and clickability from isAllowReset.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.adapter.DepotAdapter;
import com.xinyi.wjy.R;

class StoreDepotEditToggleListener implements View.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotEditToggleListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!activity.isEditMode) {
            activity.isEditMode = true;
            activity.bottomMainLayout.setVisibility(View.GONE);
            activity.bottomEditLayout.setVisibility(View.VISIBLE);
            // The edit adapter is built lazily on the first entry into edit mode and reused on
            // later entries.
            if (activity.listAdapter == null) {
                activity.listAdapter = new DepotAdapter(activity, 2);
            }
            activity.checkAllBox.setChecked(false);
            activity.depotListView.setAdapter(activity.listAdapter);
            activity.titleBar.setRightText(activity.getResources().getString(R.string.depot_finish));
            // The back button is hidden while editing, so leaving edit mode goes through this
            // toggle.
            activity.titleBar.setLeftBtnVisibility(View.INVISIBLE);
            if (activity.isAllowReset()) {
                activity.resetButton.setBackgroundColor(activity.getResources().getColor(R.color.orenge_depot));
                activity.resetButton.setClickable(true);
            } else {
                activity.resetButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_text));
                activity.resetButton.setClickable(false);
            }
        } else {
            activity.isEditMode = false;
            activity.bottomMainLayout.setVisibility(View.VISIBLE);
            activity.bottomEditLayout.setVisibility(View.GONE);
            // Leaving edit mode puts the normal depot adapter back on the list.
            activity.depotListView.setAdapter(activity.depotAdapter);
            activity.titleBar.setRightText(activity.getResources().getString(R.string.depot_edit));
            activity.titleBar.setLeftBtnVisibility(View.VISIBLE);
        }
    }
}
