/*
 * Opens UnderWrittingDetailActivity for a product row, passing the goods id, the full image URL,
 * isShowAnim set to true, and the image's on-screen position.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.common.AppConfig;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.ScaleImageView;

class ProductItemClickListener implements View.OnClickListener {
	final UnderWrittingBean item;
	final ScaleImageView goodsImage;
	final UnderWrittingProductAdapter adapter;

	ProductItemClickListener(UnderWrittingProductAdapter adapter,
			ScaleImageView goodsImage, UnderWrittingBean item) {
		this.adapter = adapter;
		this.goodsImage = goodsImage;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// 点击事件
		int[] loc = new int[2];
		goodsImage.getLocationInWindow(loc);

		int x = loc[0];
		// The status bar height is subtracted from the window y; for example an image at window y
		// 300 with a 75px status bar sends y 225.
		int y = loc[1] - ScreenUtils.getStatusHeight(adapter.activity.context);

		Intent intent = new Intent(adapter.activity.context,
				UnderWrittingDetailActivity.class);
		intent.putExtra("goodsId", item.getId());
		intent.putExtra("x", x);
		intent.putExtra("y", y);
		intent.putExtra("image", AppConfig.getImageUrl() + item.getImage());
		intent.putExtra("isShowAnim", true);
		adapter.activity.startActivity(intent);
	}
}
