/*
 * Observer callback that turns a "get_my_spread" result for MySpreadActivity into rows and totals.
 * Before checking the key, it closes the loading dialog and ends the refresh animation. It then
 * checks the transport code in the Bundle and the server code inside the JSON, appending each list
 * item to details. Paging is left to SpreadRefreshListener, except for a step back after a
 * transport failure, and updateStats runs at the end for that key, even after a JSON error.
 */
package com.telleria.activity.spread;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.PromotionDetail;
import com.telleria.common.ErrorCodes;
import com.telleria.widget.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpreadResultRunnable implements IRunnableWithParams {
    final MySpreadActivity activity;

    SpreadResultRunnable(MySpreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(String name, Object[] params) {

        // params[0] must be a Bundle holding an int "code" and, when that is 0, a JSON string
        // under "result".
        Bundle data = (Bundle) params[0];

        DialogUtils.closeLoadingDialog();

        activity.listView.onRefreshComplete();

        if (name.equals("get_my_spread")) {
            int code = data.getInt("code");
            if (code == 0) {
                String result = data.getString("result");
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    if (obj.getInt("code") == 0) {
                        activity.contentView.setVisibility(View.VISIBLE);
                        JSONObject da = obj.getJSONObject("data");
                        JSONArray array = da.getJSONArray("list");
                        activity.num = da.getInt("num");
                        activity.award = da.getInt("award");
                        // An item missing a field throws JSONException, which ends the loop; items
                        // already appended stay in details.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject people = array.getJSONObject(i);
                            PromotionDetail detail = new PromotionDetail();
                            detail.setName(people.getString("username"));
                            detail.setContact(people.getString("mobile"));
                            detail.setCount(people.getInt("num"));
                            detail.setUserId(people.getInt("user_id"));
                            activity.details.add(detail);
                        }
                    } else {
                        // A server error code hides the content and toasts the message for that
                        // code. page is not stepped back here, so the next pull-up moves past this
                        // page.
                        activity.contentView.setVisibility(View.GONE);
                        Toast.makeText(activity, ErrorCodes.getErrorStringResource(obj.getInt("code")), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // the failed page is asked for again by the next pull-up
                activity.page--;
                // E.g. a failed pull-up for page 3 sets page back to 2, and the next pull-up asks
                // for 3 again. A failed first load from page 1 leaves 0, so the next pull-up
                // requests page 1.
                Toast.makeText(activity, ErrorCodes.getErrorStringResource(-3), Toast.LENGTH_SHORT).show();
            }
            activity.updateStats();
        }
    }
}
