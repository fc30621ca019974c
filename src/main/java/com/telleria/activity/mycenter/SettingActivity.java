/*
 * Runs the settings screen. Logout clears the saved account and password, closes every tracked
 * activity and opens login. Other rows open the about screen or place a phone call. The version
 * check either shows a local "already latest" dialog or starts CheckVersionService. The result of
 * the service's check comes back through UpdateManager's "hand_check_version_finished" event into
 * run. The observer is added in onCreate and removed in onDestroy, and the checking flag decides
 * whether an event is acted on.
 */
package com.telleria.activity.mycenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.CheckVersionService;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.ActivityManager;
import com.telleria.common.AppConfig;
import com.telleria.common.UpdateManager;
import com.telleria.util.PrefsUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 设置
 */
@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener, IRunnableWithParams {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;
	@ViewInject(R.id.rl_logout)
	private RelativeLayout logoutLayout;
	@ViewInject(R.id.rl_introduce)
	private RelativeLayout introduceLayout;
	@ViewInject(R.id.rl_phone)
	private RelativeLayout phoneLayout;
	@ViewInject(R.id.text_check_varsion)
	private TextView checkVersionText;

	private void initView() {
		titleBar.setTitleText("设置");
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setLeftOnClickListener(new SettingBackListener(
				this));
		logoutLayout.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		checkVersionText.setOnClickListener(this);
	}

	private void checkVersion() {
		// When AppConfig.hasNewVersion is false, no service is started and the dialog shows the
		// installed versionName.
		if (!AppConfig.hasNewVersion) {
			String versionName = "";
			try {

				versionName = this.getApplicationContext().getPackageManager()
						.getPackageInfo(
								this.getApplicationContext().getPackageName(),
								0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("当前已是最新版本  " + versionName);
			builder.setPositiveButton("确认", new VersionConfirmListener(this));
			builder.show();
		} else {
			DialogUtils.createLoadingDialog(activity).show();
			// The flag is set before the service starts, so its answer is not ignored by run.
			checking = true;
			// Any running CheckVersionService is stopped before it is started again.
			removeService();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), CheckVersionService.class);
			startService(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_check_varsion:
			checkVersion();
			break;
		case R.id.rl_logout:
			// Both saved credentials are overwritten with empty strings.
			PrefsUtils.put(this, "account", "");
			PrefsUtils.put(this, "password", "");
			// Closes every tracked activity before login is started, so login becomes the screen
			// left open.
			ActivityManager.newInstance().closeAllActivity();
			startActivity(new Intent(SettingActivity.this, LogInActivity.class));
			break;
		case R.id.rl_introduce:
			startActivity(new Intent(SettingActivity.this, AboutActivity.class));
			break;
		case R.id.rl_phone:
			// ACTION_CALL places the call directly, which Android allows only with the CALL_PHONE
			// permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ "12345678"));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initView();
		// The service's check answers through UpdateManager's manual-check event.
		UpdateManager.newInstance().addObserver("hand_check_version_finished", this, this);
	}

	@Override
	protected void onDestroy() {
		UpdateManager.newInstance().removeObserver("hand_check_version_finished", this, this);
		super.onDestroy();
	}

	/** True while the loading dialog waits for the service's answer; the service's later polls stay silent. */
	private boolean checking;

	@Override
	public void run(String event, Object[] params) {
		// The cast runs before the flag check, so params[0] must be a Bundle even for events that
		// are ignored.
		Bundle data = (Bundle) params[0];
		if (!checking) {
			return;
		}
		// Cleared before handling, so only the first event after a manual check is acted on.
		checking = false;
		DialogUtils.closeLoadingDialog();
		// A nonzero "code" means the check failed. A "has_update" of 0 calls checkVersion again,
		// which shows the latest-version dialog if AppConfig.hasNewVersion is now false and
		// otherwise starts another check.
		if (data.getInt("code") != 0) {
			Toast.makeText(this, R.string.check_version_failed, Toast.LENGTH_SHORT).show();
		} else if (data.getInt("has_update") == 0) {
			checkVersion();
		} else {
			// The "later" button has a null listener, so tapping it only dismisses the dialog.
			// "Update now" passes the "url" value to VersionUpdateListener.
			new AlertDialog.Builder(this).setTitle(R.string.check_not_force_update)
					.setMessage(String.format(getString(R.string.version_update), data.getString("varsion_state")))
					.setPositiveButton(R.string.update_now, new VersionUpdateListener(this, data.getString("url")))
					.setNegativeButton(R.string.update_later, null).show();
		}
	}

	public void removeService() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), CheckVersionService.class);
		stopService(intent);
	}
}
