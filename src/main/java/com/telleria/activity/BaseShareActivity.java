/*
 * Adds social sharing to the order-creation base screen. openShareSelect, or any of its alias
 * names, opens ShareSelectActivity with request code 10, and handleShareResult turns the returned
 * result code into a channel: WeChat chat, Moments, QQ, Weibo, Qzone or the QR-code card. Request
 * code 11 carries edited Weibo text back for posting. Each channel helper first starts the
 * matching login when the user is not logged in.
 */
package com.telleria.activity;

import android.content.Intent;

import com.telleria.activity.mycenter.MyQRcodeActivity;
import com.telleria.activity.mycenter.ShareSelectActivity;
import com.telleria.activity.store.BaseCreateOrderActivity;
import com.telleria.social.QqLoginHelper;
import com.telleria.social.SocialConfig;
import com.telleria.social.WeChatHelper;
import com.telleria.social.WeiboHelper;
import com.xinyi.wjy.R;

public class BaseShareActivity extends BaseCreateOrderActivity{

		protected void handleShareResult(int requestCode, int resultCode, Intent data,SocialConfig config) {
			super.onActivityResult(requestCode, resultCode, data);
			// A null config stops all sharing and shows an error toast.
			if(config == null){
				T("分享参数错误");
			}else{
				if (requestCode == 10) {
					// Result codes 0 to 5 map in order to WeChat chat, Moments, QQ, Weibo, Qzone
					// and the QR-code card; other codes do nothing.
					switch (resultCode) {
					case 0:
						shareToWechat(config);
						break;
					case 1:
						shareToMoments(config);
						break;
					case 2:
						shareToQq(config);
						break;
					case 3:
						shareToWeibo(config);
						break;
					case 4:
						shareToQzone(config);
						break;
					case 5:
						Intent cardIntent = new Intent(currentActivity, MyQRcodeActivity.class);
						cardIntent.putExtra("qrcode_url",config.getUrl());
						startActivity(cardIntent);
						break;
					}
				} else if (requestCode == 11) {// 新浪微博
					// Result 0 copies the "msg" extra into the config text before posting to
					// Weibo.
					if (resultCode == 0) {
						String msg = data.getStringExtra("msg");
						config.setText(msg);
						WeiboHelper.share(this, config);
					}
				}
			}

		}
		
		/**
		 * 微信分享
		 * @param config
		 */
		protected void shareToWechat(SocialConfig config) {
			// The WeChat share call comes straight after the login call rather than waiting for a
			// login result.
			if (!WeChatHelper.isLoggedIn(this)) {
				WeChatHelper.login(this);
			}
			WeChatHelper.share(config, WeChatHelper.SCENE_SESSION);
			
		}
		
		/**
		 * 分享
		 */
			 protected void openShareSelect(boolean  isShow) {
					Intent intent = new Intent(currentActivity, ShareSelectActivity.class);
					intent.putExtra("isShowQRCode", isShow);
					startActivityForResult(intent, 10);
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

				}

			 // 子类沿用的其他叫法：打开分享选择 / 处理分享选择的结果
			 protected void showShare(boolean isShow) { openShareSelect(isShow); }
			 protected void share(boolean isShow) { openShareSelect(isShow); }
			 protected void shareToVshop(boolean isShow) { openShareSelect(isShow); }
			 protected void handleShareActivityResult(int requestCode, int resultCode, Intent data, SocialConfig config) { handleShareResult(requestCode, resultCode, data, config); }
			 protected void share(int requestCode, int resultCode, Intent data, SocialConfig config) { handleShareResult(requestCode, resultCode, data, config); }
				
			 /**
			  * QQ空间分享
			  * @param config
			  */
			 protected void shareToQzone(SocialConfig config) {
					if (!QqLoginHelper.isLoggedIn()) {
						QqLoginHelper.login(this);
					}
					QqLoginHelper.shareToQzone(this, config);

				}
			 
			 /**
			  * 分享到QQ
			  * @param config
			  */
			 protected void shareToQq(SocialConfig config) {
					if (!QqLoginHelper.isLoggedIn()) {
						QqLoginHelper.login(this);
					}
					QqLoginHelper.share(this, config);
				}
			 
			 /**
			  * 新浪分享
			  * @param config
			  */
			 protected void shareToWeibo(SocialConfig config) {
					// Unlike the other channels, a Weibo share waits for login: ShareLoginListener
					// receives the config and is set as the SDK listener before login starts.
					if (WeiboHelper.isLoggedIn(this)) {
						WeiboHelper.share(this, config);
					} else {
						WeiboHelper.setWeiboSDKListener(new ShareLoginListener(this,config));
						WeiboHelper.login(this);
					}
				}
			 /**
			  * 微信朋友圈分享
			  * @param config
			  */
			 protected void shareToMoments(SocialConfig config) {
					if (!WeChatHelper.isLoggedIn(this)) {
						WeChatHelper.login(this);
					}
					WeChatHelper.share(config, WeChatHelper.SCENE_TIMELINE);
				}
	
}
