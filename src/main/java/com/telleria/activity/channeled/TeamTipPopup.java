/*
 * Full-width tip popup showing the given text, with an OK button that dismisses it. Outside
 * touches are off, so it closes through that button or a dismiss call in code. showAsPop anchors
 * it below a view and showAtPop places it at a gravity and offset in the parent's window.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xinyi.wjy.R;

/**
 * 吧页面小提示窗口
 */
public class TeamTipPopup extends PopupWindow {

	private final Context context;
	public TeamTipPopup(Context context, String text) {
		super(context);
		this.context = context;
		initView(text);
	}
	private void initView(String text) {
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.team_pop_tip_layout, null);
		((TextView) view.findViewById(R.id.tvPopText)).setText(text);
		((TextView) view.findViewById(R.id.tv_ok)).setOnClickListener(new PopupDismissListener(this));
		setContentView(view);
	}
	/**
	 * 提供弹出方式
	 * @param parent
	 * @param gravity
	 * @param x
	 * @param y
	 */
	public void showAsPop(View parent, int gravity, int x, int y) {
		// The showAsDropDown overload taking gravity exists from API 19; older versions ignore
		// gravity and use the default alignment.
		if (Build.VERSION.SDK_INT >= 19) {
			showAsDropDown(parent, x, y, gravity);
		} else {
			showAsDropDown(parent, x, y);
		}
	}
	
	/**
	 * 提供弹出方式
	 * @param parent
	 * @param gravity
	 * @param x
	 * @param y
	 */
	public void showAtPop(View parent, int gravity, int x, int y) {
		// Positions within the window that holds parent, not relative to the view as showAsPop
		// does.
		showAtLocation(parent, gravity, x, y);
	}
	
}
