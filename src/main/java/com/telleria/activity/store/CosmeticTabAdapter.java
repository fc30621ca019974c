/*
 * Supplies the category tabs, one TextView per category name, highlighting the tab at the
 * activity's current category index.
 */
package com.telleria.activity.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

class CosmeticTabAdapter extends BaseAdapter {
    final CosmeticActivity activity;

    CosmeticTabAdapter(CosmeticActivity cosmeticActivity) {
        activity = cosmeticActivity;
    }

    public int getCount() {
        // The last entry of categoryNameIds gets no tab: with five names, tabs 0 to 3 are shown.
        return CosmeticActivity.categoryNameIds.length - 1;
    }

    public Object getItem(int i) {
        return CosmeticActivity.categoryNameIds[i];
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        // A new TextView is built on every call; the recycled view passed in is not reused.
        TextView tabTxt = new TextView(activity);
        tabTxt.setText(CosmeticActivity.categoryNameIds[i]);
        tabTxt.setPadding(tabTxt.getPaddingLeft(), ValueUtils.dp2px(activity, 5.0F), tabTxt.getPaddingRight(), ValueUtils.dp2px(activity, 5.0F));
        tabTxt.setTextColor(activity.getResources().getColor(R.color.white));
        // Selection is read at bind time, so a change to categoryIndex shows only after the
        // adapter is notified.
        if (i == activity.categoryIndex) {
            tabTxt.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_title_select));
        } else {
            tabTxt.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_nurse_choose_false));
        }
        tabTxt.setGravity(17);
        return tabTxt;
    }
}
