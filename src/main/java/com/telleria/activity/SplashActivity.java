/*
 * Splash screen that checks for an app update, then signs the user in before handing off to
 * MainActivity. onCreate registers SplashEventListener for login and update events, starts the dot
 * animation on the shared static handler and schedules the version check one second later. When
 * the check ends, SplashEventListener either shows the update dialog or calls autoLogin. autoLogin
 * tries the saved credentials, then a saved third-party account, and otherwise opens the main
 * screen after two seconds.
 */
package com.telleria.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.TrilaterAccount;
import com.telleria.bean.User;
import com.telleria.common.UpdateManager;
import com.telleria.util.PrefsUtils;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {
	@ViewInject(R.id.check_version_state)
	TextView versionStateText;

	/**
	 * These fields are filled by SplashEventListener from the check_version_finished data and are
	 * read by the dialog and its click listeners.
	 */
	String versionState;
	/**
	 * 0 means the update is optional; any other value makes it forced, and the later button then
	 * exits the app.
	 */
	int forceUpdate = 0;
	String updateUrl;
	String apkPath;

	private String account;
	private String password;
	private IRunnableWithParams eventListener = new SplashEventListener(this);
	int dotIndex = 0;
	final static String[] dots = new String[]{".", "..", "..."};
	static Handler handler = new Handler();
	final Runnable checkVersionDotsRunnable = new CheckVersionDotsRunnable(this);

	final void showUpdateDialog() {
		final int textId;

		if (forceUpdate == 0) {
			textId = R.string.check_not_force_update;
		} else {
			textId = R.string.check_force_update;
		}

		// The dialog cannot be cancelled, so the user has to choose one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(textId).setCancelable(false).setMessage(String.format(getString(R.string.version_update), versionState)).setNegativeButton(R.string.update_later, new UpdateLaterClickListener(this))
		        .setPositiveButton(R.string.update_now, new UpdateDownloadClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	final void autoLogin() {
		// The empty-string defaults make a missing preference count as no saved login.
		account = (String) PrefsUtils.get(this, "account", "");
		password = (String) PrefsUtils.get(this, "password", "");

		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			User.newItence().login(account, password);
		} else {
			String account3rd = (String) PrefsUtils.get(this, "account3rd", "");
			String accountType = (String) PrefsUtils.get(this, "login_type", "");

			if (!TextUtils.isEmpty(account3rd) && !TextUtils.isEmpty(accountType)) {
				// Only the third-party id and the login type are stored, so the other two fields
				// are passed as empty strings.
				User.newItence().loginTrilater(new TrilaterAccount(account3rd, accountType, "", ""));
			} else {
				// With nothing saved, no login event will arrive, so the main screen is opened on
				// a timer instead.
				goToMainDelayed();
			}
		}
	}

	private void goToMainDelayed() {
		Handler handler = new Handler();

		handler.postDelayed(new StartMainRunnable(this), 2000);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		User.newItence().addObserver("login_state_changed", this, eventListener);
		UpdateManager.newInstance().addObserver("check_version_finished", this, eventListener);
		UpdateManager.newInstance().addObserver("download_process", this, eventListener);

		handler.post(checkVersionDotsRunnable);

		/* 延迟启动检查更新 */
		handler.postDelayed(new CheckVersionRunnable(this), 1000);
	}

	@Override
	protected void onDestroy() {
		// Each observer added in onCreate is removed here, so the singletons stop calling into
		// this activity once it is destroyed.
		UpdateManager.newInstance().removeObserver("check_version_finished", this, eventListener);
		User.newItence().removeObserver("login_state_changed", this, eventListener);
		UpdateManager.newInstance().removeObserver("download_process", this, eventListener);
		super.onDestroy();
	}
}
