/*
 * Binds each search result row: fixed labels for profit, sale volume and price, the item's values
 * formatted by ValueUtils, a name that falls back to goods_name when name is null, the image
 * loaded from AppConfig's base URL, and a row click handled by StoreSearchItemClickListener that
 * opens the detail screen.
 */
package com.telleria.activity.channeled;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.List;

class StoreSearchResultAdapter extends CommonAdapter<UnderWrittingBean> {
	final ChannelStoreSearchActivity activity;

	StoreSearchResultAdapter(ChannelStoreSearchActivity activity,
			Context context, List<UnderWrittingBean> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder helper, final UnderWrittingBean item,
			final int position) {
		// Unlike the other goods adapters in this package, the image is a plain ImageView and is
		// not resized here, so its size comes from the row layout.
		ImageView goodsImage = (ImageView) helper.getView(R.id.goods_img);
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
		// The price gets no ¥ prefix here, unlike the other goods adapters in this package.
		goodsHint3.setText(ValueUtils.numberToWan(activity.context,
				item.getSales_amount()));
		// An empty but non-null name is shown as is; goods_name is used only when name is null.
		goodsName.setText(item.getName() != null ? item.getName() : item
				.getGoods_name());
		BitmapManager.getBitmapUtils(activity.context).display(goodsImage,
				AppConfig.getImageUrl() + item.getImage());

		// The click reads the id from the bound item, so clearing goods on pull-down cannot change it.
		linearParent.setOnClickListener(new StoreSearchItemClickListener(this,
				goodsImage, item));
	}
}
