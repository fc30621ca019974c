/*
 * Lists CosmeticActivity's goods in one of two row styles chosen at construction. The
 * original-store style shows an image, a name and a call button. The other style shows an image,
 * tags and three label/value pairs. The adapter reads activity.goods on every call, so the
 * activity changes the data by replacing the list and notifying. Images span the screen width at
 * width/1.6 height and load through the activity's bitmapUtils.
 */
package com.telleria.activity.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.GoodsBean;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScaleImageView;
import com.xinyi.wjy.R;

class GoodsAdapter extends BaseAdapter {

	/**
	 * Fixed for the adapter's life, so every recycled row already has the matching layout.
	 */
	private final boolean original;

	final CosmeticActivity activity;

	public GoodsAdapter(CosmeticActivity activity,boolean original) {
		this.activity = activity;
		this.original = original;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView are only called for positions below
		// this count.
		return activity.goods == null ? 0 : activity.goods.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsBean bean = activity.goods.get(position);
		// The chosen layout is inflated only when there is no view to recycle.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			if(original) {
				convertView = inflater.inflate(R.layout.original_store_itme_layout, null);
			} else {
				convertView = inflater.inflate(R.layout.goods_list_item, null);
			}
		}
		if(original) {
			bindOriginalItem(bean, convertView);
		} else {
			bindGoodsItem(bean, convertView);
		}
		return convertView;
	}
	
	private void bindOriginalItem(GoodsBean bean, View convertView) {
		ScaleImageView mImageView = ViewFinder.get(convertView, R.id.goods_img);
		TextView countDownView = ViewFinder.get(convertView, R.id.GoodsName);
		ImageView callBtn = ViewFinder.get(convertView, R.id.ivCall);
		int screenwidth = ScreenUtils.getScreenWidth(activity.context);
		mImageView.setImageWidth(screenwidth);
		// For example, a 1080 px wide screen gives a 675 px high image.
		mImageView.setImageHeight((int) (screenwidth / 1.6));
		activity.bitmapUtils.display(mImageView, bean.path);
		countDownView.setText(bean.name);
		// A new listener is made per bind. It carries no row data, since every row dials the same
		// number.
		callBtn.setOnClickListener(new CallClickListener(this));
	}

	private void bindGoodsItem(GoodsBean bean, View convertView) {
		ScaleImageView mImageView = ViewFinder.get(convertView, R.id.goods_img);
		ImageView goodsTryImg=ViewFinder.get(convertView, R.id.goods_tag);//试用
		ImageView goodsPTJImg=ViewFinder.get(convertView, R.id.goods_prefer_tag);//推荐
		TextView countDownView = ViewFinder.get(convertView, R.id.goods_name);
		TextView paramName1View = ViewFinder.get(convertView, R.id.param_name1);
		TextView paramName2View = ViewFinder.get(convertView, R.id.param_name2);
		TextView paramName3View = ViewFinder.get(convertView, R.id.param_name3);
		TextView paramValue1View = ViewFinder.get(convertView, R.id.param_value1);
		TextView paramValue2View = ViewFinder.get(convertView, R.id.param_value2);
		TextView paramValue3View = ViewFinder.get(convertView, R.id.param_value3);
		int screenwidth = ScreenUtils.getScreenWidth(activity.context);
		mImageView.setImageWidth(screenwidth);
		mImageView.setImageHeight((int) (screenwidth / 1.6));
		activity.bitmapUtils.display(mImageView, bean.path);
		// Default labels and values are written on every bind: profit, sales volume, and minimum
		// price rounded to two decimals after "¥ ". Try goods overwrite the first and third labels
		// below, so recycled rows never keep another item's text.
		paramName1View.setText(R.string.store_profit_margin);
		paramName2View.setText(R.string.store_sale_volume);
		paramName3View.setText(R.string.child_class_price);
		paramValue1View.setText(bean.getProfit());
		paramValue2View.setText(String.valueOf(bean.getSaleVolumn()));
		paramValue3View.setText("¥ " + ValueUtils.doubleTwo(String.valueOf(bean.getMinPrice())));
		// 第一个参数和第三个参数
		if (bean.isTry()) {
			goodsTryImg.setVisibility(View.VISIBLE);
			goodsTryImg.setImageResource(R.drawable.icon_tab_tryout);
			paramName1View.setText(R.string.store_try_time);
			paramName3View.setText(R.string.try_price);
			if (bean.isExpired()) {
				paramValue1View.setText(R.string.expired);// 试用过期
			} else {
				paramValue1View.setText(bean.getTryCountDown());
			}
		} else {
			goodsTryImg.setVisibility(View.GONE);
		}
		// The recommend tag is set both ways, so a recycled row does not keep a previous item's
		// tag.
		if (bean.isRecommend()) {
			goodsPTJImg.setVisibility(View.VISIBLE);// 推荐
			goodsPTJImg.setImageResource(R.drawable.icon_tuijian);
		} else {
			goodsPTJImg.setVisibility(View.GONE);
		}
		countDownView.setText(bean.name);
	}
	
	

}
