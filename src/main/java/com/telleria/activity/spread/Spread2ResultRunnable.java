/*
 * Observer callback that turns a "get_my_spread" result for MySpread2Activity into rows and
 * totals. It dismisses the loading dialog, then checks the transport code in the Bundle and the
 * server code inside the JSON. It appends each list item to details and advances page when items
 * came back. For that key it always ends with updateStats, even after a JSON error.
 */
package com.telleria.activity.spread;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.PromotionDetail;
import com.telleria.common.ErrorCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Spread2ResultRunnable implements IRunnableWithParams {
    final MySpread2Activity activity;

    Spread2ResultRunnable(MySpread2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run(String name, Object[] params) {
        // params[0] must be a Bundle holding an int "code" and, when that is 0, a JSON string
        // under "result".
        Bundle data = (Bundle) params[0];

        // Dismissed before the key check, so any notification closes the dialog.
        activity.dismissLoadingDialoog();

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
                        // Only a non-empty list advances page. E.g. page 2 with three items
                        // becomes 3, while an empty page 2 stays 2 for the next pull-up.
                        if (array.length() > 0) {
                            activity.page++;
                        }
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
                        // A server error code hides the content and shows the message for that
                        // code; num, award and page are left as they were.
                        activity.contentView.setVisibility(View.GONE);
                        Toast.makeText(activity, ErrorCodes.getErrorStringResource(obj.getInt("code")), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero transport code shows the generic message for -3 and leaves page
                // unchanged.
                Toast.makeText(activity, ErrorCodes.getErrorStringResource(-3), Toast.LENGTH_SHORT).show();
            }

            activity.updateStats();
        }
    }
}
