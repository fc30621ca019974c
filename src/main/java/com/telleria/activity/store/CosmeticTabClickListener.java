/*
 * Handles a tap on a category tab by hiding the menu first and then applying the chosen category
 * index to the activity.
 */
package com.telleria.activity.store;

import android.view.View;
import android.widget.AdapterView;

class CosmeticTabClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CosmeticActivity activity;

    CosmeticTabClickListener(CosmeticActivity cosmeticActivity) {
        activity = cosmeticActivity;
    }

    public void onItemClick(AdapterView parent, View view, int i, long l) {
        activity.setMenuVisible(false);
        activity.applyCategory(i);
    }
}
