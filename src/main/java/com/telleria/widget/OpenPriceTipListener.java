/*
 * Click handler that asks the clearing popup to show its price-detail view through showView.
 */
package com.telleria.widget;

import android.view.View;

class OpenPriceTipListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    OpenPriceTipListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        clearing.showView(clearing.priceDetailView);
    }
}
