/*
 * Binds each HomePageADBean to main_banner_item_layout, loading its image through the shared
 * bitmap loader and setting its name.
 */
package com.telleria.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telleria.bean.HomePageADBean;
import com.telleria.util.BitmapManager;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 首页商品栏: image and name of each entry.
 */
public class StoreAdapter extends CommonAdapter<HomePageADBean> {

	public StoreAdapter(Context context, List<HomePageADBean> stores) {
		super(context, stores, R.layout.main_banner_item_layout);
	}

	@Override
	public void convert(ViewHolder holder, HomePageADBean item, int position) {
		ImageView image = holder.getView(R.id.iv_store_img);
		// The loader fills the recycled ImageView asynchronously from the entry's image url.
		BitmapManager.getBitmapUtils(mContext).display(image, item.getImage());
		holder.setText(R.id.tv_store_name, item.getName());
	}
}
