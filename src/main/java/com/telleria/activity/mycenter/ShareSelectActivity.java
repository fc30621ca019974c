/*
 * A share target picker that reports the user's choice back to its caller as the activity result
 * code. Each share button sets a code from 0 to 5, close and back both set -1, and every path then
 * finishes with a fade transition. initViews reads the isShowQRCode extra, hides all six option
 * layouts and wires every button to onClick. onCreate then posts startupTask to a new Handler, so
 * it runs only after onCreate has returned.
 */
package com.telleria.activity.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xinyi.wjy.R;

public class ShareSelectActivity extends Activity implements View.OnClickListener {

	private ImageView weixinButton = null;
	private ImageView friendsButton = null;
	private ImageView qqFriendsButton = null;
	private ImageView weiboButton = null;
	private ImageView shareCloseButton = null;
	private ImageView qzoneButton = null;
	private ImageView qrcodeButton = null;

	LinearLayout wechatLayout = null;
	LinearLayout friendsLayout = null;
	LinearLayout qqFriendsLayout = null;
	LinearLayout weiboLayout = null;
	LinearLayout qqzoneLayout = null;
	LinearLayout qrcodeLayout = null;

	int resultCode = 0;

	boolean showQrCode = false;

	Handler handler = new Handler();

	private void initViews() {
		// The extra defaults to false when the caller does not supply it.
		showQrCode = getIntent().getBooleanExtra("isShowQRCode", false);

		wechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
		// INVISIBLE rather than GONE, so each option keeps its space in the layout while hidden.
		wechatLayout.setVisibility(View.INVISIBLE);
		friendsLayout = (LinearLayout) findViewById(R.id.friends_layout);
		friendsLayout.setVisibility(View.INVISIBLE);

		qqFriendsLayout = (LinearLayout) findViewById(R.id.qq_friends_layout);
		qqFriendsLayout.setVisibility(View.INVISIBLE);

		weiboLayout = (LinearLayout) findViewById(R.id.weibo_layout);
		weiboLayout.setVisibility(View.INVISIBLE);

		qqzoneLayout = (LinearLayout) findViewById(R.id.qqzone_layout);
		qqzoneLayout.setVisibility(View.INVISIBLE);

		qrcodeLayout = (LinearLayout) findViewById(R.id.qrcode_layout);
		qrcodeLayout.setVisibility(View.INVISIBLE);
		
		weixinButton = (ImageView) findViewById(R.id.weixin_btn);
		weixinButton.setOnClickListener(this);

		friendsButton = (ImageView) findViewById(R.id.friends_btn);
		friendsButton.setOnClickListener(this);

		qqFriendsButton = (ImageView) findViewById(R.id.qq_friends_btn);
		qqFriendsButton.setOnClickListener(this);

		weiboButton = (ImageView) findViewById(R.id.weibo_btn);
		weiboButton.setOnClickListener(this);
		
		qzoneButton = (ImageView) findViewById(R.id.qzone_btn);
		qzoneButton.setOnClickListener(this);

		qrcodeButton = (ImageView) findViewById(R.id.qrcode_btn);
		qrcodeButton.setOnClickListener(this);

		shareCloseButton = (ImageView) findViewById(R.id.share_close_btn);
		shareCloseButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// -1 has the same value as Activity.RESULT_OK, so a caller cannot tell a close from
		// success by that constant alone.
		setResult(-1);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	};

	@Override
	public void onClick(View v) {
		// Codes: WeChat friend 0, moments 1, QQ friend 2, Weibo 3, QQ zone 4, QR code 5, close -1.
		switch (v.getId()) {
		case R.id.share_close_btn:
			// 给予关闭进行响应
			setResult(-1);
			break;
		case R.id.friends_btn:
			// 分享给朋友圈
			setResult(1);
			break;
		case R.id.qq_friends_btn:
			// 分享给QQ好友
			setResult(2);
			break;
		case R.id.weixin_btn:
			// 给与分享给微信好友
			setResult(0);
			break;
		case R.id.weibo_btn:
			// 给与分享到微博
			setResult(3);
			break;
		case R.id.qzone_btn:
			//分享到QQ空间
			setResult(4);
			break;
		case R.id.qrcode_btn:
			// 分享二维码
			setResult(5);
			break;
		}

		// Finish runs after every click, and the fade override is applied to that closing
		// transition.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * startupTask is handed this activity and is posted once from onCreate.
	 */
	Runnable startupTask =new ShareSelectAnimator(this);

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shareselect);
		initViews();
		// Posting defers the task until onCreate has returned and the views have been laid out.
		new Handler().post(startupTask);
	}

}
