/*
 * Binds team ranking rows from UnderWrittingTeamBean. Each row shows a rank badge, the logo, the
 * team name and owner line with search-key highlighting, the member count, two sales figures and a
 * level icon. Setters for showRanking, showTeamState and changeVolumeAndAmount change how rows are
 * bound the next time convert runs. highlightSearchKey uppercases both the text and the key, so
 * matching ignores case and the displayed text is uppercase whenever a non-empty key is set.
 */
package com.telleria.adapter.channeled;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.util.BitmapManager;
import com.telleria.util.CommonUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.CircleTextView;
import com.xinyi.wjy.R;

import java.util.List;
import java.util.regex.Pattern;

public class RankingTeamAdapter extends CommonAdapter<UnderWrittingTeamBean> {
	private Context context5;
	/**
	 * Level icons for levels 0 through 5, indexed directly by team_level.
	 */
	private int[] levelIcons;
	private String searchKey;
	/**
	 * 是否在排名100以后用名次代替团队名称
	 */
	private boolean showRankInName = true;

	/**
	 * showRanking hides the whole rank frame. showTeamState colors the name by state.
	 * changeVolumeAndAmount swaps which figure goes into which column.
	 */
	private boolean showRanking = true;
	private boolean showTeamState = true;
	private boolean changeVolumeAndAmount = false;

	public RankingTeamAdapter(Context context, List<UnderWrittingTeamBean> datas,
			int layoutId, boolean showRankInName) {
		super(context, datas, layoutId);
		this.context5 = context;
		this.showRankInName = showRankInName;
		levelIcons = new int[] { R.drawable.team_lv0, R.drawable.team_lv1,
				R.drawable.team_lv2, R.drawable.team_lv3, R.drawable.team_lv4,
				R.drawable.team_lv5 };
	}

	/**
	 * @todo 将src中的searchKey高亮显示（均转为大写）
	 * @param textView
	 *            目标显示view
	 * @param src
	 *            原始数据
	 * @param searchKey
	 *            目标高亮关键字
	 */
	private void highlightSearchKey(TextView textView, String src,
			String searchKey) {
		// When CommonUtils.strIsEmpty rejects the key, src is shown unchanged, with its original
		// case.
		if (!CommonUtils.strIsEmpty(searchKey)) {
			// Both sides are uppercased so the match ignores case. The uppercased src is what the
			// view displays.
			src = src.toUpperCase();
			searchKey = searchKey.toUpperCase();
			if (src.contains(searchKey)) {
				// split keeps trailing empty strings, so a match at the end gives a trailing empty
				// piece. For example, "ABX" with key "X" gives ["AB", ""], shown as AB plus a
				// highlighted X. A key at the start gives a leading empty piece, which is appended
				// as nothing.
				String[] splits = src.split(Pattern.quote(searchKey), -1);
				if (splits != null && splits.length > 0) {
					// The text is cleared first because the pieces are appended to whatever the
					// view already holds.
					textView.setText("");
					if (splits.length == 1) {
						SpannableString span = new SpannableString(searchKey);
						span.setSpan(new ForegroundColorSpan(context5
								.getResources()
								.getColor(R.color.wallte_price)), 0,
								searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.append(splits[0]);
						textView.append(span);
					} else {
						// Each piece is appended, followed by a highlighted copy of the key except
						// after the last piece. For example, "ABXCX" with key "X" splits to
						// ["AB","C",""] and shows AB, X, C, X with both X in wallte_price.
						for (int i = 0; i < splits.length; i++) {
							SpannableString span = new SpannableString(
									searchKey);
							span.setSpan(new ForegroundColorSpan(context5
									.getResources()
									.getColor(R.color.wallte_price)), 0,
									searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							textView.append(splits[i]);
							if (i != splits.length - 1) {
								textView.append(span);
							}
						}
					}
				} else {
					// No pieces at all means src is only repeats of the key. Only an exact match
					// is highlighted here.
					if (src.equals(searchKey)) {
						SpannableString span = new SpannableString(searchKey);
						span.setSpan(new ForegroundColorSpan(context5
								.getResources().getColor(R.color.wallte_price)),
								0, searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.setText(span);
					} else {
						textView.setText(src);
					}
				}
			} else {
				textView.setText(src);
			}
		} else {
			textView.setText(src);
		}
	}

	@Override
	public void convert(ViewHolder viewHolder, UnderWrittingTeamBean t, int pos) {
		FrameLayout frameLayout = (FrameLayout) viewHolder
				.getView(R.id.frame_sort_container);
		// Hiding the frame also hides both badge views, which are then not updated below.
		if (isShowRanking()) {
			frameLayout.setVisibility(View.VISIBLE);
		} else {
			frameLayout.setVisibility(View.GONE);
		}
		ImageView iv_order = (ImageView) viewHolder.getView(R.id.iv_order);
		CircleTextView tv_order = (CircleTextView) viewHolder
				.getView(R.id.tv_order);
		CircleImageView iv_headphoto = (CircleImageView) viewHolder
				.getView(R.id.iv_headphoto);
		ImageView iv_team_level = (ImageView) viewHolder
				.getView(R.id.iv_team_level);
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

		// Rows 0–2 show medal icons. Later rows show pos + 1 in a colored circle: pos 3 shows 4 on
		// wallte_price, pos 4 shows 5 on team_forth, and pos 5 and up use team_fifth.
		if (isShowRanking()) {
			if (pos <= 2) {
				iv_order.setVisibility(View.VISIBLE);
				tv_order.setVisibility(View.GONE);
			} else {
				iv_order.setVisibility(View.GONE);
				tv_order.setVisibility(View.VISIBLE);
			}
			if (pos == 0) {
				iv_order.setBackgroundResource(R.drawable.icon_first);
			} else if (pos == 1) {
				iv_order.setBackgroundResource(R.drawable.icon_second);
			} else if (pos == 2) {
				iv_order.setBackgroundResource(R.drawable.icon_third);
			} else if (pos == 3) {
				tv_order.setBackgroundColor(context5.getResources().getColor(
						R.color.wallte_price));
				tv_order.setText("" + (pos + 1));
			} else if (pos == 4) {
				tv_order.setBackgroundColor(context5.getResources().getColor(
						R.color.team_forth));
				tv_order.setText("" + (pos + 1));
			} else {
				tv_order.setBackgroundColor(context5.getResources().getColor(
						R.color.team_fifth));
				tv_order.setText("" + (pos + 1));
			}
		}

		BitmapManager.getTeamHeadBitmapUtils(context5).display(iv_headphoto,
				t.getTeam_logo());
		// The owner line shows the my_team string for state 1. Other states get team_mine_belong
		// formatted with the owner's user name. Both results go through highlighting.
		highlightSearchKey(
				tv_team_belong,
				t.getState() == 1 ? context5.getString(R.string.my_team)
						: String.format(
								context5.getString(R.string.team_mine_belong),
								t.getUser_name()), getSearchKey());
		// With showRankInName, rows from pos 100 on show their rank instead of the team name, so
		// pos 150 shows "151" and any highlighting applies to that number.
		highlightSearchKey(tv_team_name, showRankInName ? (pos <= 99 ? t
				.getTeam_name() : (pos + 1) + "") : t.getTeam_name(),
				getSearchKey());
		tv_chengyuan.setText(ValueUtils
				.numberToWan2Int(context5, t.getMember()));
		// By default tv_salecount shows sales_amount and tv_sale_price shows sale_volume with a
		// yen sign. changeVolumeAndAmount swaps the two sources.
		if (!isChangeVloumeAndAmount()) {
			tv_salecount.setText(ValueUtils.numberToWan2Int(context5,
					t.getSales_amount()));
			tv_sale_price.setText("\u00a5"
					+ ValueUtils.numberToWan2Int(context5, t.getSale_volume()));
		} else {

			tv_salecount.setText(ValueUtils.numberToWan2Int(context5,
					t.getSale_volume()));
			tv_sale_price.setText("\u00a5"
					+ ValueUtils.numberToWan2Int(context5, t.getSales_amount()));
		}

		// A negative level leaves the icon as it was on the recycled row. The level must be at
		// most five, the last index of levelIcons.
		int level = t.getTeam_level();
		if (level >= 0) {
			iv_team_level.setBackgroundResource(levelIcons[level]);
		}
		int state = t.getState();
		// Name color is wallte_price for state 1, team_member for state 2 and regis_account_exist
		// otherwise. With showTeamState off, every row uses regis_account_exist.
		if (isShowTeamState()) {
			if (state == 1) {
				tv_team_name.setTextColor(context5.getResources().getColor(
						R.color.wallte_price));
			} else if (state == 2) {
				tv_team_name.setTextColor(context5.getResources().getColor(
						R.color.team_member));
			} else {
				tv_team_name.setTextColor(context5.getResources().getColor(
						R.color.regis_account_exist));
			}
		} else {
			tv_team_name.setTextColor(context5.getResources().getColor(
					R.color.regis_account_exist));
		}

	}

	public String getSearchKey() {
		return searchKey;
	}

	public boolean isChangeVloumeAndAmount() {
		return changeVolumeAndAmount;
	}

	public boolean isShowRanking() {
		return showRanking;
	}

	public boolean isShowTeamState() {
		return showTeamState;
	}

	public void setChangeVloumeAndAmount(boolean changeVolumeAndAmount) {
		this.changeVolumeAndAmount = changeVolumeAndAmount;
	}

	/**
	 * The same key highlights both the team name and the owner line. Rows pick it up on their next
	 * bind.
	 */
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setShowRanking(boolean showRanking) {
		this.showRanking = showRanking;
	}

	public void setShowTeamState(boolean showTeamState) {
		this.showTeamState = showTeamState;
	}

}
