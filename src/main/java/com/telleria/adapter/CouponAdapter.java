package com.telleria.adapter;

import android.content.Context;
import android.graphics.Color;

import com.telleria.bean.store.CouponBean;
import com.telleria.util.DateUtils;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * Coupons at checkout. type 0 lists usable coupons, the one with the selected id highlighted;
 * type 1 lists unusable ones with the reason held in info.
 */
public class CouponAdapter extends CommonAdapter<CouponBean> {

	private final int type;
	private int selectId = -1;

	public CouponAdapter(Context context, List<CouponBean> coupons, int type) {
		super(context, coupons, R.layout.my_coupon_list_dapter_itme_layout);
		this.type = type;
	}

	/** -1 selects none. */
	public void setSelectId(int selectId) {
		this.selectId = selectId;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder holder, CouponBean item, int position) {
		holder.setText(R.id.tvName, item.coupon_name);
		// A condition of -1 means no minimum.
		holder.setText(R.id.tvMaxMake, type == 1 ? item.info : item.getCoupon_condition() == -1 ? ""
				: mContext.getString(R.string.coupon_max_orderDetail, item.getCoupon_condition()));
		holder.setText(R.id.tvTime, DateUtils.formatLongToDataString(item.coupon_valid_start_date * 1000L,
				"yyyy.MM.dd") + " - " + DateUtils.formatLongToDataString(item.coupon_valid_end_date * 1000L, "yyyy.MM.dd"));
		holder.setText(R.id.tvPrice, String.format("%.2f", item.coupon_value));
		holder.getConvertView().setBackgroundColor(
				type == 0 && item.user_coupon_id == selectId ? 0xFFFFE4EC : Color.WHITE);
	}
}
