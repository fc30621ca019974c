/*
 * Adds the page's fullscreen view to the activity window's decor view on top of everything and
 * sets the fullscreen window flag, holding the view and its callback until a hide request.
 * inCustomView lets the host check whether a video is up.
 */
package com.telleria.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's fullscreen video view over the activity and removes it again.
 */
public class VideoChromeClient extends WebChromeClient {
    private final Activity activity;
    private View customView;
    private CustomViewCallback customViewCallback;

    public VideoChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show request while one is up is refused at once by reporting its view as
        // hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean inCustomView() {
        return customView != null;
    }

    /** Does nothing when no video is fullscreen, so it is safe to call from onPause/onBackPressed. */
    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        // The field is cleared before the WebView is told, so inCustomView is already false when
        // the callback runs.
        customView = null;
        customViewCallback.onCustomViewHidden();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
