/*
 * List adapter that shows one row per title, followed by an extra price row at the bottom when
 * more is false. Each title row takes its icon and header color from fixed arrays indexed by
 * position. Its text comes from extraContents when more is set, otherwise from contents. getCount
 * and getView both branch on the titles length and the more flag, so setMore and setPrice change
 * what the next redraw shows.
 */
package com.telleria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.util.StringUtils;
import com.xinyi.wjy.R;

public class WeifenAdapter extends BaseAdapter {

	private Context context;
	private String[] titles;
	private String[] contents;
	private String[] extraContents;
	private boolean more = false;
	private String price = "";

	/**
	 * Indexed by row position together with colors. Both hold five entries, so bindItem only works
	 * for positions below five and titles must not be longer.
	 */
	private int[] icons = { R.drawable.icon_rz_01, R.drawable.icon_rz_02,
			R.drawable.icon_rz_03, R.drawable.icon_rz_04, R.drawable.icon_rz_05 };
	private int colors[] = { R.color.weifen_title_color1,
			R.color.weifen_title_color2, R.color.weifen_title_color3,
			R.color.weifen_title_color4, R.color.weifen_title_color5 };

	public WeifenAdapter(Context context, String[] titles, String[] contents,
			String[] extraContents) {
		super();
		this.context = context;
		this.titles = titles;
		this.contents = contents;
		this.extraContents = extraContents;
	}

	/**
	 * Looks up the row's views fresh on every call. When more is set the text comes from
	 * extraContents, otherwise from contents, so the chosen array must be at least as long as
	 * titles.
	 */
	private void bindItem(View convertView, int position) {
		ImageView itemIcon = (ImageView) convertView
				.findViewById(R.id.img_itme_icon);
		TextView itemTitle = (TextView) convertView
				.findViewById(R.id.text_item_title);
		TextView itemContent = (TextView) convertView
				.findViewById(R.id.text_item_content);
		LinearLayout linear_title = (LinearLayout) convertView
				.findViewById(R.id.linear_title);

		itemIcon.setImageDrawable(context.getResources().getDrawable(
				icons[position]));
		itemTitle.setText(titles[position]);
		linear_title.setBackgroundColor(context.getResources().getColor(
				colors[position]));
		if (more) {
			itemContent.setText(extraContents[position]);
		} else {
			itemContent.setText(contents[position]);
		}
	}

	@Override
	public int getCount() {
		// When more is false one extra row is added for the price. For example, three titles give
		// four rows, but only three when more is true.
		return more ? titles.length : titles.length + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions past the last title fall through to the bottom price layout. A new view is
		// inflated on every call, so convertView is never reused.
		if (position < titles.length) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_weifen_item_layout, null);
			bindItem(convertView, position);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_weifen_item_bottom_layout, null);
			TextView tv_price = (TextView) convertView
					.findViewById(R.id.text_price);
			// A non-empty price is parsed as a double and shown with two decimals after the
			// fullwidth yen sign, so "12.5" becomes ￥12.50. A non-numeric string makes
			// Double.valueOf throw NumberFormatException.
			if (StringUtils.isNoEmpty(price)) {
				tv_price.setText(String.format("\uffE5%.2f",
						Double.valueOf(price)));
			} else {
				tv_price.setText("\uffE50.00");
			}
		}
		return convertView;
	}

	public boolean isMore() {
		return more;
	}

	/**
	 * Only stores the flag. The shown code does not call notifyDataSetChanged, so the list changes
	 * only when the caller notifies it.
	 */
	public void setMore(boolean more) {
		this.more = more;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
