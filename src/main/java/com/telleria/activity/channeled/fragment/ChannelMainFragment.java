/*
 * Builds the channel home page from data held by the ChannelMainMannager singleton: a rotating
 * banner, new and hot goods strips, and a ranked list of excellent teams. onActivityCreated
 * injects views, wires the click handlers, registers HomeDataObserver and starts a load that hides
 * the content behind a loading dialog. The observer then either calls getPageName to render
 * homeMaps or shows a failure view whose retry runs initImageLoader again. A Timer drives banner
 * rotation through BannerTimerTask and bannerHandler. onDestroy stops the timer, clears the shared
 * home data and unregisters the observer.
 */
package com.telleria.activity.channeled.fragment;

import com.telleria.common.AppConstants;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.WebViewActivity;
import com.telleria.activity.channeled.MyChannelListActivity;
import com.telleria.activity.channeled.MyTeamActivity;
import com.telleria.activity.channeled.TeamSortActivity;
import com.telleria.activity.channeled.UnderWrittingDetailActivity;
import com.telleria.activity.channeled.UnderWrittingProductActivity;
import com.telleria.adapter.MianBannerAdapter;
import com.telleria.adapter.channeled.MainGoodsAdapter;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.fragment.BaseFragment;
import com.telleria.util.BitmapManager;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CircleImageView;
import com.telleria.widget.CircleTextView;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.HorizontalListView;
import com.telleria.widget.ScrollViewPager;
import com.telleria.widget.VerticalScrollView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ChannelMainFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{

    /**
     * Package-visible, like loadingFailLayout and scrollView, so the handler, observer and
     * listeners in this package can reach it.
     */
    @ViewInject(R.id.vPager_banner)
    ScrollViewPager bannerPager;
    /** 我的团队  */
    @ViewInject(R.id.my_team)
    private LinearLayout myTeamLayout;
    /** 我要承保  */
    @ViewInject(R.id.my_underwrite)
    private LinearLayout underwriteLayout;
    /** 创建团队  */
    @ViewInject(R.id.create_team)
    private LinearLayout createTeamLayout;
    /** 新品标题布局 */
    @ViewInject(R.id.title_new_channel_goods)
    private FrameLayout newGoodsTitle;
    /** 新品列表 */
    @ViewInject(R.id.parent_new_goods)
    private HorizontalListView newGoodsList;
    /** 优秀标题布局 */
    @ViewInject(R.id.title_excellent_team)
    private FrameLayout excellentTeamTitle;
    /** 优秀团队列表 */
    @ViewInject(R.id.parent_excellent_team)
    private LinearLayout excellentTeamList;
    /** 热销标题布局 */
    @ViewInject(R.id.title_hot_channel_goods)
    private FrameLayout hotGoodsTitle;
    /** 热销列表 */
    @ViewInject(R.id.parent_hot_goods)
    private HorizontalListView hotGoodsList;
    /** 获取数据失败 */
    @ViewInject(R.id.loading_fail_layout)
    FrameLayout loadingFailLayout;
    /** 滚动布局 */
    @ViewInject(R.id.scrollView)
    VerticalScrollView scrollView;


    /**
     * Kept from onCreateView for the titles and team rows that are inflated after data arrives.
     */
    private LayoutInflater inflater;

    //  广告轮播
    MianBannerAdapter bannerAdapter;
    /** banner 时间控制 */
    private Timer bannerTimer = null;
    /**
     * Holds the banner pages; showBanner clears and refills it before a new adapter wraps it.
     */
    private ArrayList<View> bannerViews = new ArrayList<View>();
    /**
     * The handler is created on the thread that constructs the fragment, so timer messages are
     * handled there and not on the Timer thread.
     */
    Handler bannerHandler = new BannerHandler(this);
    /**
     * A single instance, so the registration made in subscribeAndLoad can be removed with the same
     * object in onDestroy.
     */
    private IRunnableWithParams homeDataObserver = new HomeDataObserver(this);

    /**
     * Runs on the first load and again from the retry button. It hides both the failure view and
     * the content, shows the loading dialog and asks the manager to fetch; HomeDataObserver closes
     * the dialog when the result event arrives.
     */
    final void initImageLoader() {
        loadingFailLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        DialogUtils.createLoadingDialog(activity).show();
        ChannelMainMannager.newInstance().loadHomeData();
    }

    /**
     * 添加列表标题
     * @param  title 标题字符串
     */
    private void addSectionTitle(ViewGroup relativeLayout,String title){
        // Inflates a title row into the given section header container; the header's own click
        // handler in onClick opens that section's full list.
        View view = inflater.inflate(R.layout.channeled_title_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(title);
        relativeLayout.addView(view);
    }

    /**
     * 广告
     */
    private void showBanner(List<Map<String, Object>> maps){
        // Cleared first because this same list backs the new adapter built below.
        bannerViews.clear();
        // A null or empty list leaves the pager and timer untouched, so rotation never starts
        // without pages.
        if (maps != null && maps.size() > 0){
            ImageView banner;
            for (int i = 0 ; i < maps.size() ; i++){
                banner = new ImageView(activity);
                banner.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String imagePath = maps.get(i).get("image").toString();
                // 调整高宽比
                ScreenUtils.setViewHeight(activity, banner, 2.33f, 0.0f);
                BitmapManager.getBitmapUtils(activity).display(banner,imagePath);
                // Each page gets a listener holding the whole list and its own index, so a click
                // can resolve that entry's encoding, type or url.
                banner.setOnClickListener(new BannerItemClickListener(this, maps, i));
                bannerViews.add(banner);
            }
            bannerAdapter = new MianBannerAdapter(bannerViews);
            bannerPager.setAdapter(bannerAdapter);
            // Starting at page 0 matches the handler's wrap target, so rotation runs 0, 1, up to
            // n-1, then back to 0.
            bannerPager.setCurrentItem(0);
            // The timer is created only once, so reloading data does not start a second rotation.
            startBannerTimer();
        }
    }

    /**
     * 添加优秀团队列表样式
     * @param teamMap 团队数据
     */
    private void addTeamItem(final Map<String,Object> teamMap){
        View view = inflater.inflate(R.layout.channeled_home_excellent_team_item, null);
        CircleTextView rankingText = (CircleTextView) view.findViewById(R.id.iv_team_ranking);
        CircleImageView teamHeadImg = (CircleImageView) view.findViewById(R.id.iv_tem_head);
        TextView teamName = (TextView) view.findViewById(R.id.tv_team_name);
        TextView teamInfo = (TextView) view.findViewById(R.id.tv_team_info);
        TextView teamIncome = (TextView) view.findViewById(R.id.tv_team_sale);
        View line = view.findViewById(R.id.team_line);
        rankingText.setTextColor(activity.getResources().getColor(R.color.white));
        teamName.setText(teamMap.get("team_name").toString());
        BitmapManager.getTeamHeadBitmapUtils(activity).display(teamHeadImg, teamMap.get("image").toString());
        // Sales are prefixed with the ¥ sign and shortened by numberToWan2Int.
        teamIncome.setText("\u00A5"+ValueUtils.numberToWan2Int(activity, teamMap.get("sale").toString()));
        // The state arrives as text and is parsed here; refreshData stores updated states as
        // strings so this parse still works.
        int teamState  = Integer.valueOf(teamMap.get("state").toString());
        // The leader line is set for every team first, and state 1 then replaces it with the
        // my-team text.
        teamInfo.setText(String.format(activity.getString(R.string.channel_who_team),""+teamMap.get("leader_name")));
        // States 1 and 2 each get their own name color, and state 1 also swaps in the my-team
        // label; 0 and any other value share the default color.
        switch (teamState){
            case 1:
                teamName.setTextColor(0xFFFF5A90);
                teamInfo.setText(activity.getString(R.string.channel_my_team));
                break;
            case 2:
                teamName.setTextColor(0xFF5AD473);
                break;
            case 0:
                teamName.setTextColor(0xFF222222);
                break;
            default:
                teamName.setTextColor(0xFF222222);
                break;
        }
        // The listener captures the state parsed here, so after a state change the row must be
        // rebuilt to pass the new value.
        view.setOnClickListener(new TeamItemClickListener(this, teamMap, teamState));
        excellentTeamList.addView(view);
        // The rank badge comes from the row's position, read after addView. Places 0 to 2 get rank
        // icons, places 3 and 4 show the numbers 4 and 5 on colored backgrounds, and the fifth row
        // also hides its divider; rows after the fifth keep the layout defaults.
        switch (excellentTeamList.indexOfChild(view)){
            case 0:
                rankingText.setBackgroundResource(R.drawable.icon_first);
                break;
            case 1:
                rankingText.setBackgroundResource(R.drawable.icon_second);
                break;
            case 2:
                rankingText.setBackgroundResource(R.drawable.icon_third);
                break;
            case 3:
                rankingText.setText("4");
                rankingText.setBackgroundColor(0xFFFF5D90);
                break;
            case 4:
                rankingText.setText("5");
                rankingText.setBackgroundColor(0xFFFF99BB);
                line.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新页面数据
     * <br/> homeMaps
     */
    final void getPageName(){
       // Reads the shared data loaded by the manager, where the keys top, new_goods, hot_goods and
       // good_team each hold a list of item maps.
       Map<String,List<Map<String, Object>>> maps =  ChannelMainMannager.newInstance().homeMaps;

        // With an empty map nothing is drawn here, and the manager's updataMianUI is called
        // instead.
        if (maps.size() == 0){
            ChannelMainMannager.newInstance().updataMianUI();
        }else {
            showBanner(maps.get("top"));
            List<Map<String,Object>> teamList = maps.get("good_team");
            // Each section, title included, is shown only when its list has entries.
            if (maps.get("new_goods").size() > 0){
                addSectionTitle(newGoodsTitle, activity.getString(R.string.channel_new_goods));
                newGoodsTitle.setVisibility(View.VISIBLE);
                newGoodsList.setAdapter(new MainGoodsAdapter(activity,maps.get("new_goods")));
            }
            if (maps.get("hot_goods") != null && maps.get("hot_goods").size() > 0){
                addSectionTitle(hotGoodsTitle,activity.getString(R.string.channel_hot_goods));
                hotGoodsTitle.setVisibility(View.VISIBLE);
                hotGoodsList.setAdapter(new MainGoodsAdapter(activity,maps.get("hot_goods")));
            }
            if (teamList.size() > 0){
                addSectionTitle(excellentTeamTitle,activity.getString(R.string.channel_excellent_team));
                excellentTeamTitle.setVisibility(View.VISIBLE);
                // Rows are appended in list order, and that order sets their rank badges in
                // addTeamItem.
                for (int i = 0 ; i < teamList.size();i++){
                    addTeamItem(teamList.get(i));
                }
            }
        }
    }

    /**
     * 设置 Observer 和 加载页面数据
     */
    private void subscribeAndLoad(){
        // The observer is registered before the load starts, so it is already in place when the
        // result event is sent.
        ChannelMainMannager.newInstance().addObserver("channel_main_home_envent", this, homeDataObserver);
        initImageLoader();
    }

    /**
     * 设置监听器
     */
    private void bindClickListeners() {
        // The fragment itself handles the taps on these six views through onClick, and item taps
        // on both goods strips through onItemClick.
        createTeamLayout.setOnClickListener(this);
        myTeamLayout.setOnClickListener(this);
        underwriteLayout.setOnClickListener(this);
        newGoodsTitle.setOnClickListener(this);
        excellentTeamTitle.setOnClickListener(this);
        hotGoodsTitle.setOnClickListener(this);
        hotGoodsList.setOnItemClickListener(this);
        newGoodsList.setOnItemClickListener(this);
    }

    /**
     * banner 定时时间控制
     */
    private void startBannerTimer(){
        // The null check keeps at most one timer per fragment; onDestroy cancels the timer and
        // resets the field.
        if (bannerTimer == null){
            bannerTimer = new Timer();
            // The first tick comes after 4000 ms and then one every 4000 ms.
            bannerTimer.schedule(new BannerTimerTask(this), 4000, 4000);
        }
    }

    /**
     * Set in onAttach and read by listeners in this package, such as TeamItemClickListener and
     * BannerItemClickListener.
     */
    Activity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewUtils.inject(this, getView());
        bindClickListeners();
        subscribeAndLoad();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches by view id; ids without a case do nothing.
        switch (v.getId()){
            case R.id.my_team:
                startActivity(MyTeamActivity.class);
                break;
            case R.id.my_underwrite:
                intent = new Intent(activity,MyChannelListActivity.class);
                startActivity(intent);
                break;
            case R.id.create_team:
                intent = new Intent(activity,WebViewActivity.class);
                // The team-creation page is a web page addressed from AppConstants.apiUrl and
                // shown in WebViewActivity.
                intent.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/teamCreat.html");
                startActivity(intent);
                break;
            case R.id.title_new_channel_goods:
                intent = new Intent(getActivity(), UnderWrittingProductActivity.class);
                // Type 1 selects the new goods listing, and the hot goods header below passes 2.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.title_excellent_team:
                startActivity(TeamSortActivity.class);
                break;
            case R.id.title_hot_channel_goods:
                intent = new Intent(getActivity(), UnderWrittingProductActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.channeled_fragment_mian_layout,null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放定时器资源，停止轮播
        if (bannerTimer != null){
            bannerTimer.cancel();
            bannerTimer = null;
        }
        // 释放资源
        if (ChannelMainMannager.newInstance().homeMaps != null){
            // Clearing and nulling the shared map means the home data does not outlive this
            // fragment; a later fragment requests it again through subscribeAndLoad.
            ChannelMainMannager.newInstance().homeMaps.clear();
            ChannelMainMannager.newInstance().homeMaps = null;
        }

        // Unregisters the same observer instance that subscribeAndLoad gave to addObserver.
        ChannelMainMannager.newInstance().removeObserver("channel_main_home_envent", this, homeDataObserver);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Goods items are maps. The id is read from goods_id, or from good_id when that key is
        // absent, and sent to the detail screen as goodsId.
        Map<String,Object> map = (Map<String, Object>) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(activity,UnderWrittingDetailActivity.class);
        if (map.containsKey("goods_id")){
            intent.putExtra("goodsId",map.get("goods_id").toString());
        }else {
            intent.putExtra("goodsId",map.get("good_id").toString());
        }
        startActivity(intent);
    }

    /**
     * 更新指定团队的状态并刷新优秀团队列表
     *
     */
    public void refreshData(int state, int teamId){
        // Works on the shared team list in place, so the updated state is also what a later render
        // would draw.
        List<Map<String,Object>> teamList = ChannelMainMannager.newInstance().homeMaps.get("good_team");
        if (teamList.size() > 0){
            // Removing all rows first makes indexOfChild restart at 0, so ranks are assigned again
            // from the top.
            excellentTeamList.removeAllViews();
            for (int i = 0 ; i < teamList.size();i++){
                // team_id is parsed from text and compared with the given id; every matching team
                // is updated.
                if (teamId == Integer.valueOf(teamList.get(i).get("team_id").toString())){
                    // Stored as a string to match the data that addTeamItem parses; e.g. state 2
                    // becomes "2".
                    teamList.get(i).put("state",state+"");
                }
                addTeamItem(teamList.get(i));
            }
        }
    }
}
