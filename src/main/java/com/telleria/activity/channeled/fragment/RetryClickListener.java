/*
 * Retry action for the home failure view: it reloads by calling initImageLoader on the fragment
 * held by the observer, which hides the failure view and shows the loading dialog again.
 */
package com.telleria.activity.channeled.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final HomeDataObserver homeDataObserver;

    RetryClickListener(HomeDataObserver homeDataObserver) {
        this.homeDataObserver = homeDataObserver;
    }

    @Override
    public void onClick(View view) {
        this.homeDataObserver.fragment.initImageLoader();
    }
}
