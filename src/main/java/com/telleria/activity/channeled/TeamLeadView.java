/*
 * Builds the team leader's section of the team detail screen from the manager's LeadBean. The
 * constructor inflates the layout, injects the annotated views and shows a one-time tutorial panel
 * controlled by the isFirstLoad preference. With no LeadBean it finishes the hosting activity.
 * Otherwise it binds profit, avatar, level and members, and switches to an ended-team layout when
 * the team is over. Its own clicks open the notice dialog or hide the tutorial, and setTopBg
 * receives the header image.
 */
package com.telleria.activity.channeled;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.bean.channel.LeadBean;
import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.util.BitmapManager;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.LoadFailView;
import com.telleria.widget.ScrollViewGridView;
import com.xinyi.wjy.R;

public class TeamLeadView implements View.OnClickListener {
    @ViewInject(R.id.iv_notice)
    private ImageView noticeIcon;

    @ViewInject(R.id.tv_profit)
    private TextView profitText;

    @ViewInject(R.id.iv_head)
    private CircleImageView headImage;
    @ViewInject(R.id.iv_lv)
    private ImageView levelImage;
    @ViewInject(R.id.blur_bg)
    private ImageView topBgImage;
    @ViewInject(R.id.team_profit_detail)
    private LinearLayout profitDetailLayout;
    @ViewInject(R.id.tv_ok)
    private TextView okText;
    @ViewInject(R.id.grid_team_members)
    private ScrollViewGridView memberGrid;

    @ViewInject(R.id.lead_channel_over)
    private FrameLayout channelOverLayout;
    @ViewInject(R.id.tv_profit_over)
    private TextView profitOverText;
    @ViewInject(R.id.tv_continue_channel)
    private TextView continueChannelText;

    @ViewInject(R.id.tv_channel_over)
    private TextView channelOverText;
    @ViewInject(R.id.lead_data)
    private LinearLayout leadDataLayout;
    @ViewInject(R.id.loading_fail_layout)
    private FrameLayout loadingFailLayout;
    @ViewInject(R.id.view_over_top)
    private View overTopView;
    @ViewInject(R.id.tv_over)
    private TextView overText;
    @ViewInject(R.id.member_channel_profit)
    private LinearLayout memberProfitLayout;
    View rootView;
    LeadBean leadBean;
    /**
     * Created by a field initializer, so it exists before init passes it to the ended-team views.
     */
    View.OnClickListener clickListener = new OpenChanneledMainListener(this);

    final Context context;

    public TeamLeadView(Context context) {
        super();
        this.context = context;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.channeled_team_detail_lead_layout, null);
        // Injection must follow inflation; every annotated view used below is only filled in by
        // this call.
        ViewUtils.inject(this, rootView);

        noticeIcon.setOnClickListener(this);
        okText.setOnClickListener(this);
        // 是否显示教程,true 显示，false 不显示
        boolean isFirstLoad = (Boolean) PrefsUtils
                .get(context, "isFirstLoad", true);
        // The default true makes the tutorial appear on the first run only. The flag is written
        // false immediately, so the tutorial does not return even if tv_ok is never pressed.
        if (isFirstLoad) {
            // 显示教程
            profitDetailLayout.setVisibility(View.VISIBLE);
            PrefsUtils.put(context, "isFirstLoad", false);
        } else {
            profitDetailLayout.setVisibility(View.GONE);
        }
        leadBean = TeamDeailMannager.getInstance().getLeadBean();
        // The adapter is set before the null check. Its getCount returns 0 while leadBean is null,
        // so the grid is simply empty.
        memberGrid.setAdapter(new TeamMemberLeadAdapter(this));
        // With no LeadBean the hosting activity is finished, so the context must be an Activity or
        // the cast throws.
        if (leadBean == null) {
            // 没有团队或团队出现异常
            ToastUtils.showShort(context,
                    context.getString(R.string.team_detail_no_data));
            ((Activity) context).finish();
        } else {
            // bindData fills both the running and the ended profit texts, so the ended-team branch
            // below only toggles visibility.
            bindData();
            // 团队已结束
            if (TeamDeailMannager.getInstance().isChannelOver()) {
                // 头部显示
                channelOverLayout.setVisibility(View.VISIBLE);
                overTopView.setVisibility(View.VISIBLE);
                profitText.setVisibility(View.GONE);
                leadDataLayout.setVisibility(View.GONE);
                // 盈利中断
                if (!TeamDeailMannager.getInstance().isProfit()) {
                    // Ended without profit: member profits are hidden, and a fail view offers a
                    // continue button that opens the channeled main screen.
                    memberProfitLayout.setVisibility(View.GONE);
                    overText.setVisibility(View.VISIBLE);
                    continueChannelText.setVisibility(View.GONE);
                    showFailView(loadingFailLayout, true, R.string.team_detail_no_profit, R.drawable.timeout, clickListener);

                } else {
                    // Ended with profit: member profits stay visible, and the continue text itself
                    // opens the channeled main screen.
                    channelOverText.setVisibility(View.VISIBLE);
                    memberProfitLayout.setVisibility(View.VISIBLE);
                    overText.setVisibility(View.GONE);
                    continueChannelText.setOnClickListener(clickListener);
                }

            }
        }
    }

    private void bindData() {
        // The profit number is turned into a string and formatted by ValueUtils for both the
        // running and the ended texts.
        profitText.setText(String.format(context.getString(R.string.team_profit), ValueUtils.numberToWan2Int(context, leadBean.getReturn_profit() + "")));
        profitOverText.setText("¥" + ValueUtils.numberToWan2Int(context, leadBean.getReturn_profit() + ""));
        // 显示头像
        BitmapManager.getTeamHeadBitmapUtils(context).display(headImage,
                leadBean.getLader_logo());
        // 显示等级
        switch (leadBean.getTeam_level()) {
            case 0:
                levelImage.setImageResource(R.drawable.team_lv0);
                break;
            case 1:
                levelImage.setImageResource(R.drawable.team_lv1);
                break;
            case 2:
                levelImage.setImageResource(R.drawable.team_lv2);
                break;
            case 3:
                levelImage.setImageResource(R.drawable.team_lv3);
                break;
            case 4:
                levelImage.setImageResource(R.drawable.team_lv4);
                break;
            case 5:
                levelImage.setImageResource(R.drawable.team_lv5);
                break;

            // Levels outside 0 to 5, for example 7 or -1, fall back to the level 0 icon.
            default:
                levelImage.setImageResource(R.drawable.team_lv0);
                break;
        }

        // A null or empty ranking hides the running profit and shows a fail view without a
        // continue button. Otherwise a fresh adapter is set so the grid reads the bound LeadBean.
        if (leadBean.getTeam_ranking() == null
                || leadBean.getTeam_ranking().size() <= 0) {
            // 没有团队成员
            profitText.setVisibility(View.GONE);
            showFailView(loadingFailLayout, false, R.string.team_detail_no_member, R.drawable.build_my_team, null);

        } else {
            memberGrid.setAdapter(new TeamMemberLeadAdapter(this));
        }
    }

    /**
     * Adds a new LoadFailView to the layout on each call and makes both of them visible with the
     * given text and image. The reset button is configured only when isContinueChannel is true and
     * a listener is given.
     */
    protected void showFailView(ViewGroup layout,
                                boolean isContinueChannel,
                                int resId,
                                int imgResId,
                                View.OnClickListener listener) {
        LoadFailView failView = new LoadFailView(context);
        layout.addView(failView.getFailView());
        failView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        failView.setFailText(context.getString(resId));
        failView.setFailImageResource(imgResId);
        // 显示重置按钮
        if (isContinueChannel) {
            // Returning here still leaves the text and image already set, with the reset button
            // untouched.
            if (listener == null) {
                // 不执行任何操作
                return;
            }
            failView.setResetBtnVisibility(View.VISIBLE);
            failView.setResetBtnText(context
                    .getString(R.string.team_detail_continue));
            failView.getResetBtn()
                    .setOnClickListener(listener);
        }
    }

    /**
     * Root of the inflated layout, for the caller to place on its screen.
     */
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the notice icon and the tutorial confirm are handled. Each notice click builds a
        // new ReleaseNoticeDialog, which registers its own observer.
        switch (v.getId()) {
            case R.id.iv_notice:
                new ReleaseNoticeDialog(context).show();
                break;

            case R.id.tv_ok:
                profitDetailLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the header background bitmap; as a view update it belongs on the UI thread.
     */
    public void setTopBg(Bitmap bitmap) {
        this.topBgImage.setImageBitmap(bitmap);
    }
}
