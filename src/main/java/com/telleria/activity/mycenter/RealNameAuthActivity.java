/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then submits them
 * through the User singleton. onCreate injects the views, registers uploadStateListener for upload
 * state changes and restores the saved name, number and bitmaps from User; onDestroy removes the
 * listener. Tapping a card image records selectedSide and opens the photo menu. Camera results
 * (request 1) and gallery results (request 3) arrive in onActivityResult, which stores the bitmap
 * on the side that selectedSide names. submitAuth validates the input before calling
 * realNameAuthorize, and updateAuthorizeButton sets the button label from the current upload
 * state.
 */
package com.telleria.activity.mycenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.animation.SlideAnimation;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.util.StringUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 实名认证界面
 */
@ContentView(R.layout.activity_real_name_auth)
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.root)
	private RelativeLayout rootLayout;

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.real_name_edit_text)
	private EditText realNameEdit;

	@ViewInject(R.id.id_num_edit_text)
	EditText idNumEdit;

	@ViewInject(R.id.idcard_front_img)
	private ImageView frontImage;

	@ViewInject(R.id.idcard_back_img)
	private ImageView backImage;

	@ViewInject(R.id.authorize_btn)
	private Button authorizeButton;

	@ViewInject(R.id.shade_layer)
	private RelativeLayout shadeLayer;

	@ViewInject(R.id.menu_layout)
	private LinearLayout menuLayout;

	@ViewInject(R.id.take_picture_btn)
	private TextView takePictureButton;

	@ViewInject(R.id.select_picture_btn)
	private TextView selectPictureButton;

	@ViewInject(R.id.menu_cancel_btn)
	private Button menuCancelButton;

	@ViewInject(R.id.keyboard_view)
	KeyboardView keyboardView;

	/**
	 * These bitmaps stay null until a photo is taken, picked or restored. submitAuth refuses to
	 * send while either one is null.
	 */
	private Bitmap frontBitmap;
	private Bitmap backBitmap;

	// 正面：0; 反面：1;
	private int selectedSide = 0;

	/**
	 * 根据上传状态更新按钮状态
	 */
	final void updateAuthorizeButton() {
		// Upload state 0 shows the authorize label, 1 the uploading tip, 2 the success label and 3
		// the failed label. Any other value leaves the text as it was.
		switch (User.newItence().getUploadIdBitmapState()) {
		case 0:
			authorizeButton.setText(R.string.authorize);
			break;
		case 1:
			authorizeButton.setText(R.string.uploading_idcard_image_tip);
			break;
		case 2:
			authorizeButton.setText(R.string.upload_idcard_image_success);
			// 重新认证
			if (User.newItence().getRealNameAuthState() == 3) {
				authorizeButton.setText(R.string.authorize);
			}
			break;
		case 3:
			authorizeButton.setText(R.string.upload_idcard_image_failed);
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Any view in the window supplies a usable token, so this hides the soft keyboard no
		// matter which field has focus.
		imm.hideSoftInputFromWindow(realNameEdit.getWindowToken(), 0);
	}

	/**
	 * 显示菜单
	 */
	private void showMenu() {
		// onClick and onBackPressed close the menu by hiding shadeLayer, so making it visible here
		// is what opens it.
		shadeLayer.setVisibility(View.VISIBLE);
		SlideAnimation sa = new SlideAnimation();
		sa.setDirection(3);
		sa.setSlideInMaxOffset(800);
		sa.setBackMaxOffset(20);
		sa.setDuration(500);
		menuLayout.startAnimation(sa);
	}

	/**
	 * 拍照
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 1 selects the camera branch in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * 从相册中获得图片
	 */
	private void pickPicture() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
		photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 3 selects the gallery branch in onActivityResult.
		startActivityForResult(photoPickerIntent, 3);
	}

	/**
	 * A single instance is kept so that onDestroy removes exactly the listener that onCreate
	 * added.
	 */
	private IRunnableWithParams uploadStateListener = new RealNameUploadObserver(this);

	/**
	 * 提交审核
	 */
	private void submitAuth() {
		int state = User.newItence().getUploadIdBitmapState();
		int authState = User.newItence().getRealNameAuthState();
		// 正在上传或已上传成功时不再提交，认证状态为 3 时除外
		if ((state != 1 && state != 2) || authState == 3) {
			String name = realNameEdit.getText().toString().trim();
			String idNum = idNumEdit.getText().toString().trim();

			// The checks run in order and the first failure picks the message. Only the uploading
			// tip means every check passed, and that value triggers the upload below.
			int messageId = 0;

			if (TextUtils.isEmpty(name)) {
				messageId = R.string.name_empty_warning;
			} else if (TextUtils.isEmpty(idNum)) {
				messageId = R.string.id_num_empty_warning;
			} else if (!StringUtils.isIDCard(idNum)) {
				messageId = R.string.id_num_wrong_warning;
			} else if (frontBitmap == null) {
				messageId = R.string.front_img_empty_warning;
			} else if (backBitmap == null) {
				messageId = R.string.back_img_empty_warning;
			} else {
				messageId = R.string.uploading_idcard_image_tip;
			}

			// The toast is shown in every case, including a successful submit.
			Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
			if (messageId == R.string.uploading_idcard_image_tip) {
				// 通知服务器认证
				User.newItence().realNameAuthorize(frontBitmap, backBitmap, name, idNum);
			}
		}
	}

	/**
	 * 处理拍照和相册选图的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// A camera intent without an output URI returns its image as the "data" extra. The
				// stored bitmap is that returned image.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				if (selectedSide == 0) {
					// 拍摄身份证正面照片
					frontImage.setImageBitmap(bm);
					frontBitmap = bm;
				} else {
					// 拍摄身份证反面照片
					backImage.setImageBitmap(bm);
					backBitmap = bm;
				}
			}
			break;
		case 3:
			// 取消选择时没有返回数据
			if (resultCode != RESULT_OK || data == null) {
				break;
			}
			Uri uri = data.getData();
			ContentResolver cr = this.getContentResolver();
			InputStream is = null;
			Bitmap fileSelBitmap = null;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode reads the width and height without allocating pixels. The
				// stream is then reopened because the first decode has already consumed it.
				options.inJustDecodeBounds = true;
				is = cr.openInputStream(uri);

				BitmapFactory.decodeStream(is, null, options);
				is.close();
				// The image is scaled down by width. For example, a width of 3000 gives 3, which
				// the decoder may round down to a power of two; widths under 2000 give 0 or 1, and
				// both decode at full size.
				options.inSampleSize = options.outWidth / 1000;

				options.inJustDecodeBounds = false;
				is = cr.openInputStream(uri);
				fileSelBitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
				if (selectedSide == 0) {
					// 从相册选择正面照片
					frontImage.setImageBitmap(fileSelBitmap);
					frontBitmap = fileSelBitmap;
				} else {
					// 从相册选择反面照片
					backImage.setImageBitmap(fileSelBitmap);
					backBitmap = fileSelBitmap;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 返回键处理
	 */
	public void onBackPressed() {
		// Back closes the custom keyboard first, then the photo menu, and leaves the screen only
		// when neither is showing.
		if (keyboardView.getVisibility() == View.VISIBLE) {
			keyboardView.setVisibility(View.GONE);
		} else if (shadeLayer.getVisibility() == View.VISIBLE) {
			shadeLayer.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}

	};

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Every tap dismisses both the system keyboard and the custom keyboard view before it is
		// handled.
		hideKeyboard();
		keyboardView.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.idcard_front_img:
			selectedSide = 0;
			showMenu();
			break;
		case R.id.idcard_back_img:
			selectedSide = 1;
			showMenu();
			break;
		case R.id.authorize_btn:
			submitAuth();
			break;
		// Tapping the shade outside the menu closes it the same way the cancel button does.
		case R.id.shade_layer:
		case R.id.menu_cancel_btn:
			shadeLayer.setVisibility(View.GONE);
			break;
		case R.id.take_picture_btn:
			shadeLayer.setVisibility(View.GONE);
			takePicture();
			break;
		case R.id.select_picture_btn:
			shadeLayer.setVisibility(View.GONE);
			pickPicture();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills every @ViewInject field, so it must run before any of them is touched
		// below.
		ViewUtils.inject(this);

		// 注册上传照片状态改变观察者
		User.newItence().addObserver("upload_real_name_img_state_changed", this, uploadStateListener);

		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setLeftOnClickListener(new RealNameFinishListener(this));
		titleBar.setTitleText(getString(R.string.auth_realname));
		titleBar.setTitleTextColor(Color.BLACK);

		rootLayout.setOnClickListener(this);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		authorizeButton.setOnClickListener(this);
		// Called once at startup so the label matches any upload that is still running or has
		// finished.
		updateAuthorizeButton();
		shadeLayer.setOnClickListener(this);
		takePictureButton.setOnClickListener(this);
		selectPictureButton.setOnClickListener(this);
		menuCancelButton.setOnClickListener(this);

		idNumEdit.setOnTouchListener(new RealNameAuthTouchListener(this));
		idNumEdit.setOnFocusChangeListener(new RealNameAuthFocusListener(this));

		// 初始化状态
		String name = User.newItence().getAuthRealName();
		realNameEdit.setText(name);
		// 保持光标在文本的末尾
		if (!TextUtils.isEmpty(name)) {
			realNameEdit.setSelection(name.length());
		}

		String idNum = User.newItence().getAuthRealNameIdNum();
		idNumEdit.setText(idNum);
		// 保持光标在文本的末尾
		if (!TextUtils.isEmpty(idNum)) {
			idNumEdit.setSelection(idNum.length());
		}

		// 恢复已保存的身份证照片
		frontBitmap = User.newItence().getFrontBitmap();
		// The restored bitmaps may be null. In that case the image views are cleared and
		// submitAuth will still ask for photos.
		frontImage.setImageBitmap(frontBitmap);
		backBitmap = User.newItence().getBackBitmap();
		backImage.setImageBitmap(backBitmap);
	}

	@Override
	protected void onDestroy() {
		// The same key, owner and listener instance as in onCreate must be passed for the removal
		// to match.
		User.newItence().removeObserver("upload_real_name_img_state_changed", this, uploadStateListener);
		super.onDestroy();
	}
}
