/*
 * Binds a product row whose labels depend on the activity's type: type 1 hides linear2 and labels
 * the first field with underwritting_profit_hope, type 2 labels profit and saleroom and fills the
 * sale volume, and other types set no label for the first two fields. The image is sized to the
 * screen width less 20dp at a 1.6 ratio, and a row click opens the detail screen through
 * ProductItemClickListener.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.common.AppConfig;
import com.telleria.widget.ScaleImageView;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 商品适配器
 */
class UnderWrittingProductAdapter extends CommonAdapter<UnderWrittingBean> {
	final UnderWrittingProductActivity activity;

	UnderWrittingProductAdapter(UnderWrittingProductActivity activity,
			Context context, List<UnderWrittingBean> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, final UnderWrittingBean item,
			int position) {
		ScaleImageView goodsImage = (ScaleImageView) helper
				.getView(R.id.goods_img);
		int imageWidth = ScreenUtils.getScreenWidth(activity.context)
				- ValueUtils.dp2px(activity.context, 20.0F);
		goodsImage.setImageWidth(imageWidth);
		// Example: a width of 720px gives a height of (int)(720 / 1.6) = 450px.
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

		// For type 0, or any type other than 1 and 2, the first two labels are not set here, so
		// they keep whatever text the row view already holds.
		if (activity.type != 0) {
			if (activity.type == 1) {
				linear2.setVisibility(View.GONE);
				goodsUnit1
						.setText(activity
								.getString(R.string.underwritting_profit_hope));
			} else if (activity.type == 2) {
				goodsUnit1.setText(activity
						.getString(R.string.underwritting_profit));
				goodsUnit2.setText(activity.getString(R.string.store_saleroom));
			}
		}
		goodsUnit3.setText(activity.getString(R.string.underwriting_price));

		goodsHint1.setText(item.getProfit());
		// goodsHint2 is filled only for type 2; for other types it keeps its existing text.
		if (activity.type == 2) {
			goodsHint2.setText(ValueUtils.numberToWan2Int(activity.context,
					item.getSale_volume()));
		}
		goodsHint3.setText("¥"
				+ ValueUtils.numberToWan(activity.context,
						item.getSales_amount()));
		// name wins when it is non-null; goods_name is only the fallback for null.
		goodsName.setText(item.getName() != null ? item.getName() : item
				.getGoods_name());
		BitmapManager.getBitmapUtils(activity.context).display(goodsImage,
				AppConfig.getImageUrl() + item.getImage());

		linearParent.setOnClickListener(new ProductItemClickListener(this,
				goodsImage, item));
	}
}
