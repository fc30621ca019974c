/*
 * Settings screen showing the app version and image cache size, with entries for passwords, about,
 * terms, clearing the cache, logging out and checking for updates. It listens to UpdateManager for
 * the version check and download progress events through its own run method, and to WalletHome
 * through settingVerifyListener. All three observers are added in onCreate and removed in
 * onDestroy. A version check result stores downloadUrl, versionState and apkFilePath before
 * showing the update dialog. Download progress events act on progressDialog only while it is
 * non-null.
 */
package com.telleria.activity.mycenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.WebViewActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.cache.CacheManager;
import com.telleria.common.AppConstants;
import com.telleria.common.AppEvents;
import com.telleria.common.CachePaths;
import com.telleria.common.UpdateManager;
import com.telleria.util.DataCleaner;
import com.telleria.util.FileUtils;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.io.File;

public class SettingNewActivity extends BaseActivity implements IRunnableWithParams {

	@ViewInject(R.id.titleBar)
	private TitleBar settingTitleBar;

	@ViewInject(R.id.tv_version)
	private TextView versionText;

	@ViewInject(R.id.btn_exit)
	private Button exitButton;

	@ViewInject(R.id.line1)
	private View line1;

	@ViewInject(R.id.line2)
	private View line2;

	@ViewInject(R.id.tv_cache)
	private TextView cacheSizeText;
	
	String downloadUrl;

	private String versionState;
	
	String apkFilePath;
	
	/**
	 * No method in this class assigns a dialog here. While it is non-null, tapping rl1 shows it
	 * again instead of starting a new check, and download state 0 sets it back to null.
	 */
	ProgressDialog progressDialog = null;


	/**
	 * A single instance is kept so that onDestroy removes the same listener that was registered.
	 */
	private IRunnableWithParams settingVerifyListener = new SettingVerifyCallback(this);

	private void registerObservers() {
		WalletHome.newInstance().addObserver("setting_verify_pass_event", this, settingVerifyListener);
		// Passing this as the listener sends both update events to run below.
		UpdateManager.newInstance().addObserver("hand_check_version_finished", this, this);
		UpdateManager.newInstance().addObserver("download_process", this, this);
	}

	private void showUpdateDialog(boolean isForce) {
		String title;
		if (isForce) {
			title = getString(R.string.check_force_update);
		} else {
			title = getString(R.string.check_not_force_update);
		}
		// versionState is filled into the message, so run must set it before calling this, which
		// it does.
		new AlertDialog.Builder(this).setMessage(String.format(getString(R.string.version_update), versionState)).setTitle(title).setPositiveButton(R.string.update_now, new SettingUpdateDialogListener(this)).setNegativeButton(R.string.update_later, new SettingQuitDialogListener(this, isForce)).show();
	}

	private void initViews() throws PackageManager.NameNotFoundException {
		settingTitleBar.setLeftBtnIcon(R.drawable.icon_return);
		settingTitleBar.setTitleText(getResources().getString(R.string.setting_name));
		settingTitleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		settingTitleBar.setLeftOnClickListener(new SettingNewCloseListener(this));
		// A logged-out user sees no exit button and none of its two divider lines.
		if (!User.isLogin()) {
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			exitButton.setVisibility(View.GONE);
		}
		// 版本号
		PackageManager manager = this.getPackageManager();
		// If the package lookup throws, onCreate only prints the error, and the version and cache
		// labels stay unset.
		PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		String version = info.versionName;

		versionText.setText("示例应用V" + version);
		cacheSizeText.setText(getCacheSize());

	}

	/**
	 * 获得缓存的大小
	 */
	private String getCacheSize() {
		String cache =  CachePaths.getImageCachePath(this);
		File cacheFile = new File(cache);
		long len = FileUtils.getFolderSize(cacheFile);
		// The image cache folder's total length in bytes is converted into a readable size string.
		return FileUtils.getFormatSize(len);
	}

	private void showNoUpdateDialog() {
		new AlertDialog.Builder(this).setMessage(R.string.noUpdateVersion).setTitle(R.string.check_version).setPositiveButton(R.string.ok_text, new SettingNewDialogIgnoreListener(this)).show();
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl1: // 检测版本号
			if(progressDialog==null){
				UpdateManager.newInstance().checkVersion();
			} else {
				progressDialog.show();
			}
			break;
		case R.id.rl3: // 修改登陆密码
			if (User.isLogin()) {
				startActivity(new Intent(this, ResetLoginPassActivity.class));
			} else {
				startActivity(new Intent(this, LoginTrinityActivity.class));
			}
			break;
		case R.id.rl4: // 修改支付密码
			if (User.isLogin()) {
				// 验证是否存在支付密码
				WalletHome.newInstance().settingVerifyIsHavePayPass();
			} else {
				startActivity(new Intent(this, LoginTrinityActivity.class));
			}
			break;
		case R.id.rl5: // 关于我们
			intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", AppConstants.apiUrl + "/act/aboutUs/index.html");
			startActivity(intent);
			break;
		case R.id.rl6: // 使用条款
			startActivity(new Intent(this, SettingProtocolActivity.class));
			break;
		case R.id.rl7: // 清空缓存
			// The size is read again after cleaning so the label shows what remains.
			DataCleaner.cleanApplicationData(context, CachePaths.getImageCachePath(this));
			T(getResources().getString(R.string.setting_clear_cache_succcess));
			cacheSizeText.setText(getCacheSize());
			break;
		case R.id.btn_exit:// 退出
			// The saved account, password, third-party account and login type are overwritten with
			// empty strings before the cache is cleared and the user logged out.
			PrefsUtils.put(this, "account", "");
			PrefsUtils.put(this, "password", "");
			PrefsUtils.put(this, "account3rd","");
			PrefsUtils.put(this, "login_type","");
			CacheManager.getInstance().deleteAll();
			User.newItence().logout();
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_new);
		ViewUtils.inject(this);
		registerObservers();

		try {
			initViews();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		UpdateManager.newInstance().removeObserver("hand_check_version_finished", this, this);
		UpdateManager.newInstance().removeObserver("download_process", this, this);
		WalletHome.newInstance().removeObserver("setting_verify_pass_event", this, settingVerifyListener);
		super.onDestroy();
	}

	@Override
	public void run(String event, Object[] obj) {
		// Both handled events must carry a Bundle as their first argument.
		Bundle data = (Bundle) obj[0];
		if (event.equals("hand_check_version_finished")) {
			// has_update equal to 0 shows the no-update dialog. Any other value shows the update
			// dialog, which is forced only when "force" is exactly 1.
			if (data.getInt("has_update") == 0) {
				showNoUpdateDialog();
			} else {
				int forceUpdate = data.getInt("force");
				// 获得URL
				downloadUrl = data.getString("url");
				versionState = data.getString("varsion_state");

				// The local APK path combines the download cache folder with the download URL.
				// State 0 later installs from this path.
				apkFilePath = ScreenUtils.getFilePath(CachePaths.getDownloadApkCachePath(this), downloadUrl);

				if (forceUpdate == 1) {
					showUpdateDialog(true);
				} else {
					showUpdateDialog(false);
				}

			}
		} else if (event.equals("download_process")) {
			switch (data.getInt("state")) {
			// State 0 ends the download: the dialog is dismissed and cleared, which lets the next
			// rl1 tap check again. The APK is then installed and the app quits. Every state
			// skips a missing dialog.
			case 0:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = null;
				UpdateManager.newInstance().installApk(apkFilePath);
				AppEvents.instance().quitApplication();
				break;
			case 1:
				if (progressDialog != null) {
					// The float percentage is formatted into the update_progress string.
					float percentage = data.getFloat("percentage");
					progressDialog.setMessage(String.format(getString(R.string.update_progress), percentage));
				}
				break;
			// State 2 writes a failure message into the dialog and shows it again. State values
			// other than 0, 1 and 2 are ignored.
			case 2:
				if (progressDialog != null) {
					progressDialog.setMessage(getString(R.string.download_failed));
					progressDialog.show();
				}
				break;
			}

		}
	}
}
