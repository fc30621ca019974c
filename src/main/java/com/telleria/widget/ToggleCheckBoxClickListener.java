/*
 * Lets a click on another view flip funcCheckBox, and setChecked passes the change to the box's
 * checked-change listener.
 */
package com.telleria.widget;

import android.view.View;

class ToggleCheckBoxClickListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    ToggleCheckBoxClickListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        clearing.funcCheckBox.setChecked(!clearing.funcCheckBox.isChecked());
    }
}
