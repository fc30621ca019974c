/*
 * Click handler that asks the clearing popup to show its favourable-detail view through showView.
 */
package com.telleria.widget;

import android.view.View;

class OpenFavorableTipListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    OpenFavorableTipListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        clearing.showView(clearing.favorableDetailView);
    }
}
