/*
 * Runnable that creates and registers the Weibo share API on its own thread and stores it in
 * WeiboHelper.shareApi. It then builds a multi-message that holds the config text and a webpage
 * object with title, description, link and a 120x120 thumbnail downloaded from the image URL. The
 * request goes out with WeiboHelper's cached AuthInfo and access token, and WeiboTokenCallback
 * saves any token produced while sending. Because the image download blocks, WeiboHelper.share
 * runs the task off the calling thread.
 */
package com.telleria.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.telleria.util.BitmapTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class WeiboShareTask implements Runnable {

	final Activity activity;
	final SocialConfig config;

	WeiboShareTask(Activity activity, SocialConfig config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void run() {
		// Created again on every share, so handleWeiboResponse uses the api from the most recent
		// share.
		WeiboHelper.shareApi = WeiboShareSDK.createWeiboAPI(activity,
				"YOUR_WEIBO_APP_KEY");
		WeiboHelper.shareApi.registerApp();
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = config.getText();
		weiboMessage.textObject = textObject;

		WebpageObject webpageObject = new WebpageObject();
		// A generated identifier for the webpage object, new for each share.
		webpageObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
		webpageObject.title = config.getTitle();
		webpageObject.description = config.getDescription();

		// A failed download leaves the webpage without a thumbnail, but the share still goes
		// ahead.
		try {
			InputStream in = new URL(config.getImage()).openStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws.
				in.close();
			}
			if (bitmap != null) {
				webpageObject.thumbData = BitmapTools
						.bitmap2Byte(Bitmap.createScaledBitmap(bitmap, 120, 120,
								true));
				// Recycles the full-size bitmap once the scaled copy has been turned into bytes.
				bitmap.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		webpageObject.actionUrl = config.getUrl();
		webpageObject.defaultText = config.getText();
		weiboMessage.mediaObject = webpageObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.multiMessage = weiboMessage;
		// The millisecond timestamp serves as the transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		// Calls getToken on WeiboHelper.accessToken, so a login must have set a token before
		// sharing.
		WeiboHelper.shareApi.sendRequest(activity, request,
				WeiboHelper.authInfo, WeiboHelper.accessToken.getToken(),
				new WeiboTokenCallback(this));
	}

}
