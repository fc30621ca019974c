/*
 * Closes its activity on observer events: application_quit finishes any activity using this
 * listener, while user_confirm_upload_img_success finishes it unless it is a MainActivity.
 */
package com.telleria.activity;

import com.telleria.bean.IRunnableWithParams;

class FinishActivityListener implements IRunnableWithParams
{
    final BaseActivity activity;

    FinishActivityListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run(String action, Object[] args)
    {
        if (action.equals("application_quit"))
        {
            activity.finish();
        } else
        {
            if (action.equals("user_confirm_upload_img_success") && ! (activity instanceof MainActivity))
                activity.finish();
        }
    }
}
