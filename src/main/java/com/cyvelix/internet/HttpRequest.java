package com.cyvelix.internet;

import android.content.Context;

import com.kf5.support.async.http.volley.VolleyError;
import com.kf5.support.async.http.volley.k;
import com.kf5.support.async.http.volley.p;
import com.kf5.support.async.http.volley.q;
import com.kf5.support.async.http.volley.toolbox.x;
import com.kf5.support.async.http.volley.toolbox.y;
import com.zaldarix.internet.HttpAPI;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络访问执行器
 */
public class HttpRequest {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that thread-safe without locking.
     */
    private static class HttpRequestHolder {
        private static final HttpRequest INSTANCE = new HttpRequest();
    }

    /**
     * Package-private, so code in com.cyvelix.internet can still create separate instances.
     */
    HttpRequest() {
    }

    public static final HttpRequest getInstance() {
        return HttpRequestHolder.INSTANCE;
    }

    private void sendGetRequest(String url, k requestQueue, final HttpRequestCallBack callBack) {
        x request = new x(0, url, "", new q<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The response is passed on as the JSON object's string form, so callers parse it
                // again.
                callBack.onSuccess(jsonObject.toString());
            }
        }, new p() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onFailure(volleyError.getMessage());
            }
        });
        requestQueue.add(request);
    }

    /**
     * map is the caller's own map and is changed in place.
     */
    private void sendPostRequest(final Context context, String url, final Map<String, String> map, k requestQueue, final HttpRequestCallBack callBack) {
        y request = new y(1, url, new q<String>() {
            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        }, new p() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onFailure(volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Each call merges the shared fields into the caller's map. On equal keys the
                // shared value replaces the caller's. The fields are read from SDKPreference at
                // call time, not when the request is queued.
                map.putAll(HttpRequestParams.getPostParams(context));
                return map;
            }
        };
        requestQueue.add(request);
    }

    public void sendInitIMUserRequest(final Context context, final Map<String, String> map, k requestQueue, final HttpRequestCallBack callBack) {
        // This is the only request here whose URL comes from HttpAPI; the others use
        // NewSDKInterface.
        sendPostRequest(context, HttpAPI.getInitIMUserApi(context), map, requestQueue, callBack);
    }

    public void sendGetCustomFieldRequest(Context context, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getCustomerField(context), requestQueue, callBack);
    }

    public void sendSearchDocumentRequest(Context context, String keyWords, k requestQueue, final HttpRequestCallBack callBack) {
        // The one-argument encode uses the platform default charset, and keyWords must not be
        // null.
        sendGetRequest(NewSDKInterface.getSearchDocument(URLEncoder.encode(keyWords), context), requestQueue, callBack);
    }

    public void sendGetTicketAttributeRequest(Context context, String appId, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderAttribute(context, appId), requestQueue, callBack);
    }

    public void sendGetTicketForumByIDRequest(Context context, String tid, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderForumsById(tid, context), requestQueue, callBack);
    }

    public void sendGetTicketForumListRequest(Context context, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderForumsList(context), requestQueue, callBack);
    }

    public void sendGetTicketPostListRequest(Context context, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getAllPostsList(context), requestQueue, callBack);
    }

    public void sendGetTicketCategoriesListRequest(Context context, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderCategoriesList(context), requestQueue, callBack);
    }

    public void sendGetTicketPostByIDRequest(Context context, String pid, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderPostById(pid, context), requestQueue, callBack);
    }

    public void sendGetPostDetailRequest(Context context, String id, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getPostDetail(id, context), requestQueue, callBack);
    }

    public void sendGetTicketReplyDetailRequest(Context context, String id, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderReplyDetail(id, context), requestQueue, callBack);
    }

    /**
     * The caller's map gets the shared appid, email, device_token, name and version fields added
     * by sendPostRequest.
     */
    public void sendCreateTicketRequest(Context context, Map<String, String> map, k requestQueue, final HttpRequestCallBack callBack) {
        sendPostRequest(context, NewSDKInterface.createOrder(context), map, requestQueue, callBack);
    }

    public void sendReplyTicketRequest(Context context, Map<String, String> map, k requestQueue, final HttpRequestCallBack callBack) {
        sendPostRequest(context, NewSDKInterface.replyOrder(context), map, requestQueue, callBack);
    }

    public void sendGetTicketListRequest(Context context, int page, k requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderList(context, page), requestQueue, callBack);
    }

}
