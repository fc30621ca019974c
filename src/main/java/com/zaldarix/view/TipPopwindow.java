/*
 * Shows a two-item popup anchored below a given view and reports which item was tapped. The
 * constructor builds and configures the PopupWindow once. show() displays it if it is not already
 * showing. A tap on either item calls the listener with 1 or 2, then dismisses the popup.
 */
package com.zaldarix.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.utils.ResourceIDFinder;

public class TipPopwindow implements View.OnClickListener {
	private View view;
	private TextView textView1,textView2;
	private View locationView;
	PopupWindow popupWindow;
	private onPopwindowClickListener clickListener;

	public TipPopwindow(Context context, View locationView, onPopwindowClickListener clickListener) {
		this.locationView = locationView;
		this.clickListener = clickListener;
		ResourceIDFinder.init(context);
		popupWindow = new PopupWindow();

		ResourceIDFinder.init(context);
		// Inflated without a parent because it becomes the popup's content view.
		view = LayoutInflater.from(context).inflate(ResourceIDFinder.getResLayoutID("chat_popwindow"), null, false);
		textView1 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("textview1"));
		textView2 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("textview2"));
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
		//设置宽高
		popupWindow.setWidth(400);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置该属性点击外边会消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		//设置焦点
		popupWindow.setFocusable(true);
		//设置是否截断事件
		popupWindow.setTouchable(true);
		//设置popupwindow的dismiss监听器
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow.dismiss();
			}
		});
		//设置动画style
		popupWindow.setAnimationStyle(ResourceIDFinder.getResStyleID("mypopwindow_anim_style"));
		popupWindow.setContentView(view);
	}


	public void dismiss(){
		if(popupWindow!=null && popupWindow.isShowing()){
			popupWindow.dismiss();
			
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity with the two stored items; any other view reports nothing
		// but still dismisses.
		if(v == textView1) {
			if (clickListener != null) {
				clickListener.clickIndex(1);
			}
		}else if (v == textView2) {
			if (clickListener != null) {
				clickListener.clickIndex(2);
			}
		}
		dismiss();
	}

	public void show(){
		if(!popupWindow.isShowing()){
			// The x offset puts the popup's right edge 5px inside the anchor's right edge: a 400px
			// popup on a 100px anchor gives -(400-100+5) = -305, so its right edge sits at 95px.
			// It opens 5px below the anchor.
			popupWindow.showAsDropDown(locationView,-(popupWindow.getWidth()-locationView.getWidth()+5), 5);
		}
	}

	public interface onPopwindowClickListener {
		/**
		 * @param index 第一个项目是index == 1
		 */
		void clickIndex(int index);
	}
	
}
