/*
 * Profile screen for the User singleton: it shows head image, phone, nickname, birthday, level and
 * real-name state, and opens the screens for nickname, address, coupons, authorization and
 * real-name checks. onCreate injects views, registers one observer on eight User events, resets
 * the head file, binds clicks, fills the fields and then asks User to sync level and sign-in
 * state. A new head image goes from camera or gallery through a crop into headFileUri and then to
 * User.updateHead, chained in onActivityResult by request codes 1, 3 and 0. refreshUserInfo,
 * refreshRealNameState and showSignInDialog are package-visible so they can be called from outside
 * this class.
 */
package com.telleria.activity.mycenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.animation.SlideAnimation;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.store.ManageAddressActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.util.BitmapManager;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.io.File;

@ContentView(R.layout.activity_userinfo)
public class UserinfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Seven day labels and the six connector lines between them in the sign-in overlay; both
	 * arrays are indexed by day, so their lengths must stay seven and six.
	 */
	private static final int[] labelIds = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6, R.id.label7};
	private static final int[] lineIds = {R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5, R.id.line6};

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.iv_head)
	private ImageView headImage;

	@ViewInject(R.id.tv_phone)
	private TextView phoneText;

	@ViewInject(R.id.nick_name)
	private TextView nickNameText;

	@ViewInject(R.id.birthday)
	private TextView birthdayText;

	@ViewInject(R.id.user_state)
	private TextView userStateText;

	@ViewInject(R.id.real_name_state)
	private TextView realNameStateText;

	@ViewInject(R.id.user_level)
	private TextView userLevelText;

	@ViewInject(R.id.nick_name_layout)
	private LinearLayout nickNameLayout;

	@ViewInject(R.id.birthday_layout)
	private LinearLayout birthdayLayout;

	@ViewInject(R.id.real_name_auth_layout)
	private LinearLayout realNameAuthLayout;

	@ViewInject(R.id.receving_address_layout)
	private LinearLayout receivingAddressLayout;

	@ViewInject(R.id.auth_layout)
	private LinearLayout authLayout;

	@ViewInject(R.id.myCouponLayout)
	private LinearLayout myCouponLayout;

	@ViewInject(R.id.shade_layer)
	private RelativeLayout shadeLayer;

	@ViewInject(R.id.menu_layout)
	private LinearLayout menuLayout;
	@ViewInject(R.id.take_picture_btn)
	private TextView takePictureBtn;
	@ViewInject(R.id.select_picture_btn)
	private TextView selectPictureBtn;
	@ViewInject(R.id.menu_cancel_btn)
	private Button menuCancelBtn;

	@ViewInject(R.id.root)
	private FrameLayout rootLayout;

	@ViewInject(R.id.sign_btn)
	LinearLayout signBtnLayout;
	@ViewInject(R.id.tv_sign)
	TextView signText;
	@ViewInject(R.id.iv_sign)
	ImageView signImage;
	/**
	 * Built lazily by the first showSignInDialog call and then reused, only toggling its
	 * visibility.
	 */
	View signInView;

	/**
	 * Where the crop writes the finished head image and where uploadHead reads it.
	 */
	private Uri headFileUri;// 头像File
	/**
	 * Input image for the crop: the camera's output entry, or the item picked from the gallery.
	 */
	private Uri cameraUri;// 拍照的原图Uri
	/**
	 * Static, so it holds the last value set by any instance; set in initHeadFile before any crop
	 * uses it.
	 */
	private static int headSize;// 头像大小

	private DatePicker birthdayPicker;
	private AlertDialog birthdayDialog;

	/**
	 * Redraws the profile fields from User; the head image is loaded asynchronously by the
	 * BitmapManager helper.
	 */
	void refreshUserInfo() {
		nickNameText.setText(User.newItence().getNick_name());
		phoneText.setText(User.newItence().getMobile());
		birthdayText.setText(User.newItence().getBirthday());

		BitmapManager.getUserHeadBitmapUtils(context).display(headImage, User.newItence().getHeadimg());

		userLevelText.setText("Lv." + String.valueOf(User.newItence().getLevel()));

		// Logged out, both the member state and the level are hidden; logged in, the level shows
		// and the state shows only while the experience has not expired.
		if(User.isLogin()) {
			if(User.newItence().isExperienceExpired())
				userStateText.setVisibility(View.GONE);
			else
				userStateText.setVisibility(View.VISIBLE);
			userLevelText.setVisibility(View.VISIBLE);
		} else {
			userStateText.setVisibility(View.GONE);
			userLevelText.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the sign-in overlay on top of the root layout, colours the day labels and lines, fills
	 * the tip text and starts the points animation.
	 */
	final void showSignInDialog(int totalJieziSigned, int jieziAdded, int totalDaysSigned, int totalJieziAdded){
		// The overlay is added once and kept, so later calls only make it visible again instead of
		// stacking copies.
		if(null == signInView){
			signInView = LayoutInflater.from(this).inflate(R.layout.signin_layout, null);
			signInView.setClickable(true);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			rootLayout.addView(signInView, params);
			signInView.setVisibility(View.VISIBLE);
			TextView closeBtn = (TextView)signInView.findViewById(R.id.close_btn);
			closeBtn.setOnClickListener(new UserinfoHideViewListener(this));
		} else {
			signInView.setVisibility(View.VISIBLE);
		}
		// Labels with index below totalJieziSigned are enabled; with 3 the first three of seven
		// light up.
		for (int i = 0; i < labelIds.length; i++) {
			TextView label = (TextView) signInView.findViewById(labelIds[i]);
			if(i < totalJieziSigned)
				label.setBackgroundDrawable(getResources().getDrawable(R.drawable.signin_num_enabled_bg));
			else
				label.setBackgroundDrawable(getResources().getDrawable(R.drawable.signin_num_disabled_bg));
		}
		for (int i = 0; i < lineIds.length; i++) {
			View line = (View) signInView.findViewById(lineIds[i]);
			if(i < totalJieziSigned - 1)
				line.setBackgroundDrawable(getResources().getDrawable(R.drawable.signin_num_enabled_bg));
			else
				line.setBackgroundDrawable(getResources().getDrawable(R.drawable.signin_num_disabled_bg));
		}

		TextView tips = (TextView)signInView.findViewById(R.id.signin_tips);
		tips.setText(String.format(getString(R.string.sign_in_tips), totalDaysSigned, totalJieziAdded));
		// The tip is still formatted but hidden when totalJieziAdded is 0.
		if(0 == totalJieziAdded){
			tips.setVisibility(View.GONE);
		} else {
			tips.setVisibility(View.VISIBLE);
		}

		final LinearLayout animationLayout = (LinearLayout)signInView.findViewById(R.id.jiezi_animation_layout);
		TextView animationTextView = (TextView)signInView.findViewById(R.id.add_jiezi_count);
		animationTextView.setText("+" + jieziAdded);
		// Capped at seven after the loops, which already cope with larger values, so the animation
		// slide never passes the last of the seven slots.
		if(totalJieziSigned > 7)totalJieziSigned = 7;
		// Each of the seven slots is a seventh of the screen width; on a 1080-pixel-wide screen
		// that is 154 pixels.
		final int offset = (getResources().getDisplayMetrics().widthPixels / 7);
		// Delayed by 200 ms so the overlay just made visible is laid out before the slide starts.
		animationLayout.postDelayed(new LayoutSlideOutRunnable(this, totalJieziSigned, offset, animationLayout), 200);
	}

	/**
	 * Sizes the head image and points headFileUri at head.png in the root of external storage.
	 */
	private void initHeadFile() {
		headSize = ValueUtils.dp2px(this, 60);// 头像尺寸
		File dir = Environment.getExternalStorageDirectory();
		File headFile = new File(dir, "head.png");
		// 删除以前的文件
		if (headFile.exists()) {
			// Removes an old head.png so uploadHead's existence check passes only after a crop
			// writes a new file.
			headFile.delete();
		}
		headFileUri = Uri.fromFile(headFile);
	}

	/**
	 * Every clickable row, the photo menu buttons and the shade layer route to onClick, which
	 * dispatches on view id.
	 */
	private void bindListeners() {
		titleBar.setTitleTextColor(0xff000000);
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setLeftOnClickListener(new UserinfoCloseListener(this));

		headImage.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		receivingAddressLayout.setOnClickListener(this);
		shadeLayer.setOnClickListener(this);
		takePictureBtn.setOnClickListener(this);
		selectPictureBtn.setOnClickListener(this);
		menuCancelBtn.setOnClickListener(this);
		myCouponLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		realNameAuthLayout.setOnClickListener(this);
	}

	/**
	 * 弹出头像设置菜单
	 */
	private void showPhotoMenu() {
		// The shade layer holds the photo menu; showing it and sliding the menu in opens the menu,
		// and hiding the layer closes it.
		shadeLayer.setVisibility(View.VISIBLE);
		SlideAnimation slideAnimation = new SlideAnimation();
		slideAnimation.setDirection(3);
		slideAnimation.setSlideInMaxOffset(800);// 弹出的位移
		slideAnimation.setBackMaxOffset(20);// 回弹的位移
		slideAnimation.setDuration(500);
		menuLayout.startAnimation(slideAnimation);
	}

	/**
	 * 上传头像
	 */
	private void uploadHead() {
		// Nothing is uploaded and no dialog shown when the crop produced no file.
		File file = new File(headFileUri.getPath());
		if (file.exists()) {
			DialogUtils.createLoadingDialog(this).show();
			User.newItence().updateHead(file);
		}
	}

	/**
	 * 从相册选择图片
	 */
	private void pickImageFromGallery() {
		// Result comes back with request code 3, where its data URI becomes the crop input.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 3);
	}

	/**
	 * 拍照取图
	 */
	private void takePhoto() {
		// The camera needs external storage for its output entry; without it only a toast is
		// shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动MediaStore的Action
			ContentValues values = new ContentValues();
			// An empty MediaStore entry gives the camera a place to write the full-size photo,
			// which cropImage later reads.
			cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);// 照出相片原图
			// Request code 1 makes onActivityResult start the crop when the photo is taken.
			startActivityForResult(intent, 1);
		} else {
			ToastUtils.showShort(this, "SD卡不存在");
		}
	}

	/**
	 * 裁剪图片
	 */
	private void cropImage() {
		// Asks a crop activity for a square image of headSize pixels, written as JPEG to
		// headFileUri instead of returned in the intent, with result code 0 triggering the upload.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(cameraUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", headSize);// 输出图片大小
		intent.putExtra("outputY", headSize);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);// 不人脸识别
		intent.putExtra(MediaStore.EXTRA_OUTPUT, headFileUri);
		intent.putExtra("scale", true);
		startActivityForResult(intent, 0);
	}

	/**
	 * Maps the auth state from User: 1 shows the auditing text, 2 hides the real-name row and
	 * shows the authorization row only for experience members, and every other value shows the
	 * real-name row with an empty label.
	 */
	final void refreshRealNameState(){
		if(User.isLogin()) {
			int authState = User.newItence().getRealNameAuthState();
			if(authState == 1){
				realNameStateText.setText(R.string.auditing);
			} else {
				realNameStateText.setText("");
			}
			if(authState == 2 && User.newItence().isExperienceWeifans()){
				authLayout.setVisibility(View.VISIBLE);
			} else {
				authLayout.setVisibility(View.GONE);
			}
			realNameAuthLayout.setVisibility(authState == 2 ? View.GONE : View.VISIBLE);
		} else {
			// Logged out, both rows are hidden whatever the stored state is.
			authLayout.setVisibility(View.GONE);
			realNameAuthLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes chain the head flow: 1 (camera) and 3 (gallery) lead to the crop, and 0
		// (crop) leads to the upload; cancelled results stop the chain.
		switch (requestCode) {
		case 0:// 裁剪图片
			if (resultCode == RESULT_OK){
				uploadHead();
			}
			break;
		case 1:// 拍照
			if (resultCode == RESULT_OK)
				cropImage();
			break;
		case 3:// 从相册选择图片
			if (resultCode == RESULT_OK) {
				// The gallery item replaces cameraUri so the crop reads the picked image.
				cameraUri = data.getData();
				cropImage();
			}
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:
			showPhotoMenu();
			break;
		// Tapping outside the menu or Cancel both close it by hiding the shade layer.
		case R.id.shade_layer:
		case R.id.menu_cancel_btn:
			shadeLayer.setVisibility(View.GONE);
			break;
		case R.id.take_picture_btn:// 拍照
			takePhoto();
			// The menu closes right away, while the camera result arrives later in
			// onActivityResult.
			shadeLayer.setVisibility(View.GONE);
			break;
		case R.id.select_picture_btn:// 从相册选择照片
			pickImageFromGallery();
			shadeLayer.setVisibility(View.GONE);
			break;
		case R.id.nick_name_layout:// 修改昵称
			Intent intent = new Intent(this, ChangeNameActivity.class);
			startActivity(intent);
			break;
		case R.id.birthday_layout:// 修改生日
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// A fresh picker and dialog are built on every tap, and birthdayPicker always refers
			// to the one from the latest tap.
			View view = LayoutInflater.from(this).inflate(R.layout.view_birthday,null);
			birthdayPicker = (DatePicker) view.findViewById(R.id.dp);
			Button buttonOk = (Button) view.findViewById(R.id.bt_ok);
			// The OK button shares this onClick, handled under bt_ok below.
			buttonOk.setOnClickListener(this);

			// DatePicker months start at 0, so this opens on 1 February 1990, and no date after
			// today can be picked.
			birthdayPicker.init(1990, 1, 1, null);
			birthdayPicker.setMaxDate(System.currentTimeMillis());
			birthdayDialog = builder.create();

			birthdayDialog.setCancelable(true);// 是否可以被“back”取消对话框
			birthdayDialog.show();
			// Set after show so this view replaces the content the dialog installs when it is
			// shown.
			birthdayDialog.setContentView(view);

			break;
		case R.id.auth_layout:// 维粉授权
			Intent weifenIntent = new Intent(this, WeiFenPayActivity.class);
			startActivity(weifenIntent);
			break;
		case R.id.real_name_auth_layout:// 实名认证
			int authState = User.newItence().getRealNameAuthState();
			// Only states 0 and 3 open the real-name screen; 1 and 2 ignore the tap.
			if(authState == 0 || authState == 3){
				Intent intent2 = new Intent(this, RealNameAuthActivity.class);
				startActivity(intent2);
			}
			break;
		case R.id.receving_address_layout:// 收货地址
			Intent intent3 = new Intent(this, ManageAddressActivity.class);
			intent3.putExtra("isUserInfoGoHere", true);
			startActivity(intent3);
			break;
		case R.id.myCouponLayout:// 我的卡券
			Intent intent10 = new Intent(this, MyCouponActivity.class);
			startActivity(intent10);
			break;

			
		case R.id.bt_ok:
			// Converts the picker's 0-based month to 1 to 12 before sending.
			int month = birthdayPicker.getMonth() + 1;
			int year = birthdayPicker.getYear();
			int day = birthdayPicker.getDayOfMonth();
			
			DialogUtils.createLoadingDialog(this).show();
			User.newItence().updateBirthday(year, month, day);
			
			// The dialog closes at once; the loading dialog shown above stays until the birthday
			// result arrives.
			birthdayDialog.cancel();
			break;
		}
	}

    /**
     * One shared instance, so each event's add and remove must pass this same object.
     */
    private IRunnableWithParams userInfoObserver = new UserinfoStateCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		// All eight events are registered before the requests below, so their replies reach the
		// observer.
		User.newItence().addObserver("signin_state_fetched", this, userInfoObserver);
		User.newItence().addObserver("user_info_changed", this, userInfoObserver);
        User.newItence().addObserver("update_head_state_changed", this, userInfoObserver);
        User.newItence().addObserver("update_birthday_state_changed", this, userInfoObserver);
        User.newItence().addObserver("upload_real_name_img_state_changed", this, userInfoObserver);
        User.newItence().addObserver("sync_user_level_state_changed", this, userInfoObserver);
		User.newItence().addObserver("weifan_authorized", this, userInfoObserver);
		User.newItence().addObserver("signin_state_changed", this, userInfoObserver);
		
		// The head file is reset before listeners are bound, so no head flow can start with an
		// unset headFileUri or headSize.
		initHeadFile();
		bindListeners();
		refreshUserInfo();

		User.newItence().syncUserLevelInfo();
		User.newItence().fetchSignInState();
	}
	
	@Override
	protected void onDestroy() {
        // Removes the same eight registrations made in onCreate so User holds no reference to this
        // destroyed screen.
        User.newItence().removeObserver("upload_real_name_img_state_changed", this, userInfoObserver);
        User.newItence().removeObserver("sync_user_level_state_changed", this, userInfoObserver);
		User.newItence().removeObserver("weifan_authorized", this, userInfoObserver);
        User.newItence().removeObserver("signin_state_fetched", this, userInfoObserver);
        User.newItence().removeObserver("user_info_changed", this, userInfoObserver);
        User.newItence().removeObserver("update_head_state_changed", this, userInfoObserver);
        User.newItence().removeObserver("update_birthday_state_changed", this, userInfoObserver);
		User.newItence().removeObserver("signin_state_changed", this, userInfoObserver);
		super.onDestroy();
	}
}
