package com.cyvelix.internet;

import android.content.Context;

/**
 * 帮助中心与工单接口地址。The host comes from the "stub.host" system property (default
 * 127.0.0.1); the help-desk API listens on port 8361. GET addresses carry the communal user
 * parameters in their query string.
 */
public class NewSDKInterface {

	public static String getBaseUrl() {
		return "http://" + System.getProperty("stub.host", "127.0.0.1") + ":8361";
	}

	private static String get(Context context, String path) {
		return getBaseUrl() + path + (path.indexOf('?') < 0 ? "?" : "&") + HttpRequestParams.getCommunalParams(context);
	}

	/**
	 * Ends with "&", so CYVELIXConfig can append "appid=...".
	 */
	public static String getCustomerField(Context context) {
		return get(context, "/api/ticket_fields") + "&";
	}

	/**
	 * keyWords must already be URL-encoded.
	 */
	public static String getSearchDocument(String keyWords, Context context) {
		return get(context, "/api/search?keyword=" + keyWords);
	}

	public static String getOrderCategoriesList(Context context) {
		return get(context, "/api/categories");
	}

	public static String getOrderForumsList(Context context) {
		return get(context, "/api/forums");
	}

	/**
	 * The documents of one category, under "articles".
	 */
	public static String getOrderForumsById(String id, Context context) {
		return get(context, "/api/categories/" + id + "/articles");
	}

	public static String getAllPostsList(Context context) {
		return get(context, "/api/posts");
	}

	/**
	 * The documents of one forum, under "posts".
	 */
	public static String getOrderPostById(String id, Context context) {
		return get(context, "/api/forums/" + id + "/posts");
	}

	public static String getPostDetail(String id, Context context) {
		return get(context, "/api/articles/" + id);
	}

	public static String getOrderList(Context context, int page) {
		return get(context, "/api/requests?page=" + page);
	}

	public static String getOrderReplyDetail(String id, Context context) {
		return get(context, "/api/requests/" + id + "/comments");
	}

	public static String getOrderAttribute(Context context, String id) {
		return get(context, "/api/requests/" + id + "/attributes");
	}

	public static String createOrder(Context context) {
		return getBaseUrl() + "/api/requests/create";
	}

	public static String replyOrder(Context context) {
		return getBaseUrl() + "/api/requests/reply";
	}

	public static String uploadAttachment(Context context) {
		return getBaseUrl() + "/api/attachments/upload";
	}

	public static String initUser(Context context) {
		return getBaseUrl() + "/api/users/init";
	}

	public static String savePushToken(Context context) {
		return getBaseUrl() + "/api/push_token/save";
	}

	public static String deletePushToken(Context context) {
		return getBaseUrl() + "/api/push_token/delete";
	}
}
