/*
 * Makes a tapped SKU row the selected one and refreshes the shown price.
 */
package com.telleria.activity.store;

import android.view.View;

import com.telleria.bean.NormsNewBean;

class NormsClickListener implements android.view.View.OnClickListener {
    final NormsAdapter adapter;
    final int position;
    final NormsNewBean norm;

    NormsClickListener(NormsAdapter normsAdapter, int i, NormsNewBean bean) {
        adapter = normsAdapter;
        position = i;
        norm = bean;
    }

    public void onClick(View view) {
        try {
            // Tapping the already selected row does nothing, so the deduction is reset only on a
            // real change.
            if (adapter.owner.selectedSkuIndex != position) {
                adapter.owner.selectedSkuIndex = position;
                adapter.owner.deduction = 0.0F;
                adapter.owner.showSkuPrice(norm);
                // Redrawing rebinds every row, moving the dot to this row.
                adapter.notifyDataSetChanged();
            }
        } catch (NumberFormatException e) {
            // A number format failure during the update is reported as a toast instead of
            // crashing.
            adapter.owner.showToast("\u683C\u5F0F\u8F6C\u6362\u9519\u8BEF");
        }
    }
}
