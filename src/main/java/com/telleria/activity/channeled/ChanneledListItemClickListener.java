package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

import com.telleria.bean.channel.UnderWrittingBean;
import com.telleria.common.AppConfig;
import com.telleria.util.ScreenUtils;
import com.telleria.widget.ScaleImageView;

class ChanneledListItemClickListener implements View.OnClickListener {
	final UnderWrittingBean item;
	final ScaleImageView goodsImage;
	final ChanneledListAdapter2 adapter;

	ChanneledListItemClickListener(ChanneledListAdapter2 adapter,
			ScaleImageView goodsImage, UnderWrittingBean item) {
		this.adapter = adapter;
		this.goodsImage = goodsImage;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		int[] loc = new int[2];
		goodsImage.getLocationInWindow(loc);

		int x = loc[0];
		// The window position, less the status bar height, lets the detail screen animate from the
		// image's spot.
		int y = loc[1] - ScreenUtils.getStatusHeight(adapter.activity.context);

		Intent intent = new Intent(adapter.activity.context,
				UnderWrittingDetailActivity.class);
		// The id comes from the item bound to this row, so the filter confirm and tab click
		// listeners clearing items do not change which item opens.
		intent.putExtra("goodsId", item.getId());
		intent.putExtra("image", AppConfig.getImageUrl() + item.getImage());
		intent.putExtra("x", x);
		intent.putExtra("y", y);
		intent.putExtra("isShowAnim", true);

		adapter.activity.startActivity(intent);
	}
}
