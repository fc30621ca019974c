/*
 * Handles the username-update result. For action update_username_state_changed, params[0] is an
 * Integer code: 0 closes the change-name screen, and any other value shows that code's ErrorCodes
 * string as a short toast. Every other action is ignored.
 */
package com.telleria.activity.mycenter;

import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.ErrorCodes;

class ChangeNameCallback implements IRunnableWithParams {
    final ChangeNameActivity changeNameActivity;
    ChangeNameCallback(ChangeNameActivity activity) {
        super();
        this.changeNameActivity = activity;
    }

    @Override
    public void run(String action, Object[] params) {
        if (action.equals("update_username_state_changed")) {
            int code = (Integer) params[0];
            if (code == 0) {
                this.changeNameActivity.finish();
            } else {
                int errStringResource = ErrorCodes.getErrorStringResource(code);
                Toast.makeText(this.changeNameActivity, errStringResource, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
