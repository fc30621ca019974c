/*
 * Builds and fills the member section of a team detail screen from the shared TeamDeailMannager
 * singleton. The constructor inflates the layout and injects the annotated fields, then reads the
 * member bean: if it is missing the host Activity is finished, otherwise bindData fills the texts,
 * level icon and ranking row, and the channel-over and profit flags pick which panels show.
 * bindData calls updateProgress first, which derives progressMax and progressInterval and starts
 * the loop in which handler and progressRunnable post to each other. Callers take the root through
 * getView and may set the blurred background with setTopBg.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.channel.MemberBean;
import com.telleria.bean.channel.RunkingBean;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.util.BitmapManager;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.HorizontalProgressBar;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * 俱乐部详情成员View
 */
public class TeamDetailMemberView {

	/**
	 * Must be an Activity, because init and updateProgress cast it in order to finish the screen
	 * on missing or bad data.
	 */
	final Context context;

	private View memberView;

	private MemberBean memberBean;

	@ViewInject(R.id.tv_team_num)
	private TextView teamNumText;

	@ViewInject(R.id.tv_team_sale)
	private TextView teamSaleText;

	@ViewInject(R.id.iv_head)
	private CircleImageView headImage;

	@ViewInject(R.id.iv_team_level)
	private ImageView levelImage;

	@ViewInject(R.id.tv_lv_lable)
	private TextView lvLabelText;

	@ViewInject(R.id.tv_pay_order)
	private TextView payOrderText;

	@ViewInject(R.id.ivHelp)
	private ImageView helpIcon;

	@ViewInject(R.id.blur_bg)
	private ImageView blurBg;

	@ViewInject(R.id.grid_team_members)
	private LinearLayout membersLayout;

	@ViewInject(R.id.member_channel_over)
	private FrameLayout channelOverLayout;

	@ViewInject(R.id.tv_profit_money)
	private TextView profitMoneyText;

	@ViewInject(R.id.layout_profit)
	private RelativeLayout profitLayout;

	@ViewInject(R.id.line_prifit)
	private View profitLine;

	@ViewInject(R.id.tv_profit_over)
	private TextView profitOverText;

	@ViewInject(R.id.tv_ranking_title)
	private TextView rankingTitleText;

	@ViewInject(R.id.tv_channel_over)
	private TextView channelOverText;

	@ViewInject(R.id.line_lable)
	private View lableLine;

	@ViewInject(R.id.team_lv_layout)
	private LinearLayout teamLvLayout;

	@ViewInject(R.id.view_over_top)
	private View overTopView;

	@ViewInject(R.id.tv_over)
	private TextView overText;

	@ViewInject(R.id.member_channel_profit)
	private LinearLayout profitChannelLayout;

	@ViewInject(R.id.progressBar)
	HorizontalProgressBar progressBar;

	/**
	 * Target step of the progress animation; progressRunnable stops sending steps once its counter
	 * passes this.
	 */
	int progressMax = 0;

	/**
	 * Milliseconds per step; ProgressRunnable delays each step by twice this.
	 */
	int progressInterval = 0;

	/**
	 * Set in updateProgress and inserted twice into the help popup text.
	 */
	private int myLevel;

	public TeamDetailMemberView(Context context) {
		this.context = context;
		// Field initializers run before this body, so handler and progressRunnable already exist
		// when init reaches updateProgress.
		init();
	}

	private void init() {
		// Inflated without a parent; the caller attaches the root obtained from getView.
		memberView = LayoutInflater.from(context).inflate(R.layout.channeled_team_detail_member_layout, null);
		// Fills every @ViewInject field, so it must run before any of them is touched below.
		ViewUtils.inject(this, memberView);
		memberBean = TeamDeailMannager.getInstance().getMemberBean();
		if (memberBean == null) {
			// After the finish call the object still exists with a null bean and no listeners, and
			// getView still returns the bare layout.
			ToastUtils.showShort(context, context.getString(R.string.team_detail_no_data));
			((Activity) context).finish();
		} else {
			payOrderText.setOnClickListener(new StoreDepotClickListener(this));
			bindData();
			// Channel-over mode shows the over panels and hides the head image and level row; the
			// profit flag then chooses between the profit panel and the plain over text.
			if (TeamDeailMannager.getInstance().isChannelOver()) {
				channelOverLayout.setVisibility(View.VISIBLE);
				channelOverText.setVisibility(View.VISIBLE);
				overTopView.setVisibility(View.VISIBLE);
				headImage.setVisibility(View.GONE);
				teamLvLayout.setVisibility(View.GONE);
				if (!TeamDeailMannager.getInstance().isProfit()) {// 是否是盈利俱乐部
					profitChannelLayout.setVisibility(View.GONE);
					overText.setVisibility(View.VISIBLE);
				} else {
					profitChannelLayout.setVisibility(View.VISIBLE);
					overText.setVisibility(View.GONE);
				}
			}
			// Set in every non-null case; whether the icon can be seen was already decided in
			// updateProgress.
			helpIcon.setOnClickListener(new HelpClickListener(this));
		}
	}

	public View getView() {
		return memberView;
	}

	/**
	 * Inflates one ranking cell, the highlighted layout when my is true, and appends it with
	 * weight 1 and width 0 so all cells share the row width equally.
	 */
	private void addRankingItem(RunkingBean data, boolean my) {
		View view = null;
		if (my) {// 是否是当前登录用户
			view = LayoutInflater.from(context).inflate(R.layout.channeled_team_member_my_item, null);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.channeled_team_member_item, null);
		}

		TextView nameText = (TextView) view.findViewById(R.id.tv_ranking);
		CircleImageView headImage = (CircleImageView) view.findViewById(R.id.iv_head);
		TextView lableText = (TextView) view.findViewById(R.id.tv_name);
		TextView saleText = (TextView) view.findViewById(R.id.tv_sale);

		// Ranks of 1000 or more print as an ellipsis, e.g. 999 shows "999" but 1000 shows "...".
		if (data.getMy_ranking() >= 1000) {
			nameText.setText("...");
		} else {
			nameText.setText("" + data.getMy_ranking());
		}

		BitmapManager.getUserHeadBitmapUtils(context).display(headImage, data.getMy_image());
		lableText.setText("" + data.getMy_name());
		saleText.setText(ValueUtils.numberToWan2Int(context, "" + data.getMy_volume()));

		LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		membersLayout.addView(view, params);

	}

	/**
	 * Builds a new popup on each call. A background drawable is set because PopupWindow on older
	 * platform versions only reacts to outside touches when it has one.
	 */
	final void showHelpPopup() {
		PopupWindow popupWindow = new PopupWindow(context);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.chanceled_team_show_pop_layout, null);
		((TextView) view.findViewById(R.id.contentText)).setText(String.format(context.getString(R.string.team_member_help_lable), myLevel, myLevel));
		int location[] = new int[2];
		// The icon's screen x becomes the arrow's left padding, e.g. an icon at x 600 pads the
		// arrow 600 px from the full-width popup's left edge, so it points at the icon.
		helpIcon.getLocationOnScreen(location);
		int startX = location[0];
		ImageView jtImage = ((ImageView) view.findViewById(R.id.iv_jt));
		jtImage.setPadding(startX, 5, 0, 0);
		popupWindow.setContentView(view);
		// The showAsDropDown overload taking gravity exists from API 19; earlier versions use the
		// default alignment.
		if (Build.VERSION.SDK_INT >= 19) {
			popupWindow.showAsDropDown(helpIcon, 0, 0, Gravity.RIGHT | Gravity.BOTTOM);
		} else {
			popupWindow.showAsDropDown(helpIcon, 0, 0);
		}
	}

	/**
	 * Runs updateProgress first; if that finishes the Activity, the rest of the binding still
	 * runs.
	 */
	private void bindData() {
		updateProgress();
		teamSaleText.setText(ValueUtils.numberToWan2Int(context, "" + memberBean.getSale_volume()));
		teamNumText.setText(String.format(context.getString(R.string.team_detail_letter), memberBean.getSales_amount()));
		BitmapManager.getTeamHeadBitmapUtils(context).display(headImage, memberBean.getUser_logo());

		// A profit of zero or less hides the profit row and its divider; the over-panel profit
		// text just below is set in both cases.
		if (memberBean.getReturn_profit() <= 0.0) {
			profitLine.setVisibility(View.GONE);
			profitLayout.setVisibility(View.GONE);
		} else {
			profitMoneyText.setText(String.format(context.getString(R.string.team_detail_profit_money), ValueUtils.numberToWan(context, memberBean.getReturn_profit() + "")));
		}

		profitOverText.setText(String.format(context.getString(R.string.team_detail_profit_money), ValueUtils.numberToWan(context, memberBean.getReturn_profit() + "")));
		rankingTitleText.setText(String.format(context.getString(R.string.team_detail_rank_title), memberBean.getTeam_num()));
		// Levels 0 to 5 get their matching icon; any other value leaves the icon the layout
		// defines.
		switch (memberBean.getMy_level()) {// 我的级别
		case 0:
			levelImage.setImageResource(R.drawable.goods_v0);
			break;
		case 1:
			levelImage.setImageResource(R.drawable.goods_v1);
			break;
		case 2:
			levelImage.setImageResource(R.drawable.goods_v2);
			break;
		case 3:
			levelImage.setImageResource(R.drawable.goods_v3);
			break;
		case 4:
			levelImage.setImageResource(R.drawable.goods_v4);
			break;
		case 5:
			levelImage.setImageResource(R.drawable.goods_v5);
			break;
		default:
			break;
		}
		List<RunkingBean> list = TeamDeailMannager.getInstance().getRankingBeans();
		// The ranking row shows only for a non-empty list and a team of more than two; otherwise
		// the row, its title and divider are hidden.
		if (list != null && list.size() > 0 && memberBean.getTeam_num() > 2) {
			if (TeamDeailMannager.getInstance().isChannelOver()) {
				lableLine.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < list.size(); i++) {
				RunkingBean item = list.get(i);
				if (item.is_my()) {
					addRankingItem(item, true);
				} else {
					addRankingItem(item, false);
				}

			}
		} else {
			membersLayout.setVisibility(View.GONE);
			rankingTitleText.setVisibility(View.GONE);
			lableLine.setVisibility(View.GONE);
		}
	}

	/**
	 * 背景
	 * 
	 * @param bitmap
	 */
	public void setTopBg(Bitmap bitmap) {
		blurBg.setImageBitmap(bitmap);
	}

	/**
	 * Created on the thread that builds this view and bound to that thread's looper, so animation
	 * steps run there.
	 */
	Handler handler = new ProgressHandler(this);

	Runnable progressRunnable = new ProgressRunnable(this);

	/**
	 * Sets the help icon, level label and level marks on the bar, then computes progressMax and
	 * starts the animation, or finishes the Activity when maxLevel is 0 while the user is below
	 * it.
	 */
	private void updateProgress() {
		int maxLevel = memberBean.getTeam_level_max();
		myLevel = memberBean.getMy_level();
		int lackNum = memberBean.getPiece();
		boolean secMaxLevel = false;
		// secMaxLevel holds when the missing pieces exceed this level's positive total and the
		// user is not at max level; it shows the help icon and changes how the bar is scaled.
		if (lackNum > memberBean.getTotal() && memberBean.getTotal() > 0 && maxLevel != myLevel) {
			secMaxLevel = true;
		}
		if (secMaxLevel) {
			helpIcon.setVisibility(View.VISIBLE);
		} else {
			helpIcon.setVisibility(View.GONE);
		}
		progressBar.setLv(secMaxLevel, maxLevel, myLevel);
		// Negative shortfalls are clamped to 0 for the label and ratio, after the secMaxLevel test
		// has used the raw value.
		if (lackNum < 0) {
			lackNum = 0;
		}
		// At max level the bar is filled at once and the animation replays over its whole range,
		// e.g. a max of 100 gives a 10 ms interval, about 2 s in all with the doubled delay.
		if (maxLevel == myLevel) {
			lvLabelText.setText(context.getString(R.string.team_detail_lv_max));
			progressMax = progressBar.getMax();
			progressBar.setProgress(progressMax);
			progressInterval = 1000 / progressMax;
			// A max level of 0 here skips the animation and leaves the bar full.
			if (maxLevel != 0) {
				handler.post(progressRunnable);
			} 
		} else {
			lvLabelText.setText(String.format(context.getString(R.string.team_detail_lv), lackNum, memberBean.getMy_level() + 1));
			if (maxLevel == 0) {
				ToastUtils.showLong(context, context.getString(R.string.system_erorr));
				((Activity) context).finish();
			}else{
				float levelProgress = 0;
				if (secMaxLevel) {
					levelProgress = 0;
				} else {
					// Fraction of the current level done, e.g. a total of 10 with 4 missing gives
					// 0.6.
					levelProgress = 1.0f - lackNum * 1.0f / memberBean.getTotal();
				}
				float maxProgress = 0;
				if (!secMaxLevel) {
					maxProgress = progressBar.getMax() / maxLevel;
					maxProgress *= (myLevel + levelProgress);
				} else {
					// levelProgress is always 0 in this branch, so the result is 0 and the bar is
					// set to 0 below.
					maxProgress = progressBar.getMax() / (maxLevel - myLevel);
					maxProgress *= levelProgress;
				}
				progressMax = (int) maxProgress;
				// A zero target skips the loop; otherwise the interval is 1000 / progressMax, e.g.
				// 52 gives 19 ms, doubled per step.
				if (progressMax != 0) {
					progressInterval = 1000 / progressMax;
					handler.post(progressRunnable);
				} else {
					progressBar.setProgress(0);
				}
			}
		}
	}
}
