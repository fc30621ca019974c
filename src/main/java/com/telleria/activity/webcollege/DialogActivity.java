/*
 * Shows a menu over the college page and reports the chosen entry back to its caller. Navigation
 * entries, refresh and a tap on the background finish with result code -5 and an int "url" extra
 * that WebCollegeActivity.onActivityResult maps to a page or action. A result for request code 10
 * is passed back as code 7, and copy puts the caller's URL on the clipboard and finishes without a
 * result.
 */
package com.telleria.activity.webcollege;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseShareActivity;
import com.xinyi.wjy.R;

@ContentView(R.layout.activity_dialog)
public class DialogActivity extends BaseShareActivity implements
										View.OnClickListener {

	@ViewInject(R.id.root)
	private RelativeLayout rootLayout;

	@ViewInject(R.id.llayout_we_home)
	private LinearLayout weHomeLayout;
	@ViewInject(R.id.llayout_we_live)
	private LinearLayout weLiveLayout;
	@ViewInject(R.id.llayout_we_mylesson)
	private LinearLayout weMyLessonLayout;
	@ViewInject(R.id.llayout_we_allclass)
	private LinearLayout weAllClassLayout;
	@ViewInject(R.id.llayout_we_star)
	private LinearLayout weStarLayout;
	@ViewInject(R.id.llayout_we_news)
	private LinearLayout weNewsLayout;
	@ViewInject(R.id.llayout_share)
	private LinearLayout shareLayout;
	@ViewInject(R.id.llayout_refresh)
	private LinearLayout refreshLayout;
	@ViewInject(R.id.llayout_copy)
	private LinearLayout copyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before bindClickListeners, since the layout fields stay null until
		// ViewUtils fills them.
		ViewUtils.inject(this);
		bindClickListeners();
	}

	private void bindClickListeners() {
		weHomeLayout.setOnClickListener(this);
		weAllClassLayout.setOnClickListener(this);
		weLiveLayout.setOnClickListener(this);
		weMyLessonLayout.setOnClickListener(this);
		weNewsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		weStarLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		copyLayout.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Codes sent back: home 1, my lessons 2, live 3, all classes 4, star 5, news 6, refresh 8,
		// background -1.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.root:
			intent.putExtra("url", -1);
			setResult(-5, intent);
			finish();
			break;
			case R.id.llayout_share:
				// Sets no result and does not finish here; finishing happens once request code 10
				// returns in onActivityResult.
				share(false);
				break;
			case R.id.llayout_we_home:
				intent.putExtra("url", 1);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_we_live:
				intent.putExtra("url", 3);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_we_mylesson:
				intent.putExtra("url", 2);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_we_allclass:
				intent.putExtra("url", 4);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_we_star:
				intent.putExtra("url", 5);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_we_news:
				intent.putExtra("url", 6);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_refresh:
				intent.putExtra("url", 8);
				setResult(-5, intent);
				finish();
				break;
			case R.id.llayout_copy:
				// copyUrl finishes without setResult, so the caller gets RESULT_CANCELED with null
				// data and leaves its page alone.
				copyUrl();
				break;
		default:
			break;
		}
	}

	/**
	 * 将URL复制到剪贴板
	 */
	private void copyUrl() {
		// The copied text is the "url" extra given at launch, which MenuClickListener fills with
		// the current page URL.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		clipboard.setPrimaryClip(ClipData.newPlainText("text",
				getIntent().getStringExtra("url")));
		T("链接已复制到粘贴板");
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 10) {
			Intent intent = new Intent();
			intent.putExtra("url", 7);
			// The incoming result code is forwarded unchanged, with url 7 telling
			// WebCollegeActivity to run its share step.
			setResult(resultCode, intent);
			finish();
		}
	}
}
