/*
 * Shows one order's goods and lets the user rate them and write a review, then posts the review.
 * initViews reads the OrderBean from the intent and requests that order's detail; the detail
 * callback stores the result in orderDetail and fills the time, price, name and image views. The
 * radio group writes a score into commentBean as the user picks one, and the title bar's right
 * button calls submitComment, which adds the review text and the ids from orderDetail and sends
 * the bean. Submitting is refused until the detail has loaded and a rating has been chosen.
 */
package com.telleria.activity.order;

import com.telleria.common.CachePaths;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.callback.DataCallback;
import com.telleria.bean.OrderBean;
import com.telleria.bean.OrderCommentBean;
import com.telleria.bean.OrderDetail;
import com.telleria.api.StoreApi;
import com.telleria.util.BitmapManager;
import com.telleria.util.DateUtils;
import com.telleria.util.ValueUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 发表订单评论
 */
public class OrderComitComment extends BaseActivity {
	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	/** 时间 */
	@ViewInject(R.id.text_time)
	private TextView timeText;
	/** 商品图片 */
	@ViewInject(R.id.goods_img)
	private ImageView goodsImage;
	/** 商品名字 */
	@ViewInject(R.id.text_name)
	private TextView nameText;

	/** 商品价格 */
	@ViewInject(R.id.text_price)
	private TextView priceText;

	@ViewInject(R.id.rgroup_comment)
	private RadioGroup commentGroup;

	@ViewInject(R.id.edit_comment)
	private EditText commentEdit;

	private OrderBean orderBean;

	/**
	 * Filled in pieces: goods_quality from the radio group, the other fields in submitComment,
	 * which treats a goods_quality of 0 as no rating chosen.
	 */
	OrderCommentBean commentBean = new OrderCommentBean();
	/** 订单详情数据 */
	OrderDetail orderDetail;
	/** 订单详情 */
	private DataCallback orderDetailCallback = new DataCallback(
			OrderComitComment.this) {
		@Override
		public void loadData(boolean success, Object state,
				HttpRespObject hro) {
			// The loading dialog opened in initViews is closed on every outcome. A null response
			// is shown as a timeout, and a non-success code other than REQUEST_FAILD_SERVICE shows
			// nothing; in both cases orderDetail stays unset, so a later submit is refused.
			DialogUtils.closeLoadingDialog();
			if (hro != null) {
				if (hro.getCode() == HttpRespObject.REQUEST_SUCCESS) {

					orderDetail = (OrderDetail) hro.getObject();
					showOrderInfo();

				} else if (hro.getCode() == HttpRespObject.REQUEST_FAILD_SERVICE) {
					ToastUtils.showShort(context, hro.getMsg());
				}
			} else {
				ToastUtils.showShort(context, "操作超时");
			}
		}
	};

	private void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			orderBean = (OrderBean) intent.getSerializableExtra("orderBean");
		}

		titleBar.setLeftBtnIcon(R.drawable.title_back);
		titleBar.setTitleText("\u53d1\u8868\u8bc4\u8bba");
		titleBar.setTitleTextColor(getResources().getColor(R.color.text));
		titleBar.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleBar.setRightText("\u53d1\u8868");
		titleBar.setRightTextColor(getResources().getColor(R.color.text));
		titleBar.setRightOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				submitComment();
			}
		});

		// 商品评价
		commentGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each radio maps to a score: first 100, second 50, third -100. Any other
						// id leaves the earlier score in place.
						switch (checkedId) {
						case R.id.radio_one:
							commentBean.goods_quality = 100;
							break;
						case R.id.radio_tow:
							commentBean.goods_quality = 50;
							break;
						case R.id.radio_sheet:
							commentBean.goods_quality = -100;
							break;
						}
					}
				});

		// 加载数据
		DialogUtils.createLoadingDialog(context).show();
		// The order id is sent as a string; the answer arrives in orderDetailCallback.
		StoreApi.getOrderDtails(context, orderDetailCallback, orderBean.getOrder_id()+"");
	}


	/**
	 * 确认提交评论
	 */
	final void submitComment() {
		// The review text is read again on each submit and may be empty; only the rating is
		// required.
		commentBean.review = commentEdit.getText().toString();

		if (orderDetail == null) {
			ToastUtils.showShort(context, "\u5546\u54c1\u4fe1\u606f\u6709\u8bef");
			return;
		}
		// Without goods, is_try and goods_id keep whatever the bean already held, while order_id
		// is still taken from the detail.
		if (orderDetail.getGoods()!=null) {
			commentBean.is_try = orderDetail.getGoods().is_try+"";
			commentBean.goods_id = orderDetail.getGoods().goods_id;
		}
		
		commentBean.order_id = orderDetail.getId();
		// This check runs after the ids are copied, so a refused submit still leaves them set on
		// the bean for the next try.
		if (commentBean.goods_quality == 0) {
			ToastUtils.showShort(context, "\u8bf7\u7ed9\u51fa\u7684\u8bc4\u4ef7");
			return;
		}
		DialogUtils.createLoadingDialog(context).show();
		StoreApi.getConmitComment(context, new DataCallback(
				OrderComitComment.this) {

			@Override
			public void loadData(boolean success, Object state,
					HttpRespObject hro) {
				// On success the screen closes; on a service failure the server's message is shown
				// and the screen stays open, so the user can submit again.
				DialogUtils.closeLoadingDialog();
				if (hro != null) {
					if (hro.getCode() == HttpRespObject.REQUEST_SUCCESS) {
						// 操作成功
						finish();
					} else if (hro.getCode() == HttpRespObject.REQUEST_FAILD_SERVICE) {
						ToastUtils.showShort(context, hro.getMsg());
					}
				} else {
					ToastUtils.showShort(context, "操作超时");
				}
			}
		}, commentBean);
	}


	/**
	 * 显示订单信息
	 */
	protected void showOrderInfo() {

		if (orderDetail != null) {
			String time = orderDetail.getUpdated_at();
			if (StringUtils.isNoEmpty(time)) {
				// updated_at is read as seconds and multiplied by 1000 into milliseconds, e.g.
				// "1500000000" becomes 1500000000000 before it is formatted as date and minute.
				// Non-numeric text that is not empty makes Long.parseLong throw.
				timeText.setText("\u6210\u4ea4\u65f6\u95f4  "
						+ DateUtils.formatLongToDataString(
								Long.parseLong(time) * 1000L,
								"yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
			}
			if (orderDetail.getGoods()!=null) {
				// The price goes through ValueUtils.doubleTwo, and the image URL is
				// CachePaths.imageUrl joined with the goods path.
				priceText.setText("\uffe5"
						+ ValueUtils.doubleTwo(orderDetail.getGoods().sale_price));
				nameText.setText(orderDetail.getGoods().name + "");
				BitmapManager.getBitmapUtils(context).display(
						goodsImage,
						CachePaths.imageUrl
								+ orderDetail.getGoods().path);
			}else{
				// With no goods, only the price gets a fixed zero value; the name and image keep
				// what the layout shows.
				priceText.setText("\uffe50.00");
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before inject so that the @ViewInject fields can find their
		// views.
		setContentView(R.layout.activity_order_comit_comment);
		ViewUtils.inject(this);
		initViews();
	}

}
