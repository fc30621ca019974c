/*
 * Binds team rows from UnderWrittingTeamBean: logo, name, owner line, member count and sales
 * figures. is_state chooses both the level icon set and the text coloring. State 0 uses the normal
 * level icons and a per-id color scheme, and state 1 uses end-of-team icons and paints every
 * TextView param_text_color. Colors are applied by walking the whole row view tree recursively, so
 * every TextView under the row is recolored on each bind.
 */
package com.telleria.adapter.channeled;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends CommonAdapter<UnderWrittingTeamBean> {
	private Context context4;
	private int[] levelIcons;
	private int[] endLevelIcons;
	/**
	 * Ids that applyDefaultTextColor paints title_name. Every other TextView except tv_team_name
	 * gets order_key.
	 */
	private ArrayList<Integer> highlightIds;
	private boolean showMember = true;

	public TeamAdapter(Context context, List<UnderWrittingTeamBean> datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.context4 = context;
		levelIcons = new int[] { R.drawable.team_lv0, R.drawable.team_lv1,
				R.drawable.team_lv2, R.drawable.team_lv3, R.drawable.team_lv4,
				R.drawable.team_lv5 };
		endLevelIcons = new int[] { R.drawable.end_team_lv0,
				R.drawable.end_team_v1, R.drawable.end_team_v2,
				R.drawable.end_team_v3, R.drawable.end_team_v4,
				R.drawable.end_team_v5 };
		highlightIds = new ArrayList<Integer>();
		highlightIds.add(R.id.tv_chengyuan);
		highlightIds.add(R.id.tv_salecount);
		highlightIds.add(R.id.tv_sale_price);
	}

	/**
	 * 
	 * @todo 递归地设置指定颜色到每个textView
	 * @param root
	 *            设置的根view，一般为item
	 * @param textColor
	 *            目标颜色值
	 */
	private void applyTextColor(ViewGroup root, int textColor) {
		// Walks the tree depth-first: child ViewGroups recurse and TextViews take the color.
		// Subclasses of TextView such as Button and EditText are recolored too.
		final int count = root.getChildCount();
		for (int i = 0; i < count; i++) {
			View _child = root.getChildAt(i);
			if (_child instanceof ViewGroup) {
				applyTextColor((ViewGroup) _child, textColor);
			} else if (_child instanceof TextView) {
				((TextView) _child).setTextColor(textColor);
			}
		}
	}

	/**
	 * 
	 * @todo 特殊处理text颜色，就是tv_team_name为regis_account_exist,而tv_chengyuan等为title_name,其余为order_key
	 */
	private void applyDefaultTextColor(ViewGroup root) {
		final int count = root.getChildCount();
		for (int i = 0; i < count; i++) {
			View _child = root.getChildAt(i);
			if (_child instanceof ViewGroup) {
				applyDefaultTextColor((ViewGroup) _child);
			} else if (_child instanceof TextView) {

				// Picks the color by TextView id: tv_team_name gets regis_account_exist, ids in
				// highlightIds get title_name, and all others, including the two hint labels, get
				// order_key.
				if (((TextView) _child).getId() == R.id.tv_team_name)
					((TextView) _child).setTextColor(context4.getResources()
							.getColor(R.color.regis_account_exist));
				else if (highlightIds.contains(((TextView) _child).getId())) {
					((TextView) _child).setTextColor(context4.getResources()
							.getColor(R.color.title_name));
				} else
					((TextView) _child).setTextColor(context4.getResources()
							.getColor(R.color.order_key));
			}
		}
	}

	@Override
	public void convert(ViewHolder viewHolder, UnderWrittingTeamBean t, int pos) {
		ImageView iv_team_level = (ImageView) viewHolder
				.getView(R.id.iv_team_level);
		CircleImageView iv_headphoto = (CircleImageView) viewHolder
				.getView(R.id.iv_headphoto);
		TextView tv_team_name = (TextView) viewHolder
				.getView(R.id.tv_team_name);
		TextView tv_team_belong = (TextView) viewHolder
				.getView(R.id.tv_team_belong);
		TextView tv_chengyuan = (TextView) viewHolder
				.getView(R.id.tv_chengyuan);
		TextView tv_salecount = (TextView) viewHolder
				.getView(R.id.tv_salecount);
		TextView tv_sale_price = (TextView) viewHolder
				.getView(R.id.tv_sale_price);
		TextView tv_hint_sale_price = (TextView) viewHolder
				.getView(R.id.tv_hint_sale_price);
		TextView tv_hint_sale_count = (TextView) viewHolder
				.getView(R.id.tv_hint_sale_count);
		tv_hint_sale_price.setText(context4
				.getString(R.string.channel_my_team_saleprice));
		tv_hint_sale_count.setText(context4
				.getString(R.string.channel_my_team_salecount));
		RelativeLayout rela1 = (RelativeLayout) viewHolder
				.getView(R.id.rela1);
		// rela1 is only ever hidden here, never made visible again, so showMember should be set
		// before rows are bound.
		if (showMember)
			tv_chengyuan
					.setText(ValueUtils.numberToWan2Int(context4, t.getMember()));
		else
			rela1.setVisibility(View.GONE);
		tv_salecount.setText(ValueUtils.numberToWan2Int(context4, t
				.getSales_amount()));
		// The price column shows sale_volume with a yen sign, and the count column shows
		// sales_amount.
		tv_sale_price
				.setText("\u00a5"
						+ ValueUtils.numberToWan2Int(context4,
								t.getSale_volume()));
		int is_state = t.getIs_state();
		int level = t.getTeam_level();
		BitmapManager.getTeamHeadBitmapUtils(context4).display(iv_headphoto,
				t.getTeam_logo());
		tv_team_name.setText(t.getTeam_name());
		tv_team_belong.setText(String.format(
				context4.getString(R.string.team_mine_belong),
				t.getUser_name()));

		// is_state 0 uses normal icons with default colors, and 1 uses end icons with
		// param_text_color throughout. Any other value changes neither, so a recycled row keeps
		// its previous look. Levels outside 0–5 leave the icon unchanged.
		if (is_state == 0) {
			if (level >= 0 && level <= 5) {
				iv_team_level.setBackgroundResource(levelIcons[level]);
			}
			// getConvertView is cast to ViewGroup, so the item layout's root must be a ViewGroup.
			applyDefaultTextColor((ViewGroup) viewHolder.getConvertView());
		} else if (is_state == 1) {
			if (level >= 0 && level <= 5) {
				iv_team_level.setBackgroundResource(endLevelIcons[level]);
			}
			applyTextColor((ViewGroup) viewHolder.getConvertView(), context4
					.getResources().getColor(R.color.param_text_color));
		}

	}

	/**
	 * Affects rows bound after the call.
	 */
	public void setIsShowMember(boolean showMember) {
		this.showMember = showMember;
	}
}
