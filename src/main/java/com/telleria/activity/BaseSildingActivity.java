/*
 * Puts every subclass screen inside a left sliding menu. onCreate sets the main layout and the
 * menu layout and registers the activity with ActivityManager. It builds a BitmapUtils instance
 * before setting up the menu, because the menu setup already uses it to load the avatar.
 * Subclasses add their own screen through addContentView, which needs the contentLayout found
 * during menu setup, so it works only after super.onCreate has returned. onResume reloads the name
 * and avatar from the user field each time the screen comes back.
 */
package com.telleria.activity;

import com.telleria.common.CachePaths;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lidroid.xutils.BitmapUtils;
import com.telleria.bean.User;
import com.telleria.common.ActivityManager;
import com.telleria.common.AppConfig;
import com.telleria.widget.CircleImageView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: BaseSildingActivity
 * </p>
 * <p>
 * Description: 带左滑菜单的activity基类，可以像一般的Activity继承即可
 * </p>
 */
public class BaseSildingActivity extends SlidingFragmentActivity {

	public SlidingMenu slidingMenu;
	public BitmapUtils bitmapUtils;
	protected LinearLayout contentLayout;
	protected LayoutInflater layoutInflater;
	private CircleImageView headImage;
	private TextView nameText;
	public BaseSildingActivity activity;
	/**
	 * Menu labels, paired by index with menuIcons; the menu loop runs to this array's length, so
	 * menuIcons must have at least as many entries.
	 */
	private String[] menuTitles = { "首页", "we创学院", "优品服务区", "渠道服务", "个性服务",
			"仓库", "消息" };
	public User user = User.newItence();
	private int[] menuIcons = { R.drawable.home, R.drawable.school,
			R.drawable.shop, R.drawable.channel, R.drawable.selfhood,
			R.drawable.warehouse, R.drawable.message };

	/**
	 * Reads the activity field, so onCreate must assign it before calling this; both the loading
	 * and the failure placeholder are the default head image, and RGB_565 drops alpha to use two
	 * bytes per pixel instead of four.
	 */
	private void initBitmapUtils() {
		bitmapUtils = new BitmapUtils(activity,
				AppConfig.getImageCachePath(activity));
		bitmapUtils.configDefaultLoadingImage(R.drawable.head_image_defult);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.head_image_defult);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	/**
	 * 初始化滑动菜单
	 */
	private void initSlidingMenu() {
		// 初始化左布局
		slidingMenu = getSlidingMenu();
		// 滑动菜单模式，左右滑动或者某一方
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 渐入渐出效果的值
		slidingMenu.setFadeDegree(0.35f);
		// 设置滑动菜单的手势范围，TOUCHMODE_FULLSCREEN(全屏滑动)；TOUCHMODE_MARGIN(边缘滑动)；
		// TOUCHMODE_NONE(自定义)
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 设置滑动menu阴影的宽度
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置菜单滑动时阴影资源图
		slidingMenu.setShadowDrawable(R.drawable.silding_shadow);
		// 设置滑动菜单视图的宽度(主页面左边缘遗留部分)
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置滑动的左菜单布局
		headImage = (CircleImageView) slidingMenu.findViewById(R.id.iv_head);
		// These lookups find views only because onCreate calls setBehindContentView before this
		// method; they go through slidingMenu since the menu layout sits behind the content.
		nameText = (TextView) slidingMenu.findViewById(R.id.tv_name);
		bitmapUtils.display(headImage, CachePaths.imageUrl + user.getHeadimg());
		ImageView signImage = (ImageView) slidingMenu.findViewById(R.id.iv_sign);
		signImage.setOnClickListener(new SignClickListener(this));
		headImage.setOnClickListener(new HeadClickListener(this));
		TextView userTextView = (TextView) slidingMenu.findViewById(R.id.bt_user);
		TextView orderTextView = (TextView) slidingMenu.findViewById(R.id.order_manneger);
		orderTextView.setOnClickListener(new OrderClickListener(this));
		userTextView.setOnClickListener(new UserClickListener(this));
		ListView lv_menu = (ListView) slidingMenu.findViewById(R.id.lv_menu);
		List<Map<String, Object>> menulist = new ArrayList<Map<String, Object>>();
		// Each row map feeds SimpleAdapter, which binds the text key to tv_menu and the icon key
		// to iv_icon.
		for (int i = 0; i < menuTitles.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("text", menuTitles[i]);
			item.put("icon", menuIcons[i]);
			menulist.add(item);
		}
		SimpleAdapter menuAdapter = new SimpleAdapter(this, menulist,
				R.layout.view_menu_item, new String[] { "text", "icon" },
				new int[] { R.id.tv_menu, R.id.iv_icon });
		lv_menu.setAdapter(menuAdapter);
		lv_menu.setOnItemClickListener(new MenuItemClickListener(this));
		// content_layout belongs to silding_layout, set as the main content, so addContentView
		// depends on this assignment.
		contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
	}
	
	/**
	 * 子类添加内容视图
	 * @param view 
	 */
	public void addContentView(View view){
		contentLayout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which the next line keeps.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.silding_layout);
		setBehindContentView(R.layout.layout_menu);
		activity = this;
		layoutInflater=LayoutInflater.from(activity);
		// 把当前的Activity添加到管理类中
		ActivityManager.newInstance().addActivity(this);
		// 初始化bitmapUtils
		initBitmapUtils();
		// 初始化滑动菜单
		initSlidingMenu();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press notifies ActivityManager first and then still lets the default key handling
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityManager.newInstance().closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	Handler handler = new SlidingHandler(this);
	
	@Override
	protected void onPause() {
		super.onPause();
		// One second after each pause, a PauseCheckRunnable is posted on this activity's handler.
		handler.postDelayed(new PauseCheckRunnable(this), 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		nameText.setText(user.getNick_name());
		bitmapUtils.display(headImage, CachePaths.imageUrl + user.getHeadimg());
	}

	public void slidingToggle() {
		slidingMenu.toggle();
	}

	/**
	 * 跳转至下一页面
	 * 
	 * @param cls
	 */
	public void startActivity(Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		startActivity(intent);
	}

	/**
	 * 转换圆角
	 * 
	 * @param bitmap
	 * @return
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Side of the square the circle fits in, taken from the shorter edge: a 200x100 bitmap
		// gives 100.
		int length = width > height ? height : width;
		Bitmap newBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		// Paint
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0, 0, length, length);
		// A corner radius of half the side turns the rounded rectangle into a circle, for example
		// 50 for a side of 100; integer division drops the half for odd sides.
		canvas.drawRoundRect(rectF, length / 2, length / 2, paint);
		// SRC_IN keeps the next draw only where the circle was painted, so the rest of the
		// ARGB_8888 bitmap stays transparent; the whole source is scaled into the length by length
		// square, so a 200x100 input comes back 200x100 with a 100-wide circle at its top-left.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, rectF, paint);
		return newBitmap;
	}
}
