/*
 * Builds one list row per coupon, showing its name, condition text, price and remaining validity.
 * The validity text and colour are chosen in setExpireText from the seconds left until the
 * coupon's end date. The adapter reads the list it was given and does not copy it, so callers must
 * notify it after changing that list.
 */
package com.telleria.activity.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleria.bean.store.CouponBean;
import com.telleria.util.DateUtils;
import com.xinyi.wjy.R;

import java.util.List;

class CouponAdapter extends BaseAdapter {

	final MyCouponActivity activity;
	/**
	 * The raw list is read as List<CouponBean>, so every element must be a CouponBean or the cast
	 * in getView fails.
	 */
	public CouponAdapter(MyCouponActivity activity, Context context, List coupons) {
		this.activity = activity;
		this.context = context;
		this.coupons = coupons;
	}

	/**
	 * Must not be null, since getCount calls size on it directly.
	 */
	private final Context context;
	private List<CouponBean> coupons;

	private void setExpireText(TextView textView, CouponBean coupon) {
		// Seconds left until the end date, since both dates are epoch seconds; for example end
		// 1,000,300 and now 1,000,000 gives 300.
		long timestamp = coupon.coupon_valid_end_date - System.currentTimeMillis() / 1000;
		String expireText = null;
		// Pink is the default. Only the date-range and more-than-3-days branches switch to
		// grey.
		textView.setTextColor(0xFFFF5D90);
		// The coupon has not started yet or has already expired, so the full date range is shown.
		// Seconds are multiplied by 1000 to get milliseconds.
		if (System.currentTimeMillis() / 1000 < coupon.coupon_valid_start_date || timestamp < 0) {
			textView.setTextColor(0xFF999999);
			expireText = DateUtils.formatLongToDataString(coupon.coupon_valid_start_date * 1000L, "yyyy.MM.dd")
					+ " - "
					+ DateUtils.formatLongToDataString(coupon.coupon_valid_end_date * 1000L, "yyyy.MM.dd");
		} else if (timestamp > 24 * 60 * 60 * 3) {
			// More than three days left; the day count truncates, so 300,000 seconds gives 3 days,
			// shown in grey.
			long day = timestamp / (24 * 60 * 60);
			textView.setTextColor(0xFF999999);
			expireText = String.format(context.getString(R.string.coupon_time_day_try), day);
			textView.setText(expireText);
		} else if (timestamp <= 24 * 60 * 60 * 3
				&& timestamp >= 24 * 60 * 60) {
			long day = timestamp / (24 * 60 * 60);
			expireText = String.format(context.getString(R.string.coupon_time_day_try), day);
			textView.setText(expireText);
		} else if (timestamp < 24 * 60 * 60
				&& timestamp >= 60 * 60) {
			long hour = timestamp / (60 * 60);
			expireText = String.format(context.getString(R.string.coupon_time_hour_try), hour);
		} else {
			// Less than an hour is left, shown in whole minutes.
			long minute = timestamp / 60;
			// Division truncates, so 59 seconds left gives 0 minutes.
			expireText = String.format(context.getString(R.string.coupon_time_minute_try), minute);
		}
		textView.setText(expireText);
	}
	
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = LayoutInflater.from(context).inflate(R.layout.my_coupon_list_dapter_itme_layout, null);
		CouponBean couponBean = coupons.get(position);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.tvName);
		TextView tvMaxMake = (TextView) rowView.findViewById(R.id.tvMaxMake);
		TextView tvCouTime = (TextView) rowView.findViewById(R.id.tvTime);
		TextView tvPrice = (TextView) rowView.findViewById(R.id.tvPrice);
		txtTitle.setText(couponBean.coupon_name + "");
		// A condition of -1 leaves the condition line blank; any other value is formatted into the
		// condition string.
		if(couponBean.getCoupon_condition()!=-1){
			tvMaxMake.setText(String.format(activity.getString(R.string.coupon_max_orderDetail), couponBean.getCoupon_condition()));
		}else{
			tvMaxMake.setText("");
		}
		setExpireText(tvCouTime, couponBean);
		// Two decimals, so a value of 5 shows as "5.00".
		tvPrice.setText(String.format("%.2f", couponBean.coupon_value));
		return rowView;
	}
	
}
