/*
 * Runnable that asks a HorizontalListView for a new layout pass, so the request can be posted to
 * run later.
 */
package com.telleria.widget;

class RequestLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    RequestLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
