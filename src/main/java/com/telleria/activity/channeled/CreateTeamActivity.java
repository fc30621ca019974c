/*
 * Lets the user fill in a team's name, introduction, leader introduction and logo, then sends them
 * to Channeled.createTeam. When a team_id extra is present, the form is first filled from that
 * team's stored data, and the create request carries the id. The logo comes from the camera or the
 * album, passes through a crop step, and is written to a cache JPEG whose path is kept in
 * logoPath. Replies to both the load and the create request arrive in run, which is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.OldUnderWrittingBean;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;
import com.telleria.util.BitmapManager;
import com.telleria.util.CommonUtils;
import com.telleria.util.PhotoUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.LimitEditText;
import com.xinyi.wjy.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class CreateTeamActivity extends BaseActivity implements OnClickListener, IRunnableWithParams {

	@ViewInject(R.id.linear_parent)
	private LinearLayout parentLayout;

	/**
	 * The three request codes are distinct so that onActivityResult can tell the camera, album and
	 * crop results apart.
	 */
	private final int requestTakePhoto = 1;
	private final int requestAlbum = 2;
	private final int requestCrop = 3;

	@ViewInject(R.id.iv_teamphoto)
	private CircleImageView teamPhoto;

	@ViewInject(R.id.et_teamname)
	private EditText teamNameEdit;

	@ViewInject(R.id.et_teamintroduce)
	private LimitEditText teamIntroEdit;

	@ViewInject(R.id.et_teamleaderintroduce)
	private LimitEditText leaderIntroEdit;

	/**
	 * Stays null until a crop result arrives, and validateAndSubmit refuses to submit while it is
	 * empty.
	 */
	String logoPath;
	PopupWindow popupWindow;
	private String imagePath; // 裁减之前的图片path
	/**
	 * A null teamId means a new team is being created; a non-null one means an existing team is
	 * being edited.
	 */
	private String teamId;
	private String goodsId;

	/**
	 * The activity is passed both as owner and as the IRunnableWithParams callback, so both events
	 * end up in run.
	 */
	private void observeChannelEvents() {
		Channeled.getInstance().addObserver(Channeled.channeledQueryOldTeamById, this, this);
		Channeled.getInstance().addObserver(Channeled.channeledCreateTeam, this, this);
	}

	/**
	 * 保存图像到本地 path图像的路径
	 */
	final void saveBitmapToFile(String path, Bitmap bitmap) {
		/** 创建图片文件 **/
		File f = new File(path);
		// A failure to create the file is only printed; the method still tries to open a stream on
		// it below.
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
			// Writes JPEG at quality 100, so the cropped logo is stored without extra loss.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // 把Bitmap对象解析成流
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally even when opening or compressing fails; close errors
			// are only printed.
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void submitTeam(String name, String introduce, String leaderIntro) {
		showLoadingDialog();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only sent when editing, so a new team is created without a team_id key.
		if (teamId != null) {
			params.put("team_id", teamId);
		}
		params.put("name", name);
		params.put("introduce", introduce);
		params.put("owner_intro", leaderIntro);
		// validateAndSubmit has already checked that logoPath is non-empty, so the File points at
		// the saved cropped logo.
		params.put("logo", new File(logoPath));
		params.put("goods_id", goodsId);

		Channeled.getInstance().createTeam(params);
	}

	private void unobserveChannelEvents() {
		Channeled.getInstance().removeObserver(Channeled.channeledQueryOldTeamById, this, this);
		Channeled.getInstance().removeObserver(Channeled.channeledCreateTeam, this, this);
	}

	private void readIntentExtras() {
		teamId = getIntent().getStringExtra("team_id"); // 小队ID
		goodsId = getIntent().getStringExtra("goodsId"); // 商品ID

		// The loading dialog stays up until run handles the channeledQueryOldTeamById reply and
		// fills the fields.
		if (teamId != null) {
			// 读取老小队信息
			showLoadingDialog();
			Channeled.getInstance().queryTeamInfoById(teamId);
		}

	}

	/**
	 * Checks run in a fixed order, and only the message for the first failing check is passed to
	 * T. For example, a one-letter name stops at tname_two_more, and an introduction of 19
	 * characters after trim stops at tintroduce_twenty_more.
	 */
	private void validateAndSubmit() {
		String name = teamNameEdit.getText().toString().trim();
		String introduce = teamIntroEdit.getText().toString().trim();
		String leaderIntro = leaderIntroEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(name)) {
			if (name.length() >= 2) {
				if (!TextUtils.isEmpty(introduce)) {
					if (introduce.length() >= 20) {
						if (!TextUtils.isEmpty(leaderIntro)) {
							if (leaderIntro.length() >= 20) {
								if (!TextUtils.isEmpty(logoPath)) {
									submitTeam(name, introduce, leaderIntro);
								} else
									T(getString(R.string.tc_upload_logo));
							} else
								T(getString(R.string.tleader_twenty_more));
						} else
							T(getString(R.string.tc_write_leaderintroduce));
					} else
						T(getString(R.string.tintroduce_twenty_more));
				} else
					T(getString(R.string.tc_write_introduce));
			} else
				T(getString(R.string.tname_two_more));
		} else {
			T(getString(R.string.tc_write_tname));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip the whole chain, so logoPath and the shown image keep
		// their previous values.
		if (resultCode == RESULT_OK) {
			// Closes the camera/album picker popup that showPhotoPopup opened before either picker
			// was launched.
			popupWindow.dismiss();
			// 如果是打开相机的Activity，则进行裁减
			switch (requestCode) {
			case requestTakePhoto:
				// The camera wrote its photo to imagePath, which onClick set just before launching
				// it. That file is now handed to the crop step.
				PhotoUtils.getCropImage(imagePath, requestCrop, CreateTeamActivity.this);
				break;
			case requestAlbum:
				Cursor cursor = null;
				try {
					// Resolves the album's content URI to a file path through the MediaStore DATA
					// column, so the crop step gets a path.
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(uri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					PhotoUtils.getCropImage(cursor.getString(column_index), requestCrop, CreateTeamActivity.this);
				} catch (NullPointerException npe) {
					Uri uri = data.getData();
					PhotoUtils.getCropImage(uri.getPath(), requestCrop, CreateTeamActivity.this);
					npe.printStackTrace();
					return;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				break;
			// 如果是裁减Activity，则显示图像
			case requestCrop:
				// Uses a different file name from the camera output, so saving the crop does not
				// overwrite its source.
				logoPath = CachePaths.getImageCachePath(this) + "/create_team_logo2.jpg";
				// The cropped image comes back as a Bitmap in the "data" extra. It is saved to
				// logoPath and also shown in the round view.
				Bitmap headBitmap = data.getParcelableExtra("data");
				saveBitmapToFile(logoPath, headBitmap);
				teamPhoto.setImageBitmap(headBitmap);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@OnClick({ 2131492975, 2131492973 })
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_commit:
			validateAndSubmit();
			break;
		case R.id.iv_backs:
			// If strIsEmpty returns true for the three raw field texts, the screen closes at once.
			// Otherwise a confirm dialog is shown, whose confirm action goes to
			// CreateTeamDialogFinishListener.
			if (CommonUtils.strIsEmpty(teamNameEdit.getText().toString(), teamIntroEdit.getText().toString(), leaderIntroEdit.getText().toString()))
				finish();
			else {
				DialogUtils.showDialog(this, getString(R.string.tc_exit_hint), getString(R.string.commit),
						getString(R.string.team_cancel), new CreateTeamDialogFinishListener(this), null);
			}
			break;
		case R.id.iv_teamphoto:
			showPhotoPopup();
			break;
		case R.id.take_picture_btn:
			// imagePath must be set before the camera starts, so that the requestTakePhoto result
			// knows which file to crop. It matches the directory and name passed to takePhoto.
			imagePath = CachePaths.getImageCachePath(this) + "/create_team_logo.jpg";
			PhotoUtils.takePhoto(CachePaths.getImageCachePath(this), "/create_team_logo.jpg", requestTakePhoto, this);
			break;
		case R.id.select_picture_btn:
			PhotoUtils.takeAlbum(requestAlbum, this);
			break;
		default:
			break;
		}

	}

	private void showPhotoPopup() {

		// The popup's take and select buttons are wired to this activity's onClick, and its cancel
		// button gets CreateTeamDismissListener.
		popupWindow = CommonUtils.getPopPuPopupWindow(this, R.layout.select_image_pop, true, true);
		popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
		TextView takePictureBtn = (TextView) popupWindow.getContentView().findViewById(R.id.take_picture_btn);
		TextView selectPictureBtn = (TextView) popupWindow.getContentView().findViewById(R.id.select_picture_btn);
		Button menuCancelBtn = (Button) popupWindow.getContentView().findViewById(R.id.menu_cancel_btn);
		menuCancelBtn.setOnClickListener(new CreateTeamDismissListener(this));

		takePictureBtn.setOnClickListener(this);
		selectPictureBtn.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_team);
		// Injection must come before any @ViewInject field is used, including parentLayout two
		// lines below.
		ViewUtils.inject(this);
		observeChannelEvents();
		parentLayout.setBackgroundDrawable(new BitmapDrawable(AppConfig.cachedBitmap));
		// Clears the static reference once the background drawable has been built from it.
		AppConfig.cachedBitmap = null;

		readIntentExtras();
	}

	@Override
	protected void onDestroy() {
		unobserveChannelEvents();
		super.onDestroy();
	}

	@Override
	public void run(String eventName, Object[] params) {
		dismissLoadingDialoog();
		// params[0] is always the error code. params[1] is the result on 0 (a bean or a new team
		// id) or a message string otherwise.
		int errCode = (Integer) params[0];
		if (eventName.equals(Channeled.channeledQueryOldTeamById)) {
			// 读取老小队信息返回结果
			if (errCode == 0) {
				OldUnderWrittingBean oldUnderWrittingBean = (OldUnderWrittingBean) params[1];
				teamNameEdit.setText(oldUnderWrittingBean.getTeam_name());
				teamIntroEdit.setText(oldUnderWrittingBean.getTeam_intro());
				leaderIntroEdit.setText(oldUnderWrittingBean.getLeader_intro());
				// 设置头像
				BitmapManager.getTeamHeadBitmapUtils(context).display(teamPhoto, oldUnderWrittingBean.getTeam_logo(),
						new CreateTeamLogoCallback(this));
			} else {
				T((String) params[1]);
			}
		} else if (eventName.equals(Channeled.channeledCreateTeam)) {
			if (errCode == 0) {
				// This local int shadows the String teamId field. It is the id of the team just
				// created or updated, and it is used to open that team's detail screen.
				int teamId = (Integer) params[1];
				TeamDetailNavigator.getInstance().setOpt(1);
				TeamDetailNavigator.getInstance().startActivityTeamDetail(context, teamId, 1);
				finish();
			} else
				T((String) params[1]);
		}

	}

}
