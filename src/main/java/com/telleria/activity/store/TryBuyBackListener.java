/*
 * Finishes the try-buy activity when its back control is tapped, returning to the previous screen.
 */
package com.telleria.activity.store;

import android.view.View;

class TryBuyBackListener implements android.view.View.OnClickListener {
    final TryBuyActivity owner;

    TryBuyBackListener(TryBuyActivity activity) {
        owner = activity;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
