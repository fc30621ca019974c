/*
 * Acts as the SDK's single entry point: init wipes stored preferences, saves the given user and
 * registers it through NetCloud, and everything else reads what init stored. getCustomField
 * fetches ticket field definitions over a Volley queue created on first use and parses them into
 * TicketField objects for a FieldCallBack. The start methods build an Intent for a help-center,
 * feedback or chat screen and launch it only when SDKPreference reports a successful login;
 * otherwise they show a ChatDialog with the stored failure message. The push-token methods pass
 * straight through to NetCloud.
 */
package com.cyvelix.init;

import android.content.Context;
import android.content.Intent;

import com.valvavia.cyvelix.FeedBackActivity;
import com.valvavia.cyvelix.HelpCenterActivity;
import com.valvavia.cyvelix.HelpCenterTypeActivity;
import com.valvavia.cyvelix.HelpCenterTypeChildActivity;
import com.valvavia.cyvelix.LookFeedBackActivity;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaldarix.ui.ZaldaRixActivity;
import com.zaldarix.view.ChatDialog;
import com.cyvelix.api.CallBack;
import com.cyvelix.api.FieldCallBack;
import com.cyvelix.internet.NetCloud;
import com.cyvelix.internet.NewSDKInterface;
import com.cyvelix.model.TicketField;
import com.cyvelix.model.service.EntityBuilder;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.SDKPreference;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An enum with the single constant INSTANCE gives one shared configuration object, created by the
 * JVM when the enum class initializes.
 */
public enum CYVELIXConfig {

    INSTANCE;

    /**
     * Created on the first getCustomField call and reused after that; it is built from the
     * application context, so the queue does not keep the caller's activity alive.
     */
    private RequestQueue mRequestQueue;

    /**
     * Order matters: preferences are cleared before userInfo is saved, and NetCloud is called
     * after the save. userInfo must be non-null because its email and appId are read directly; the
     * outcome arrives through callBack from NetCloud.
     */
    public void init(Context mContext, UserInfo userInfo, CallBack callBack) {
        SDKPreference.clear(mContext);
        SDKPreference.saveUserInfo(userInfo, mContext);
        NetCloud.initUserInfo(mContext, callBack, userInfo.getEmail(), userInfo.getAppId());
    }

    public void getCustomField(final Context mContext, final FieldCallBack back) {
        RequestQueue requestQueue;
        // The lock makes two concurrent first calls share one queue. The queue is copied to a
        // local variable so that enqueueing happens outside the lock.
        synchronized (this) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            requestQueue = mRequestQueue;
        }
        StringBuilder sb = new StringBuilder();
        // The URL is the NewSDKInterface base followed by "appid=" and the stored appId. For
        // example, base B and appId a1 give "Bappid=a1"; the appId is appended without
        // URL-encoding.
        sb.append(NewSDKInterface.getCustomerField(mContext)).append("appid")
                .append("=").append(SDKPreference.getUserInfo(mContext).getAppId());
        // Method 0 is Volley's GET, and the empty string is the request body. Volley delivers both
        // listeners on its response thread, not on the caller's thread.
        JsonObjectRequest request = new JsonObjectRequest(0, sb.toString(), "", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Only the "ticket_fields" entry of the reply is used; a JSONException while
                    // building the list is reported as a failure with the exception message.
                    List<TicketField> result = KFSDKEntityBuilder.buildTicketFields(EntityBuilder.safeArray(jsonObject, "ticket_fields"));
                    back.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    back.failure(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The VolleyError message can be null, for example on some network errors, so
                // failure may receive null.
                back.failure(volleyError.getMessage());
            }
        });
        requestQueue.add(request);
    }

    public void savePushToken(Context mContext, String token) {
        NetCloud.savePushToken(mContext, token);
    }

    public void deletePushToken(Context mContext, String token) {
        NetCloud.deletePushToken(mContext, token);
    }

    /**
     * helpType 0 and 1 both open HelpCenterActivity, 2 opens HelpCenterTypeActivity and 3 opens
     * HelpCenterTypeChildActivity. Any other value leaves the intent with no target class.
     */
    public void startHelpCenterActivity(Context mContext, int helpType) {
        Intent intent = new Intent();
        switch (helpType) {
            case 0:
                intent.setClass(mContext, HelpCenterActivity.class);
                break;
            case 1:
                intent.setClass(mContext, HelpCenterActivity.class);
                break;
            case 2:
                intent.setClass(mContext, HelpCenterTypeActivity.class);
                break;
            case 3:
                intent.setClass(mContext, HelpCenterTypeChildActivity.class);
                break;
            default:
                break;
        }
        // The login flag decides between launching and explaining. The dialog's right button has a
        // null listener, so it only closes the dialog.
        if (SDKPreference.isLoginSuccess(mContext)) {
            mContext.startActivity(intent);
        } else {
            ChatDialog chatDialog = new ChatDialog(mContext);
            chatDialog.setTitle("温馨提示").setMessage(SDKPreference.getFailureInfo(mContext)).setRightButton("确定", null).show();
        }
    }

    public void startFeedBackActivity(Context mContext) {
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        if (SDKPreference.isLoginSuccess(mContext)) {
            mContext.startActivity(intent);
        } else {
            ChatDialog chatDialog = new ChatDialog(mContext);
            chatDialog.setTitle("温馨提示").setMessage(SDKPreference.getFailureInfo(mContext)).setRightButton("确定", null).show();
        }
    }

    public void startZaldaRixActivity(Context mContext) {
        Intent intent = new Intent(mContext, ZaldaRixActivity.class);
        if (SDKPreference.isLoginSuccess(mContext)) {
            mContext.startActivity(intent);
        } else {
            ChatDialog chatDialog = new ChatDialog(mContext);
            chatDialog.setTitle("温馨提示").setMessage(SDKPreference.getFailureInfo(mContext)).setRightButton("确定", null).show();
        }
    }

    public void startFeedBackListActivity(Context mContext) {
        Intent intent = new Intent(mContext, LookFeedBackActivity.class);
        if (SDKPreference.isLoginSuccess(mContext)) {
            mContext.startActivity(intent);
        } else {
            ChatDialog chatDialog = new ChatDialog(mContext);
            chatDialog.setTitle("温馨提示").setMessage(SDKPreference.getFailureInfo(mContext)).setRightButton("确定", null).show();
        }
    }

    /**
     * Same as the one-argument version, but it passes description to FeedBackActivity under the
     * extra key "field_content".
     */
    public void startFeedBackActivity(Context mContext, String description) {
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        intent.putExtra("field_content", description);
        if (SDKPreference.isLoginSuccess(mContext)) {
            mContext.startActivity(intent);
        } else {
            ChatDialog chatDialog = new ChatDialog(mContext);
            chatDialog.setTitle("温馨提示").setMessage(SDKPreference.getFailureInfo(mContext)).setRightButton("确定", null).show();
        }
    }
}
