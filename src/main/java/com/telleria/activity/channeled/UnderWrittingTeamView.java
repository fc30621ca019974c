/*
 * Builds and drives the team section of the underwriting detail screen: a count header, a team
 * list loaded page by page, and a build-help entry. That entry opens the joined team or starts
 * team creation. Replies arrive asynchronously through run, keyed by Channeled event names.
 * Team-detail replies fill the list and header, while old-team replies decide whether to open
 * creation directly, offer old teams in a pager dialog, open a help page or ask the user to
 * underwrite first. The context is cast to both BaseActivity and UnderWrittingDetailActivity, and
 * the ViewInject fields are filled by ViewUtils.inject in the constructor.
 */
package com.telleria.activity.channeled;

import com.telleria.common.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.activity.WebViewActivity;
import com.telleria.adapter.channeled.CreateTeamPagerAdapter;
import com.telleria.adapter.channeled.RankingTeamAdapter;
import com.telleria.adapter.channeled.ScaleAlphaPageTransformer;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.Channeled;
import com.telleria.bean.channel.OldUnderWrittingBean;
import com.telleria.bean.channel.UnderWrittingTeamBean;
import com.telleria.callback.TeamItemClickListener;
import com.telleria.common.AppConfig;
import com.telleria.util.BitmapManager;
import com.telleria.util.BitmapTools;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.LoadingDialog;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.ScrollViewListView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UnderWrittingTeamView implements View.OnClickListener, IRunnableWithParams {
    private LinearLayout rootView;
    private RankingTeamAdapter adapter;
    /**
     * Shared with RankingTeamAdapter and TeamItemClickListener, and only ever cleared and refilled
     * in place, so those holders keep seeing current rows.
     */
    private ArrayList<UnderWrittingTeamBean> teamList;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_count)
    private TextView countView;
    @ViewInject(R.id.tv_bulid_help)
    private TextView buildHelpView;
    @ViewInject(R.id.iv_build_help)
    private CircleImageView buildHelpImage;
    @ViewInject(R.id.listview)
    private ScrollViewListView listView;
    @ViewInject(R.id.team_layer)
    private FrameLayout teamLayer;
    private LayoutInflater inflater;
    private Button createButton;
    /**
     * Package-visible so the listeners in this package can reach the hosting activity.
     */
    Context context;

    /**
     * Rebuilt by initCreateDialog each time a non-empty old-team list arrives; the dismissing
     * listeners run only after that.
     */
    LoadingDialog createDialog;
    ViewPager teamPager;
    private CreateTeamPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    /**
     * Page i of teamPager shows entry i, which lets the click listeners map the current page back
     * to a team.
     */
    ArrayList<OldUnderWrittingBean> oldTeamList;
    LinearLayout dialogLayout;

    /**
     * Non-null once a team-detail reply reports a joined team; the build-help entry then opens
     * that team instead of starting creation. refreshData clears it.
     */
    private String jionTeamId;// 已经加入的团队id
    private int jionState;
    private String goodsId;

    /**
     * Next page to request; it starts at 1 and advances only after a page that contained rows.
     */
    private int pageNum = 1;
    /**
     * Set to false once a reply has no team array; it is never set back, so requestData stops
     * requesting.
     */
    private boolean hasMore = true;

    /**
     * Set to true by requestData and back to false when the team-detail reply arrives, whatever
     * its code.
     */
    public boolean loading = false;

    public UnderWrittingTeamView(Context context, String goodsId) {
        this.context = context;
        this.goodsId = goodsId;
        inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.under_writting_team, null);
        // Must come before initAdapter, which sets the adapter on the injected listView.
        ViewUtils.inject(this, rootView);
        initAdapter();
    }

    private void initAdapter() {
        oldTeamList = new ArrayList<OldUnderWrittingBean>();
        teamList = new ArrayList<UnderWrittingTeamBean>();
        adapter = new RankingTeamAdapter(context, teamList, R.layout.layout_team_info_item, true);
        adapter.setShowRanking(false);
        adapter.setChangeVloumeAndAmount(true);
        listView.setAdapter(adapter);
    }

    /**
     * 进入创建团队界面
     *
     * @param teamId 老团队id
     */
    final void startCreateTeamActivity(String teamId) {
        // AppConfig.cachedBitmap is filled before the activity starts, so it is already set when
        // CreateTeamActivity opens.
        AppConfig.cachedBitmap = BitmapTools.getBlurBitmap(context);
        Intent intent = new Intent(context, CreateTeamActivity.class);
        if (null != teamId) {
            // The id sent is re-read from the pager's current page, so teamPager must exist
            // whenever teamId is non-null.
            intent.putExtra("team_id", oldTeamList.get(teamPager.getCurrentItem()).getTeam_id());
        }
        intent.putExtra("goodsId", goodsId);
        ((BaseActivity) context).startActivity(intent);
    }

    private void initCreateDialog() {
        // Each call builds a fresh dialog, pager and page views, so pages from an earlier old-team
        // list are not reused.
        createDialog = new LoadingDialog(context, R.style.BaseDialog, R.layout.dialog_create_team);

        ImageView closeView = (ImageView) createDialog.findViewById(R.id.iv_close);
        dialogLayout = (LinearLayout) createDialog.findViewById(R.id.frame_layout);
        teamPager = (ViewPager) createDialog.findViewById(R.id.viewpager);
        LinearLayout createLayout = (LinearLayout) createDialog.findViewById(R.id.linear_create);

        closeView.setOnClickListener(new CloseDialogListener(this));
        createLayout.setOnClickListener(new CreateTeamClickListener(this));


        // initPager relies on teamPager and dialogLayout, which are looked up just above.
        initPager();
    }

    private void initPager() {
        // Keeps up to four pages on each side of the current one alive.
        teamPager.setOffscreenPageLimit(4);
        ScaleAlphaPageTransformer scaleAlphaPageTransformer = new ScaleAlphaPageTransformer();
        scaleAlphaPageTransformer.setType(false, true);
        teamPager.setPageTransformer(true, scaleAlphaPageTransformer);
        teamPager.setOnPageChangeListener(new TeamPageChangeListener(this));
        dialogLayout.setOnTouchListener(new TeamPagerTouchListener(this));
        pageViews = new ArrayList<View>();
        // One page per old team in list order, so the pager index equals the oldTeamList index.
        for (int i = 0; i < oldTeamList.size(); i++) {
            View oldTeamItemView = LayoutInflater.from(context).inflate(R.layout.pager_old_team_item, null);
            oldTeamItemView.setOnClickListener(new OldTeamItemClickListener(this));
            CircleImageView headImage = (CircleImageView) oldTeamItemView
                    .findViewById(R.id.iv_head);
            TextView nameView = (TextView) oldTeamItemView.findViewById(R.id.tv_team_name);

            BitmapManager.getTeamHeadBitmapUtils(context).display(headImage, oldTeamList.get(i).getLogo());
            nameView.setText(oldTeamList.get(i).getTeam_name());
            oldTeamItemView.setTag(oldTeamList.get(i).getTeam_id());
            pageViews.add(oldTeamItemView);
        }
        pagerAdapter = new CreateTeamPagerAdapter(pageViews, context);
        teamPager.setAdapter(pagerAdapter);
    }

    public void addEmptyLayout() {
        View emptyLayout = LayoutInflater.from(context).inflate(R.layout.layout_team_empty, null);
        createButton = (Button) emptyLayout.findViewById(R.id.btn_create);
        TextView emptyTextView = (TextView) emptyLayout.findViewById(R.id.tv_team_empty);
        createButton.setText(context.getString(R.string.create_team));
        // The create button is shown only while getChannleStatus is true; its clicks go to onClick
        // below.
        if (((UnderWrittingDetailActivity) context).getChannleStatus()) {
            emptyTextView.setText(context.getResources().getString(R.string.team_empty_hint));
            createButton.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setText(context.getResources().getString(R.string.team_empty_xiajia));
            createButton.setVisibility(View.GONE);
        }
        createButton.setOnClickListener(this);
        // Replaces anything already in teamLayer with the empty layout.
        teamLayer.removeAllViews();
        teamLayer.addView(emptyLayout);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Wired twice: ViewUtils.inject binds it to the build-help layout through this annotation, and
     * addEmptyLayout sets it on the create button.
     */
    @OnClick(R.id.linear_build_help)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The loading dialog shown here is closed at the start of run when the reply comes
            // back.
            case R.id.btn_create:
                ((BaseActivity) context).showLoadingDialog();
                Channeled.getInstance().queryHasOldTeam(goodsId);
                break;
            case R.id.linear_build_help:
                if (null != jionTeamId) {
                    // jionTeamId must be numeric text, since Integer.valueOf parses it.
                    TeamDetailNavigator.getInstance().startActivityTeamDetail(v.getContext(), Integer.valueOf(jionTeamId), jionState);
                } else {
                    ((BaseActivity) context).showLoadingDialog();
                    Channeled.getInstance().queryHasOldTeam(goodsId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改团队状态
     */
    public void refreshData(int status, int teamId) {
        if (null != teamList) {
            for (UnderWrittingTeamBean tb : teamList) {
                // Ids are compared through their text form and only the first match is updated;
                // for example a bean id of 7 matches a teamId of 7.
                if (Integer.valueOf("" + tb.getTeam_id()) == teamId) {
                    tb.setState(status);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // Puts build-help back into its create state and forgets the joined team, so the next
            // tap queries old teams.
            buildHelpView.setText(context.getString(R.string.create_team));
            buildHelpImage.setImageResource(R.drawable.icon_create);
            jionTeamId = null;
        }
    }

    public void requestData() {
        // Does nothing while teamList is empty, so this only fetches further pages.
        if (null != teamList && teamList.size() > 0) {
            if (hasMore) {
                loading = true;
                ((BaseActivity) context).showLoadingDialog();
                Channeled.getInstance().getDetailTeam(goodsId, pageNum);
            }
        }
    }

    @Override
    public void run(String type, Object[] params) {
        ((BaseActivity) context).dismissLoadingDialoog();
        // params[0] must be an Integer code; params[1] holds the payload or an error message.
        int code = (Integer) params[0];
        if (type.equals(Channeled.channeledContinuteTeam)) {
            if (code == 0) {
                ArrayList<OldUnderWrittingBean> list = (ArrayList<OldUnderWrittingBean>) params[1];
                // A non-empty old-team list opens the chooser dialog. A null or empty list, or
                // code -4, goes straight to creation with no old team.
                if (null != list && list.size() > 0) {
                    if (null != oldTeamList && oldTeamList.size() > 0) {
                        oldTeamList.clear();
                    }
                    oldTeamList.addAll(list);
                    initCreateDialog();
                    createDialog.show();
                } else {
                    startCreateTeamActivity(null);
                }
            } else if (code == -4) {
                startCreateTeamActivity(null);
            } else if (1 == code) {
                // Code 1 opens a help page whose address is built from AppConstants.apiUrl.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/teamCreat.html");
                context.startActivity(intent);
            } else if (code == 2) {
                // Code 2 asks the user to underwrite first; AddChannelDialogListener handles the
                // confirm, and any other code shows params[1] as a message.
                DialogUtils.showDialog(context, context.getResources().getString(R.string.channel_dialog_underwritting), "承销", context.getString(R.string.cancel), new AddChannelDialogListener(this), null);
            } else {
                ((BaseActivity) context).T((String) params[1]);
            }
        } else if (type.equals(Channeled.channeledDetailTeam)) {
            // Cleared before the code is checked, so a failed reply does not leave loading set.
            loading = false;
            if (code == 0) {
                // Row taps are enabled only while the channel status is true; otherwise the item
                // listener is removed.
                if (((UnderWrittingDetailActivity) context).getChannleStatus()) {
                    listView.setOnItemClickListener(new TeamItemClickListener(teamList, false));
                } else {
                    listView.setOnItemClickListener(null);
                }
                HashMap<String, Object> result = (HashMap<String, Object>) params[1];
                // channel arrives as numeric text such as "12", and it both fills the count text
                // and decides below whether teams are read.
                int channel = Integer.valueOf((String) result.get("channel"));
                String cotentStr = String.format(context.getString(R.string.team_underwritting_count), channel);
                SpannableString spannableString = new SpannableString(cotentStr);
                // Colours as many leading characters as channel has digits: for 12 the span covers
                // characters 0 to 2, which matches only if the format text starts with the number.
                spannableString.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.wallte_price)), 0, String.valueOf(channel).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countView.setText(spannableString);
                // jionTeam must be an Integer, and 1 means joined; jionTeamId (String) and
                // jionstate (Integer) are then read as well.
                if (((Integer) result.get("jionTeam")).intValue() == 1) {
                    String headUrl = (String) result.get("jionLogo");
                    jionTeamId = (String) result.get("jionTeamId");
                    jionState = (Integer) result.get("jionstate");
                    buildHelpView.setText(context.getString(R.string.my_team));
                    BitmapManager.getTeamHeadBitmapUtils(context).display(buildHelpImage, headUrl);
                } else {
                    // Only the label is reset here; the image keeps whatever it showed before.
                    buildHelpView.setText(context.getString(R.string.create_team));
                }
                if (channel > 0) {
                    // This local teamList shadows the field, which is why the field is reached
                    // through this below.
                    JSONArray teamList = (JSONArray) result.get("team");
                    if (null != teamList && teamList.size() > 0) {
                        ArrayList<UnderWrittingTeamBean> pageList = (ArrayList<UnderWrittingTeamBean>) JSON
                                .parseArray(teamList.toJSONString(), UnderWrittingTeamBean.class);
                        if (null != pageList && pageList.size() > 0) {
                            // Page 1 replaces existing rows and later pages append; for example,
                            // after page 1 arrives with rows, pageNum becomes 2.
                            if (1 == pageNum && null != this.teamList && this.teamList.size() > 0) {
                                this.teamList.clear();
                            }
                            this.teamList.addAll(pageList);
                            adapter.notifyDataSetChanged();
                            pageNum++;
                            ((BaseActivity) context).dismissLoadingDialoog();
                        }
                    } else {
                        hasMore = false;
                        ((BaseActivity) context).T("没有更多数据了");
                    }
                } else {
                    ((BaseActivity) context).dismissLoadingDialoog();
                    // With a channel of 0, the empty layout is shown only if no rows are already
                    // listed.
                    if (null == this.teamList || 0 == this.teamList.size()) {
                        addEmptyLayout();
                    }
                }
            } else {
                ((BaseActivity) context).dismissLoadingDialoog();
                ((BaseActivity) context).T((String) params[1]);
            }
        } else if (type.equals(Channeled.channeledAddChannel)) {
            // Removed on the first add-channel reply, matching the registration in
            // AddChannelDialogListener.
            Channeled.getInstance().removeObserver(Channeled.channeledAddChannel, this, this);
            if (code == 0) {
                ((UnderWrittingDetailActivity) context).setIsUnderWritting(true);
                Channeled.getInstance().queryHasOldTeam(goodsId);
            }
        }
    }

    public void setViewData(HashMap<String, Object> content){
        // content must hold a non-null name entry, whose toString becomes the title.
        titleView.setText(content.get("name").toString());
    }


}
