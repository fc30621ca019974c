/*
 * When a popup in BasePayCheckActivity is dismissed, resets the activity window's background alpha
 * to 1.0, fully opaque, through ScreenUtils.
 */
package com.telleria.activity;

import android.widget.PopupWindow;

import com.telleria.util.ScreenUtils;

class PayCheckDismissListener implements PopupWindow.OnDismissListener
{
    final BasePayCheckActivity activity;

    PayCheckDismissListener(BasePayCheckActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        ScreenUtils.backgroundAlpha(this.activity, 1.0F);
    }
}
