/*
 * Click listener for the upload-confirm screen; each click calls userConfirmUploadImgSuccess on
 * User.newItence() and does not close the screen itself.
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.bean.User;

class UploadConfirmClickListener implements View.OnClickListener {
    final UploadConfirmActivity uploadConfirmActivity;

    UploadConfirmClickListener(UploadConfirmActivity activity) {
        super();
        this.uploadConfirmActivity = activity;
    }

    @Override
    public void onClick(View v) {
        User.newItence().userConfirmUploadImgSuccess();
    }
}
