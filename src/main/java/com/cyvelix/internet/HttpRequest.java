/*
 * Wraps Volley StringRequests for the SDK's help-center and ticket endpoints. Each public send
 * method picks a URL from NewSDKInterface or HttpAPI and forwards it to a GET or POST helper. The
 * helper passes the raw response body, or the VolleyError message, to an HttpRequestCallBack.
 * Callers supply the RequestQueue. A POST merges the stored user parameters from HttpRequestParams
 * into the caller's map when Volley asks for the body.
 */
package com.cyvelix.internet;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zaldarix.internet.HttpAPI;

import java.util.Map;

/**
 * 网络访问执行器
 */
public class HttpRequest {

    /**
     * Lazy holder idiom: INSTANCE is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe without locking.
     */
    private static class HttpRequestHolder {
        private static final HttpRequest INSTANCE = new HttpRequest();
    }

    /**
     * Package-private, so code in com.cyvelix.internet can still create separate instances.
     */
    HttpRequest() {
    }

    /**
     * HttpRequestCallBack under the onSuccess/onError names.
     */
    public static abstract class OnResponseListener implements HttpRequestCallBack {

        /**
         * Subclasses implement onSuccess from HttpRequestCallBack plus this method; onFailure
         * forwards its message here unchanged.
         */
        public abstract void onError(String result);

        @Override
        public void onFailure(String error) {
            onError(error);
        }
    }

    public static final HttpRequest getInstance() {
        return HttpRequestHolder.INSTANCE;
    }

    /**
     * Method 0 is Volley's GET. No parameters are added, so the URL must already carry any query.
     */
    private void sendGetRequest(String url, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        // A StringRequest, so a reply that is a JSON array (ticket attributes) reaches the caller too.
        StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw body is passed on; callers parse it.
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The message can be null, so callBack.onFailure may receive null.
                callBack.onFailure(volleyError.getMessage());
            }
        });
        requestQueue.add(request);
    }

    /**
     * Method 1 is Volley's POST. The body is built from the map in getParams, which Volley calls
     * after the request is queued, not at construction time.
     */
    void sendPostRequest(final Context context, String url, final Map<String, String> map, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onFailure(volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // This mutates the caller's map, which must therefore be modifiable. Stored values
                // win on duplicate keys: a caller's "email"="x" with a stored email "u@x" is sent
                // as "u@x", and "version" is always forced to "2".
                map.putAll(HttpRequestParams.getPostParams(context));
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Unlike the other endpoints, this URL comes from HttpAPI.
     */
    public void sendInitIMUserRequest(final Context context, final Map<String, String> map, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendPostRequest(context, HttpAPI.getInitIMUserApi(context), map, requestQueue, callBack);
    }

    public void sendGetCustomFieldRequest(Context context, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getCustomerField(context), requestQueue, callBack);
    }

    public void sendSearchDocumentRequest(Context context, String keyWords, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        // Uri.encode always uses UTF-8, whatever the platform charset; keyWords must not be null.
        sendGetRequest(NewSDKInterface.getSearchDocument(Uri.encode(keyWords), context), requestQueue, callBack);
    }

    public void sendGetTicketAttributeRequest(Context context, String appId, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderAttribute(context, appId), requestQueue, callBack);
    }

    public void sendGetTicketForumByIDRequest(Context context, String tid, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderForumsById(tid, context), requestQueue, callBack);
    }

    public void sendGetTicketForumListRequest(Context context, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderForumsList(context), requestQueue, callBack);
    }

    public void sendGetTicketPostListRequest(Context context, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getAllPostsList(context), requestQueue, callBack);
    }

    public void sendGetTicketCategoriesListRequest(Context context, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderCategoriesList(context), requestQueue, callBack);
    }

    public void sendGetTicketPostByIDRequest(Context context, String pid, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderPostById(pid, context), requestQueue, callBack);
    }

    /**
     * Fetches a post's detail. sendGetArticlesByIDRequest reuses this method, so articles and
     * posts go to the same URL.
     */
    public void sendGetPostDetailRequest(Context context, String id, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getPostDetail(id, context), requestQueue, callBack);
    }

    /**
     * Delegates to sendGetPostDetailRequest, so an article id is fetched from the post-detail
     * endpoint.
     */
    public void sendGetArticlesByIDRequest(Context context, String id, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetPostDetailRequest(context, id, requestQueue, callBack);
    }

    public void sendGetTicketReplyDetailRequest(Context context, String id, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderReplyDetail(id, context), requestQueue, callBack);
    }

    public void sendCreateTicketRequest(Context context, Map<String, String> map, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendPostRequest(context, NewSDKInterface.createOrder(context), map, requestQueue, callBack);
    }

    public void sendReplyTicketRequest(Context context, Map<String, String> map, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendPostRequest(context, NewSDKInterface.replyOrder(context), map, requestQueue, callBack);
    }

    /**
     * page is handed to NewSDKInterface.getOrderList, which builds the paged list URL.
     */
    public void sendGetTicketListRequest(Context context, int page, RequestQueue requestQueue, final HttpRequestCallBack callBack) {
        sendGetRequest(NewSDKInterface.getOrderList(context, page), requestQueue, callBack);
    }

}
