/*
 * Maps module grid clicks by position against moduleIcons: every slot but the last opens the
 * cosmetic list with the position as its id, and the last slot opens the more dialog.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.xinyi.wjy.R;

class StoreMainItemClickListener implements AdapterView.OnItemClickListener {
    final StoreMainActivity activity;
    StoreMainItemClickListener(StoreMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Log.d("click", "clicked position = " + position);
        Intent gotoPage = null;
        // With 5 icons, positions 0 to 3 open lists, 4 shows the dialog, and any larger position
        // does nothing.
        if(position < StoreMainActivity.moduleIcons.length - 1) {
            gotoPage = new Intent(activity, CosmeticActivity.class);
            gotoPage.putExtra("id", position);
        }else if(position == StoreMainActivity.moduleIcons.length - 1) {
            new StoreMoreDialog(activity.context, R.style.LoginDialogTheme).show();
        }
        if (gotoPage != null)
            activity.startActivity(gotoPage);
    }
}
