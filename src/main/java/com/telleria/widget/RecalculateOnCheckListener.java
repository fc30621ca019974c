/*
 * Recomputes the clearing popup's price totals each time the attached button's checked state
 * changes, whatever the new state is.
 */
package com.telleria.widget;

import android.widget.CompoundButton;

class RecalculateOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PopuOrderClearing clearing;

    RecalculateOnCheckListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        clearing.refreshPriceInfo();
    }
}
