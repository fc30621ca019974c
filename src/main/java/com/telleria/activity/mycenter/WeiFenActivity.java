/*
 * Collects a name, a sex choice and an ID card number, validates them, stores them on the shared
 * WeiFenApplyInfo instance and then opens BankActivity. The "type" intent extra read in onCreate
 * decides whether the title area shows a back icon or a skip link, and it is passed on to
 * BankActivity as 2 or 1. The sex choice lives only in the two buttons' clickable flags: the
 * chosen button is made unclickable, so both being clickable means nothing is chosen yet. A
 * preference flag makes the guide image appear on the first visit only.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.MainActivity;
import com.telleria.common.ActivityManager;
import com.telleria.util.PrefsUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

/**
 * 微积分页面
 */
@ContentView(R.layout.activity_authentication)
public class WeiFenActivity extends BaseActivity implements View.OnClickListener {
	/** 标题栏控件 */
	@ViewInject(R.id.iv_back)
	private ImageView backImageView;
	@ViewInject(R.id.tv_jump)
	private TextView skipTextView;
	/** 内容区域控件 */
	@ViewInject(R.id.bt_boy)
	private Button maleButton;
	@ViewInject(R.id.bt_girl)
	private Button femaleButton;
	@ViewInject(R.id.bt_next)
	private Button nextButton;
	@ViewInject(R.id.et_name)
	private EditText nameEdit;
	@ViewInject(R.id.et_idcard)
	private EditText idCardEdit;
	@ViewInject(R.id.iv_delete)
	private ImageView deleteImageView;

	/** 进入微积分类型 0--点击注册进入，隐藏返回按钮，显示跳过按钮 1---点击微积分进入，隐藏跳过按钮，显示返回按钮 */
	private int entryType;
	/**
	 * The same object is reached through WeiFenApplyInfo.INSTANCE, so values set on it here stay
	 * there after this activity closes.
	 */
	private final WeiFenApplyInfo userInfo = WeiFenApplyInfo.INSTANCE;

	/**
	 * 初始化控件
	 */
	private void initView() {
		// A type other than 0 or 1 changes neither view, so both keep the visibility the layout
		// gives them.
		if (entryType == 0) {
			backImageView.setVisibility(View.INVISIBLE);
			skipTextView.setVisibility(View.VISIBLE);
		} else if (entryType == 1) {
			skipTextView.setVisibility(View.INVISIBLE);
			backImageView.setVisibility(View.VISIBLE);
		}

		// All six views share the one onClick below, which tells them apart by view id.
		nextButton.setOnClickListener(this);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		skipTextView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		deleteImageView.setOnClickListener(this);

		showGuideOnce();
	}

	/**
	 * 首次进入时显示提示图片
	 */
	private void showGuideOnce() {
		// The default true makes a missing key count as a first visit; the flag is written false
		// right after the hint, so the hint does not come back.
		boolean isFirst = (Boolean) PrefsUtils.get(context, "firstWeifen", true);
		if (isFirst) {
			ToastUtils.hint(context, R.drawable.weifen);
			PrefsUtils.put(context, "firstWeifen", false);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_jump:
			// 跳转到MainActivity
			intent = new Intent(WeiFenActivity.this, MainActivity.class);
			startActivity(intent);
			// Skipping moves straight to MainActivity and closes this screen through
			// ActivityManager instead of returning to the previous one.
			ActivityManager.newInstance().closeActivity(WeiFenActivity.this);
			break;
		case R.id.iv_delete:
			// 删除填写的名字
			nameEdit.setText("");
			break;
		// Picking one sex makes its button unclickable and the other clickable again, so after any
		// pick exactly one of the two is unclickable; the bt_boy case mirrors this.
		case R.id.bt_girl:
			// boy
			maleButton.setBackgroundResource(R.drawable.boy_nomal);
			maleButton.setClickable(true);
			// girl
			femaleButton.setBackgroundResource(R.drawable.girl_over);
			femaleButton.setClickable(false);
			break;
		case R.id.bt_boy:
			// boy
			maleButton.setBackgroundResource(R.drawable.boy_over);
			maleButton.setClickable(false);
			// girl
			femaleButton.setBackgroundResource(R.drawable.girl_nomal);
			femaleButton.setClickable(true);
			break;
		case R.id.bt_next:
			String name = nameEdit.getText().toString();
			String idCard = idCardEdit.getText().toString();
			// Checks run in a fixed order: name, sex, empty ID, ID format. Only the first failing
			// check shows a toast, and nothing is stored until all of them pass.
			if (TextUtils.isEmpty(name)) {
				ToastUtils.showShort(WeiFenActivity.this, "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
			} else if (maleButton.isClickable() && femaleButton.isClickable()) {// 未选择性别
				ToastUtils.showShort(WeiFenActivity.this, "\u8bf7\u9009\u62e9\u6027\u522b");
			} else if (TextUtils.isEmpty(idCard)) {
				ToastUtils.showShort(WeiFenActivity.this, "\u8eab\u4efd\u8bc1\u4e0d\u80fd\u4e3a\u7a7a\u4e0d\u80fd\u4e3a\u7a7a");
			} else if (!StringUtils.isIDCard(idCard)) {
				ToastUtils.showShort(WeiFenActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u8eab\u4efd\u8bc1\u53f7");
			} else {
				// Male still clickable means the female button was pressed, giving sex "2"; female
				// clickable means male, giving "1".
				if (maleButton.isClickable()) {// 选择了女
					userInfo.setSex("2");
				} else if (femaleButton.isClickable()) {// 选择了男
					userInfo.setSex("1");
				}
				userInfo.setTrue_name(name);
				userInfo.setIdcard(idCard);
				intent = new Intent(WeiFenActivity.this, BankActivity.class);

				// For example, opened from registration with type 0, the bank screen gets type 2;
				// opened with 1 or without the extra, it gets type 1.
				if (entryType == 0) {// 注册
					intent.putExtra("type", 2);
				} else {// 微积分
					intent.putExtra("type", 1);
				}
				startActivity(intent);
				ActivityManager.newInstance().closeActivity(WeiFenActivity.this);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject applies the @ContentView layout and fills the @ViewInject fields, so it has to
		// run before initView touches any view.
		ViewUtils.inject(this);
		// 获取进入微积分方式
		entryType = getIntent().getIntExtra("type", 1);
		// entryType must be set before initView, which uses it to pick the back icon or the skip
		// link; a missing extra defaults to 1, which shows the back icon.
		initView();
	}

}
