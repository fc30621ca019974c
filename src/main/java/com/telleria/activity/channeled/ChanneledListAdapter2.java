/*
 * Binds each goods row of the channel list: it sizes the image to the screen width less 20dp at a
 * 1.6 width-to-height ratio, fills the profit, sale volume and price fields under fixed labels,
 * loads the image from AppConfig's base URL, and sets a row click that opens
 * UnderWrittingDetailActivity through ChanneledListItemClickListener.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScaleImageView;
import com.xinyi.wjy.R;

import java.util.List;

class ChanneledListAdapter2 extends CommonAdapter<UnderWrittingBean> {
	final ChanneledListActivity activity;

	ChanneledListAdapter2(ChanneledListActivity activity, Context context,
			List<UnderWrittingBean> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, final UnderWrittingBean item,
			final int position) {
		ScaleImageView goodsImage = (ScaleImageView) helper
				.getView(R.id.goods_img);
		int imageWidth = ScreenUtils.getScreenWidth(activity.context)
				- ValueUtils.dp2px(activity.context, 20.0F);
		goodsImage.setImageWidth(imageWidth);
		// Example: a 1080px screen with dp2px returning 60 gives a width of 1020 and a height of
		// (int)(1020 / 1.6) = 637, the cast dropping the .5.
		goodsImage.setImageHeight((int) (imageWidth / 1.6));

		TextView goodsName = (TextView) helper.getView(R.id.goods_name);
		TextView goodsHint1 = (TextView) helper.getView(R.id.param_value1);
		TextView goodsUnit1 = (TextView) helper.getView(R.id.param_name1);
		TextView goodsHint2 = (TextView) helper.getView(R.id.param_value2);
		TextView goodsUnit2 = (TextView) helper.getView(R.id.param_name2);
		TextView goodsHint3 = (TextView) helper.getView(R.id.param_value3);
		TextView goodsUnit3 = (TextView) helper.getView(R.id.param_name3);
		LinearLayout linear2 = (LinearLayout) helper.getView(R.id.linear2);

		LinearLayout linearParent = (LinearLayout) helper
				.getView(R.id.linear_parent);

		goodsUnit1.setText(activity.getString(R.string.underwritting_profit));
		goodsUnit2.setText(activity.getString(R.string.store_sale_volume));

		goodsUnit3.setText(activity.getString(R.string.underwriting_price));

		goodsHint1.setText(item.getProfit());

		goodsHint2.setText(ValueUtils.numberToWan2Int(activity.context,
				item.getSale_volume()));
		// The price gets a ¥ prefix in front of the numberToWan text, while the sale volume goes
		// through numberToWan2Int with no prefix.
		goodsHint3
				.setText("¥"
						+ ValueUtils.numberToWan(activity.context,
								item.getSales_amount()));
		// name takes precedence; goods_name is used only when name is null, so an empty name still
		// shows blank.
		goodsName.setText(item.getName() != null ? item.getName() : item
				.getGoods_name());
		BitmapManager.getBitmapUtils(activity.context).display(goodsImage,
				AppConfig.getImageUrl() + item.getImage());

		// 添加跳转到详情页面
		linearParent.setOnClickListener(new ChanneledListItemClickListener(
				this, goodsImage, item));
	}
}
