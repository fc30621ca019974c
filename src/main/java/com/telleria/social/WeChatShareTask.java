/*
 * Runnable that builds a WeChat webpage message from a SocialConfig and sends it through
 * WeChatHelper's shared api. It downloads the image URL on its own thread and scales it to a
 * 120x120 thumbnail, then sets the title and description and picks chat or timeline from the
 * scene. Because the download is blocking network I/O, WeChatHelper.share starts the task on a
 * separate thread.
 */
package com.telleria.social;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.telleria.util.BitmapTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class WeChatShareTask implements Runnable {

	final SocialConfig config;
	final int scene;

	WeChatShareTask(SocialConfig config, int scene) {
		this.config = config;
		this.scene = scene;
	}

	@Override
	public void run() {
		WXWebpageObject object = new WXWebpageObject();
		object.webpageUrl = config.getUrl();

		WXMediaMessage mediaMessage = new WXMediaMessage(object);
		Bitmap bitmap;
		// A failed download or decode loses only the thumbnail; the message is still sent without
		// it.
		try {
			InputStream in = new URL(config.getImage()).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (bitmap != null) {
				mediaMessage.thumbData = BitmapTools
						.bitmap2Byte(Bitmap.createScaledBitmap(bitmap, 120, 120,
								true));
				// Recycles the full-size bitmap after the scaled copy has been turned into bytes.
				bitmap.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediaMessage.title = config.getTitle();
		mediaMessage.description = config.getDescription();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = WeChatHelper.buildTransaction("webpage");
		req.message = mediaMessage;
		// 1: timeline, 0: chat session
		req.scene = scene == WeChatHelper.SCENE_TIMELINE ? 1
				: 0;
		WeChatHelper.api.sendReq(req);
	}

}
