/*
 * Switches the detail title bar to a solid look once scrolled past the banner and to a transparent
 * look over it, and fades the overlaid icons while the banner is in view.
 */
package com.telleria.activity.store;

import com.telleria.widget.ObservableScrollView;
import com.telleria.widget.ScrollChangedListener;
import com.xinyi.wjy.R;

class StoreDetailScrollListener implements ScrollChangedListener{
    final StoreDetailActivity activity;
    StoreDetailScrollListener(StoreDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView,
                                int x, int y, int oldx, int oldy) {
        int height = activity.bannerPager.getHeight();
        if (y > height) {
            // lastFlag records the current look (2 solid, 1 transparent), so resources are swapped
            // only when the look changes, not on every scroll event.
            if(activity.lastFlag != 2) {
                activity.lastFlag = 2;
                activity.titleBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.backImage.setBackgroundResource(R.drawable.icon_prev);
                activity.shareImage.setBackgroundResource(R.drawable.icon_sharetopvshop);
                activity.warehouseImage
                        .setBackgroundResource(R.drawable.icon_warehouse);
            }
        } else {
            if(activity.lastFlag != 1) {
                activity.lastFlag = 1;
                activity.titleBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                activity.backImage.setBackgroundResource(R.drawable.iconalpha64_prev);
                activity.shareImage.setBackgroundResource(R.drawable.iconalpha64_sharetovshop);
                activity.warehouseImage
                        .setBackgroundResource(R.drawable.iconalpha64_warehouse);
            }
            if(y >= 0){
                // Alpha falls linearly from 255 at the top to 0 at the banner's bottom: for height
                // 500 and y 250, percent is 127.5 and alpha is 127. Float division keeps a zero
                // height from throwing.
                float percent = 255f / height * y;
                activity.shareImage.getBackground().setAlpha((int)(255f - percent));
                activity.warehouseImage.getBackground().setAlpha((int)(255f - percent));
                activity.backImage.getBackground().setAlpha((int)(255f - percent));
            }
        }
    }
}
