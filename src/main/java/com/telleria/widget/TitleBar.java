/*
 * Title bar built in code as a horizontal row: a left image button, a middle area holding a search
 * field and a title text, and a right frame that shows either a text or an icon. The weights 1.5,
 * 7 and 1.5 give the middle 70% of the width. Setters switch which middle child and which right
 * child is visible.
 */
package com.telleria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

public class TitleBar extends LinearLayout {
	/**
	 * 默认大小
	 */
	private static float titleTextSize = 16;

	/**
	 * Static, so the shrinking done by setRightText carries over to later calls and to every other
	 * TitleBar in the process.
	 */
	private static float rightTextSize = 15;

	private Context context;
	private ImageView leftButton;
	private FrameLayout rightButton;
	private TextView rightTextView;
	private ImageView rightIcon;
	private LinearLayout searchContainer;
	private EditText searchEdit;
	private TextView titleView;
	private int padding;

	public TitleBar(Context context) {
		super(context);
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void initLeftButton() {
		leftButton = new ImageView(context);
		LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f);
		lp.gravity = Gravity.CENTER;
		leftButton.setPadding(padding, padding, padding, padding);
		leftButton.setLayoutParams(lp);
		addView(leftButton);
	}

	private void init(Context context) {
		this.context = context;
		setGravity(Gravity.CENTER_VERTICAL);
		// The three build steps read padding, so it has to be computed before they run.
		padding = ValueUtils.dp2px(context, 3f);
		initLeftButton();
		initSearchViews();
		initRightViews();
	}

	private void initSearchViews() {
		searchContainer = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 7f);
		// The vertical margins are twice the horizontal ones, 6dp against 3dp.
		lp.setMargins(padding, padding * 2, padding, padding * 2);
		lp.gravity = Gravity.CENTER;
		searchContainer.setLayoutParams(lp);
		addView(searchContainer);
		searchEdit = new EditText(context);
		// One params object is shared by the search field and the title, so both fill the
		// container.
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		llp.gravity = Gravity.CENTER;
		searchEdit.setLayoutParams(llp);
		searchEdit.setTextSize(12);
		searchEdit.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
		// The field stays hidden until showSearchEditShow; setTitleText later takes it out of the
		// layout with GONE.
		searchEdit.setVisibility(View.INVISIBLE);
		titleView = new TextView(context);
		titleView.setTextColor(getResources().getColor(R.color.white));
		titleView.setTextSize(titleTextSize);
		titleView.setSingleLine(true);
		titleView.setLayoutParams(llp);
		titleView.setGravity(Gravity.CENTER);
		searchContainer.addView(searchEdit);
		searchContainer.addView(titleView);
	}

	private void initRightViews() {
		rightButton = new FrameLayout(context);
		LayoutParams rp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f);
		rp.gravity = Gravity.CENTER;
		rightButton.setLayoutParams(rp);
		// The right frame stays hidden until setRightBtnIcon or setRightText makes it visible.
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setPadding(padding, padding, 0, padding);
		addView(rightButton);
		rightTextView = new TextView(context);
		FrameLayout.LayoutParams rtlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rtlp.gravity = Gravity.CENTER;
		rightTextView.setTextSize(rightTextSize);
		rightTextView.setSingleLine(true);
		rightTextView.setLayoutParams(rtlp);
		rightButton.addView(rightTextView);
		rightIcon = new ImageView(context);
		// The icon reuses the text's centred wrap-content params; once a setter runs, only one of
		// the two is visible.
		rightIcon.setLayoutParams(rtlp);
		rightButton.addView(rightIcon);
	}

	public ImageView getLeftBtn() {
		return leftButton;
	}

	public FrameLayout getRightBtn() {
		return rightButton;
	}

	public String getSearchContent() {
		// Concatenation turns the Editable into a String.
		return searchEdit.getText() + "";
	}

	public EditText getSearchEdit() {
		return searchEdit;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setLeftBtnIcon(int res) {
		leftButton.setImageResource(res);
	}

	public void setLeftBtnVisibility(int i) {
		leftButton.setVisibility(i);
	}

	public void setLeftOnClickListener(OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightBtnIcon(int res) {
		// Shows the icon and takes the text out of the layout, reversing setRightText.
		setRightBtnVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.VISIBLE);
		rightTextView.setVisibility(View.GONE);
		rightIcon.setImageResource(res);
	}

	public void setRightBtnVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void setRightOnClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	public void setRightText(String strText) {
		setRightBtnVisibility(View.VISIBLE);
		// Shrinks the text size one unit at a time until the measured text fits within two
		// elevenths of the screen width minus padding; on a 1080-pixel screen that limit is about
		// 196 pixels minus padding.
		float widthShow = rightTextView.getPaint().measureText(strText);
		float widthDisplay = (float) (ScreenUtils.getScreenWidth(context) / 11 * 2);
		while (widthShow > widthDisplay - padding) {
			rightTextSize -= 1;
			rightTextView.setTextSize(rightTextSize);
			float nvShow = rightTextView.getPaint().measureText(strText);
			widthShow = nvShow;

		}
		rightTextView.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		rightTextView.setText(strText);
	}

	public void setRightTextColor(int colorId) {
		rightTextView.setTextColor(colorId);
	}

	public void setSearchDrawable(Drawable drawableLeft, Drawable drawableRight) {
		if (drawableLeft != null) {
			drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
		}
		if (drawableRight != null) {
			drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
		}
		// Bounds are set to the intrinsic sizes first because setCompoundDrawables uses each
		// drawable's existing bounds; a null leaves that side empty.
		searchEdit.setCompoundDrawables(drawableLeft, null, drawableRight, null);
	}

	public void setSearchEdit(EditText searchEdit) {
		// Only the field reference changes; the view added in initSearchViews stays in the layout,
		// and later setters act on the new view.
		this.searchEdit = searchEdit;
	}

	public void setSearchHintText(String str) {
		searchEdit.setHint(str);
	}

	public void setSearchStyle(int background, int drawableLeft) {
		searchEdit.setBackgroundResource(background);
		searchEdit.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
	}

	public void setTitleText(CharSequence charSequence) {
		titleView.setText(charSequence);
		// Showing a title takes the search field out of the layout; showSearchEditShow reverses
		// this.
		searchEdit.setVisibility(View.GONE);
	}

	public void setTitleText(String str) {
		titleView.setText(str);
		searchEdit.setVisibility(View.GONE);
	}

	public void setTitleTextColor(int colorId) {
		titleView.setTextColor(colorId);
	}

	public void setTitleView(TextView titleView) {
		// As with setSearchEdit, the original title view stays in the container.
		this.titleView = titleView;
	}

	public void showSearchEditShow(boolean focusable) {
		searchEdit.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		// The flag decides whether a touch can give the field focus.
		searchEdit.setFocusableInTouchMode(focusable);

	}

}
