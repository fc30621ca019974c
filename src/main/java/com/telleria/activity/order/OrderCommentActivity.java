/*
 * Order review screen: it loads the order picked by the intent's position extra from
 * StoreOrderManager, shows its image, name, formatted total and receiver, and lets the user choose
 * one of three review types and type a comment. OrderCommentCallback is registered for the
 * fetch-goods-info and comment-order events in onCreate and removed for both in onDestroy, so
 * those two lists must stay matched. The send button calls submitComment, which checks length and
 * rating before handing order, rating, type and text to StoreOrderManager.commentOrder.
 */
package com.telleria.activity.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.common.ErrorCodes;
import com.telleria.util.ValueUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 订单评价界面
 * 
 * 
 */
@ContentView(R.layout.activity_order_comment)
public class OrderCommentActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	/**
	 * Row 0 is nice, 1 center, 2 poor; column 0 is the icon for the selected state and column 1
	 * for the unselected one, as selectTab uses them.
	 */
	private static final int[][] DRAWABLES = {
			{ R.drawable.icon_hp01_on, R.drawable.icon_hp01 },
			{ R.drawable.icon_zp01_on, R.drawable.icon_zp01 },
			{ R.drawable.icon_cp01_on, R.drawable.icon_cp01 } };

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;

	@ViewInject(R.id.goods_img)
	private ImageView goodsImage;

	@ViewInject(R.id.goods_name)
	private TextView goodsName;

	// 标签
	@ViewInject(R.id.label_layout)
	LinearLayout labelLayout;

	@ViewInject(R.id.pay_price)
	private TextView payPrice;

	@ViewInject(R.id.receiver)
	private TextView receiver;

	@ViewInject(R.id.comment_nice_btn)
	private TextView niceButton;

	@ViewInject(R.id.comment_nice_tag)
	private ImageView niceTag;

	@ViewInject(R.id.comment_center_btn)
	private TextView centerButton;

	@ViewInject(R.id.comment_center_tag)
	private ImageView centerTag;

	@ViewInject(R.id.comment_poor_btn)
	private TextView poorButton;

	@ViewInject(R.id.comment_poor_tag)
	private ImageView poorTag;

	@ViewInject(R.id.word_count_tips)
	private TextView wordCountTips;

	@ViewInject(R.id.comment_edittext)
	private EditText commentEdit;

	@ViewInject(R.id.send_comment_btn)
	private TextView sendButton;

	/**
	 * commentButtons and tagImages are filled in nice, center, poor order in onCreate, so an index
	 * 0 to 2 means the same type here and in DRAWABLES; selectedType starts at 1, treating center
	 * as the initial choice.
	 */
	private TextView[] commentButtons;

	private ImageView[] tagImages;

	// 评论类型
	private int selectedType = 1;

	// 评分
	int ratingOffset = 0;
	/**
	 * rating is package-visible and -1 means no score yet; submitComment shows an error toast
	 * instead of sending while it is -1.
	 */
	int rating = -1;

	// 当前评论字数
	private int wordCount = 0;

	OrderBean order;

	/**
	 * Kept in a field so the very instance passed to addObserver can be passed to removeObserver
	 * in onDestroy.
	 */
	private IRunnableWithParams orderObserver = new OrderCommentCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化注解
		ViewUtils.inject(this);

		// 绑定事件监听者
		StoreOrderManager.newInstance().addObserver(
				"fetch_goods_info_state_changed", this,
				orderObserver);
		StoreOrderManager.newInstance().addObserver(
				"comment_order_state_changed", this,
				orderObserver);

		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText(getString(R.string.goods_comment));
		titleBar.setTitleTextColor(Color.BLACK);
		titleBar.setLeftOnClickListener(new OrderCommentCloseListener(this));
		titleBar.setRightTextColor(getResources().getColor(R.color.wallte_price));
		titleBar.setRightText(getString(R.string.publish));
		titleBar.setRightOnClickListener(new OrderCommentSubmitListener(this));

		// 初始化数据
		int position = getIntent().getIntExtra("position", -1);
		// 取得订单信息
		order = StoreOrderManager.newInstance().getTypedOrder(position);

		// 获取服务器获取商品详情
		StoreOrderManager.newInstance().fetchGoodsInfoByOrderNo(
				order.getOrderNo());

		// order was looked up with the position extra, which is -1 when the intent carries none;
		// every field below reads from it.
		bitmapUtils.display(goodsImage, order.getImageUrl());
		goodsName.setText(order.getGoodsName());
		payPrice.setText(ValueUtils.doubleTwo(String.valueOf(order
				.getTotalMoney())));
		receiver.setText(order.getReceiver());

		// The three type buttons and the send button all route to onClick, which switches on the
		// view id.
		niceButton.setOnClickListener(this);
		centerButton.setOnClickListener(this);
		poorButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentEdit.addTextChangedListener(this);

		commentButtons = new TextView[] { niceButton, centerButton, poorButton };
		tagImages = new ImageView[] { niceTag, centerTag, poorTag };
	}

	/**
	 * 提交评论
	 */
	final void submitComment() {
		// Checks run in order: fewer than 15 characters gives the too-short toast, then a rating
		// of -1 gives the toast for error code -3, and only when both pass is the comment sent;
		// for example, 14 characters stops at the first check whatever the rating.
		if (wordCount < 15) {
			Toast.makeText(this, R.string.comment_too_short_warning,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (rating == -1) {
			Toast.makeText(this,
					ErrorCodes.getErrorStringResource(-3),
					Toast.LENGTH_SHORT).show();
			return;
		}

		StoreOrderManager.newInstance().commentOrder(order, rating,
				selectedType, commentEdit.getText().toString());
	}

	/**
	 * 选择某一个标签
	 * 
	 * @param index
	 */
	private void selectTab(int index) {
		// Choosing the current type does nothing. Otherwise the old button loses its background,
		// icon state and tag, and the new one gets the highlight color, selected icon and visible
		// tag; selectedType is updated last because the earlier lines still use it to find the old
		// button. Example: from 1 to 0, center is cleared and nice is highlighted.
		if (selectedType != index) {
			commentButtons[selectedType].setBackgroundColor(Color.TRANSPARENT);
			commentButtons[selectedType].setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(DRAWABLES[selectedType][1]), null,
					null, null);
			commentButtons[index].setBackgroundColor(getResources().getColor(
					R.color.comment_selected_bg_color));
			tagImages[index].setVisibility(View.VISIBLE);
			tagImages[selectedType].setVisibility(View.GONE);
			commentButtons[index].setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(DRAWABLES[index][0]), null, null,
					null);
			selectedType = index;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 评论字数只做提示
		wordCount = commentEdit.getText().length();
		// The count is the full length of the text, spaces included; the /500 label only reports
		// it and nothing here stops longer input.
		wordCountTips.setText(wordCount + "/500");
	}


	@Override
	protected void onDestroy() {
		// Uses the same event names and callback instance as onCreate, and runs before
		// super.onDestroy.
		StoreOrderManager.newInstance().removeObserver(
				"fetch_goods_info_state_changed", this,
				orderObserver);
		StoreOrderManager.newInstance().removeObserver(
				"comment_order_state_changed", this,
				orderObserver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through with no action.
		switch (v.getId()) {
		case R.id.comment_nice_btn:
			selectTab(0);
			break;
		case R.id.comment_center_btn:
			selectTab(1);
			break;
		case R.id.comment_poor_btn:
			selectTab(2);
			break;
		case R.id.send_comment_btn:
			submitComment();
			break;
		}
	}

}
