/*
 * Keeps the edit list's selections and the delete button in step with the select-all box;
 * listAdapter must exist before the box changes.
 */
package com.telleria.activity.store;

import android.widget.CompoundButton;

import com.xinyi.wjy.R;

class StoreDepotSelectAllCheckListener implements CompoundButton.OnCheckedChangeListener{
    final StoreDepotActivity activity;
    StoreDepotSelectAllCheckListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.listAdapter.setSelectAll(isChecked);
            activity.deleteButton.setBackgroundColor(activity.getResources().getColor(R.color.price_color));
            activity.deleteButton.setClickable(true);
        } else {
            // Unchecking clears the selections only when every item was selected, so a box
            // unchecked while some items are unselected leaves the selection and the delete button
            // as they are.
            if (activity.listAdapter.isAllSelect()) {
                activity.listAdapter.setSelectAll(isChecked);
                activity.deleteButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_text));
                activity.deleteButton.setClickable(false);
            }
        }
        activity.updateResetBtn();
    }
}
