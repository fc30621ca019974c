/*
 * Forwards adapter data events to HorizontalListView. onChanged only sets dataChanged, while
 * onInvalidated calls reset() first; both then invalidate the view and request a layout pass.
 */
package com.telleria.widget;

import android.database.DataSetObserver;

/**
 * Captures changes made to the data underlying the HorizontalListView.
 */
class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // dataChanged is written while holding the list view's monitor, which is the same lock the
        // gesture listener uses when it updates nextX.
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
