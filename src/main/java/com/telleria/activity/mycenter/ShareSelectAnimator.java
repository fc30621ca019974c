/*
 * Reveals the share-target layouts one at a time. Each run fades in the layout at position
 * resultCode with a 500 ms AppearAnimation, makes it visible, increments resultCode and posts the
 * activity's startupTask 80 ms later. resultCode lives on the activity and is the only progress
 * marker, so it must start at 0 for wechatLayout to come first. With showQrCode true there are six
 * layouts ending with qrcodeLayout; otherwise there are five, and the QR layout is never shown.
 * Once resultCode reaches the limit, a run does nothing and posts nothing, which ends the chain.
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.anim.AppearAnimation;

class ShareSelectAnimator implements Runnable {
    final ShareSelectActivity shareSelectActivity;
    ShareSelectAnimator(ShareSelectActivity activity) {
        super();
        this.shareSelectActivity = activity;
    }

    @Override
    public void run() {
        if (this.shareSelectActivity.showQrCode) {
            // Example with showQrCode true and resultCode 0: successive runs reveal positions 0 to
            // 5 and leave resultCode at 6, so the next run stops.
            if (this.shareSelectActivity.resultCode < 6) {
                AppearAnimation anim = new AppearAnimation();
                anim.setDuration(500);
                switch(this.shareSelectActivity.resultCode) {
                    case 0:
                        this.shareSelectActivity.wechatLayout.startAnimation(anim);
                        this.shareSelectActivity.wechatLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        shareSelectActivity.friendsLayout.startAnimation(anim);
                        shareSelectActivity.friendsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        shareSelectActivity.qqFriendsLayout.startAnimation(anim);
                        shareSelectActivity.qqFriendsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        this.shareSelectActivity.weiboLayout.startAnimation(anim);
                        this.shareSelectActivity.weiboLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        shareSelectActivity.qqzoneLayout.startAnimation(anim);
                        shareSelectActivity.qqzoneLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        this.shareSelectActivity.qrcodeLayout.startAnimation(anim);
                        this.shareSelectActivity.qrcodeLayout.setVisibility(View.VISIBLE);
                        break;
                    // A negative resultCode lands here and reveals nothing, but still increments
                    // and reposts, so the chain climbs to 0 and then continues normally.
                    default:
                        break;
                }
                this.shareSelectActivity.resultCode++;
                // The 80 ms delay counts from this run, not from the end of the 500 ms fade, so
                // several fades overlap.
                this.shareSelectActivity.handler.postDelayed(this.shareSelectActivity.startupTask, 80);
            }
        } else {
            if (this.shareSelectActivity.resultCode < 5) {
                AppearAnimation anim = new AppearAnimation();
                anim.setDuration(500);
                switch(this.shareSelectActivity.resultCode) {
                    case 0:
                        this.shareSelectActivity.wechatLayout.startAnimation(anim);
                        this.shareSelectActivity.wechatLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        this.shareSelectActivity.friendsLayout.startAnimation(anim);
                        this.shareSelectActivity.friendsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        this.shareSelectActivity.qqFriendsLayout.startAnimation(anim);
                        this.shareSelectActivity.qqFriendsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        this.shareSelectActivity.weiboLayout.startAnimation(anim);
                        this.shareSelectActivity.weiboLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        this.shareSelectActivity.qqzoneLayout.startAnimation(anim);
                        this.shareSelectActivity.qqzoneLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                this.shareSelectActivity.resultCode++;
                this.shareSelectActivity.handler.postDelayed(this.shareSelectActivity.startupTask, 80);
            }
        }
    }
}
