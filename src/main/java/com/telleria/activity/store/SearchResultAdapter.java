/*
 * Adapter for the search result list that reads straight from the activity's goodsList, so its
 * count and items follow that list. Each row shows an image as wide as the screen at a 1.6
 * width-to-height ratio, plus three label and value pairs. By default these are profit, sales
 * volume and minimum price. For trial goods they switch to try time and try price, and a tag icon
 * is shown.
 */
package com.telleria.activity.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.bean.GoodsBean;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ScaleImageView;
import com.xinyi.wjy.R;

 class SearchResultAdapter extends BaseAdapter {
	final StoreSearchActivity activity;
	 
	SearchResultAdapter(StoreSearchActivity activity){
		this.activity=activity;
	}
	

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		// Reuses convertView when one is given; the child views are still looked up by id on every
		// call rather than cached in a holder.
		if (itemView == null) {
			itemView = LayoutInflater.from(activity).inflate(
					R.layout.goods_list_item, null);
		}
		GoodsBean bean = activity.goodsList.get(position);
		ScaleImageView image = (ScaleImageView) itemView.findViewById(R.id.goods_img);
		ImageView tag = (ImageView) itemView.findViewById(R.id.goods_tag);
		TextView name = (TextView) itemView.findViewById(R.id.goods_name);
		TextView param1 = (TextView) itemView.findViewById(R.id.param_name1);
		TextView param2 = (TextView) itemView.findViewById(R.id.param_name2);
		TextView param3 = (TextView) itemView.findViewById(R.id.param_name3);
		TextView value1 = (TextView) itemView.findViewById(R.id.param_value1);
		TextView value2 = (TextView) itemView.findViewById(R.id.param_value2);
		TextView value3 = (TextView) itemView.findViewById(R.id.param_value3);
		int imageWidth = ScreenUtils.getScreenWidth(activity.context);
		image.setImageWidth(imageWidth);
		// Height is the width divided by 1.6 and truncated: a 1080-pixel screen gives a 675-pixel
		// image.
		image.setImageHeight((int) (imageWidth / 1.6));
		activity.bitmapUtils.display(image, bean.path);
		// Labels are reset on every call so a recycled row from a trial item does not keep its
		// trial labels.
		param1.setText(R.string.store_profit_margin);
		param2.setText(R.string.store_sale_volume);
		param3.setText(R.string.child_class_price);
		value1.setText(bean.getProfit());
		value2.setText(String.valueOf(bean.getSaleVolumn()));
		value3.setText("¥ " + ValueUtils.doubleTwo(String.valueOf(bean.getMinPrice())));
		
		if(bean.isTry()){
			tag.setVisibility(View.VISIBLE);
			// 设置是否为试用商品
			tag.setImageResource(R.drawable.icon_tab_tryout);
			
			param1.setText(R.string.store_try_time);
			param3.setText(R.string.try_price);
			if(bean.isExpired()){
				// 试用结束
				value1.setText(R.string.expired);
			}else{
				value1.setText(bean.getTryCountDown());
			}
		}else{
			// Hiding the tag matters because rows are recycled: a reused row from a trial item
			// would otherwise keep its icon.
			tag.setVisibility(View.GONE);
		}

		name.setText(bean.name);

		return itemView;
	}

}
