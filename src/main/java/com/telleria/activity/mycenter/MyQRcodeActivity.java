/*
 * Shows the user's QR card: avatar and nickname from User.newItence(), and a QR bitmap encoded
 * from the "qrcode_url" intent extra. The bitmap is 300 dp square converted to pixels. If the
 * extra is missing or empty, the QR image is left unset.
 */
package com.telleria.activity.mycenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.User;
import com.telleria.util.BitmapManager;
import com.telleria.util.CommonUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 我的二维码名片
 * 
 */
public class MyQRcodeActivity extends BaseActivity {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.tv_name)
	private TextView nameText;
	@ViewInject(R.id.iv_head)
	private CircleImageView headImage;
	@ViewInject(R.id.iv_qrcode)
	private ImageView qrcodeImage;

	private String qrcodeUrl;

	private void initView() {
		titleBar.setTitleText(getString(R.string.my_qrcode));
		titleBar.setTitleTextColor(getResources().getColor(
				R.color.regis_account_exist));
		titleBar.setLeftBtnIcon(R.drawable.icon_prev);
		titleBar.setLeftOnClickListener(new MyQRcodeBackClickListener(this));
		BitmapManager.getUserHeadBitmapUtils(this).display(headImage,
				User.newItence().getHeadimg());
		nameText.setText(String.format(getResources().getString(
				R.string.qrcode_name), User.newItence().getNick_name()));
		// The URL comes from the launching intent; only a non-empty value is encoded.
		qrcodeUrl = getIntent().getStringExtra("qrcode_url");
		if (!TextUtils.isEmpty(qrcodeUrl)) {
			Bitmap bitmap = CommonUtils.createQRCodeBitmap(qrcodeUrl,
					ValueUtils.dp2px(this, 300), ValueUtils.dp2px(this, 300));
			qrcodeImage.setImageBitmap(bitmap);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// There is no @ContentView here, so the layout must be set before ViewUtils.inject binds
		// the fields.
		setContentView(R.layout.activity_my_qrcode);
		ViewUtils.inject(this);
		initView();
	}

}
