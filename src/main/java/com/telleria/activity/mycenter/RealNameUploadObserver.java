/*
 * Reacts to User events on the real-name screen: on the upload state change it refreshes the
 * authorize button and, when the reported code is 2, opens the upload confirmation screen and
 * closes this one.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;

import com.telleria.bean.IRunnableWithParams;

class RealNameUploadObserver implements IRunnableWithParams {
    final RealNameAuthActivity activity;

    RealNameUploadObserver(RealNameAuthActivity a) {
        activity = a;
    }

    @Override
    public void run(String type, Object[] params) {
        if (type.equals("upload_real_name_img_state_changed")) {
            // The second parameter must be an Integer; a null or other type there makes this cast
            // throw.
            int errorCode = (Integer) params[1];
            activity.updateAuthorizeButton();
            // Any code other than 2 only refreshes the button and leaves the screen open.
            if(errorCode == 2){
                activity.startActivity(new Intent(activity, UploadConfirmActivity.class));
                activity.finish();
            }
        }
    }
}
