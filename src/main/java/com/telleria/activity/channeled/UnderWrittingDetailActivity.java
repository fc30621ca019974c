/*
 * Product detail screen reached by the route channelDetail/:goodsId. It shows a swipeable square
 * image banner, an info tab and a team tab that take turns in one container, and a button that
 * adds the product to the user's channel list. onCreate starts the load on a worker thread, and
 * results come back through run() as events from Channeled and ChannelMainMannager. Those
 * observers are registered in onResume and removed in onPause. onScrollChanged pins a floating
 * copy of the tab bar, fades the title icons and asks the team view for more data at the bottom.
 * Adding first checks channel status, trial expiry and wholesaler identity.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mzule.activityrouter.annotation.Router;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.User;
import com.telleria.bean.channel.ChannelMainMannager;
import com.telleria.bean.channel.ChanneldInfoBean;
import com.telleria.bean.channel.Channeled;
import com.telleria.util.BitmapManager;
import com.telleria.util.Logger;
import com.telleria.util.ScreenUtils;
import com.telleria.util.ToastUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ObservableScrollView;
import com.telleria.widget.ScaleImageView;
import com.telleria.widget.ScrollChangedListener;
import com.telleria.widget.flipviewpager.FlipViewPager;
import com.telleria.widget.flipviewpager.FlipViewPagerAdapter;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主打商品详情信息页面
 * 
 * @param :goodsId 商品ID
 */
@Router("channelDetail/:goodsId")
public class UnderWrittingDetailActivity extends BaseTeamDetailActivity implements
        View.OnClickListener, IRunnableWithParams, ScrollChangedListener {

    @ViewInject(R.id.iv_back)
    private ImageView         backButton;
    @ViewInject(R.id.iv_warehouse)
    private ImageView         warehouseButton;
    @ViewInject(R.id.iv_warehouse2)
    private ImageView         warehouseButton2;
    @ViewInject(R.id.goods_img)
    ImageView                 goodsImage;

    @ViewInject(R.id.parent_layout)
    private RelativeLayout    parentLayout;
    @ViewInject(R.id.scrollview)
    ObservableScrollView      scrollView;
    @ViewInject(R.id.title_bar)
    private RelativeLayout    titleBar;
    @ViewInject(R.id.my_switch)
    LinearLayout              switchBar;           // tab
    @ViewInject(R.id.my_switch2)
    private LinearLayout      floatingSwitchBar;   // tab悬浮栏
    @ViewInject(R.id.btn_under_writting)
    private Button            underWrittingButton; // 加入主打按钮
    @ViewInject(R.id.btn_info)
    private Button            infoButton;          // 商品详情按钮
    @ViewInject(R.id.btn_team)
    private Button            teamButton;          // 团队按钮
    @ViewInject(R.id.btn_info_top)
    private Button            infoButtonTop;
    @ViewInject(R.id.btn_team_top)
    private Button            teamButtonTop;

    @ViewInject(R.id.layout_container)
    private FrameLayout       container;

    @ViewInject(R.id.vpager_store_banner)
    FlipViewPager             bannerPager;

    private ChanneledInfoView infoView;           // 商品滚动页面视图
    private UnderWrittingTeamView teamView;

    private Button[]           bottomTabButtons;
    private Button[]           topTabButtons;
    View[]                     contentViews;

    private int                scrollThreshold  = 300;               // 滚动条到达临界点
    private int                topMargin        = 0;
    /**
     * Icon drawn on the warehouse button in both title states of onScrollChanged.
     */
    private int                selectedIconRes  = R.drawable.my_sale_pink;

    String                    goodsId;

    /**
     * Starts at 0. onScrollChanged sets it to 1 (transparent title, fading icons) or 2 (white
     * title, plain icons) and restyles only when the state changes.
     */
    private int                titleState;
    int                        minTop           = 0;                 // floatingSwitchBar显示的最小top值
    private int                currentTab       = 0;

    public boolean             channelOngoing   = true;				// 渠道是否进行中
    /**
     * setIsUnderWritting keeps this in step with the button visibility. selectTab reads it to
     * decide whether the add button shows on the info tab.
     */
    private boolean            underWritten     = false;             // 当前渠道是否已加入主打列表
    /**
     * Set only when verifyUnderWritting has to request identity. It is cleared on the first
     * successful token reply, so a later token event does not add the goods again.
     */
    private boolean            identifyAsked    = false;             // 本页发起了身份验证，令牌回复只为本页承销

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_writting_detail);
        ViewUtils.inject(this);
        initViews();
    }

    /**
     * Restores the opacity that onScrollChanged faded, before the screen goes away.
     */
    @Override
    protected void onDestroy() {
        // 恢复为不透明
        backButton.getDrawable().setAlpha(255);
        warehouseButton.getDrawable().setAlpha(255);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 恢复为不透明
        backButton.getDrawable().setAlpha(255);
        unregisterObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollView.smoothScrollTo(0, scrollView.getScrollY());
        // With registration here and removal in onPause, events reach this screen only while it is
        // in the foreground.
        registerObservers();
    }

    private void initViews() {

        // Injects again with each bar as the lookup root, so fields for views inside those bars
        // get bound.
        ViewUtils.inject(this, titleBar);
        ViewUtils.inject(this, switchBar);
        ViewUtils.inject(this, floatingSwitchBar);
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        teamButton.setOnClickListener(this);
        topMargin = ValueUtils.dp2px(context, 20.0F);
        // 初始化tab按钮数组
        bottomTabButtons = new Button[] {
                infoButton, teamButton
        };
        topTabButtons = new Button[] {
                infoButtonTop, teamButtonTop
        };
        // updateContentViews posts one ShowItemRunnable per entry: index 0 is the scroll view and
        // 1 is the title bar.
        contentViews = new View[] {
                scrollView, titleBar
        };
        // goodsId is null if the intent lacks the extra. It is passed unchanged to both tab views
        // and to every later request.
        goodsId = getIntent().getStringExtra("goodsId");
        infoView = new ChanneledInfoView(this, goodsId);
        teamView = new UnderWrittingTeamView(this, goodsId);
        // 第一次进入
        initData();
        scrollView.setScrollViewListener(this);
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollLayoutListener(this));
    }

    /**
     * Highlights the chosen tab in both tab bars (background level 1 and white text; the others
     * get level 2 and the price color), scrolls to the top and swaps the matching view into the
     * container. onClick only passes 0 or 1; any other value deselects every button and shows the
     * team view.
     */
    void selectTab(int index) {
        currentTab = index;
        for (int i = 0; i < bottomTabButtons.length; i++) {
            if (index == i) {
                bottomTabButtons[index].getBackground().setLevel(1);
                bottomTabButtons[index].setTextColor(getResources()
                        .getColor(R.color.white));
                topTabButtons[index].getBackground().setLevel(1);
                topTabButtons[index].setTextColor(getResources()
                        .getColor(R.color.white));
            } else {
                bottomTabButtons[i].getBackground().setLevel(2);
                bottomTabButtons[i].setTextColor(getResources().getColor(
                        R.color.wallte_price));
                topTabButtons[i].getBackground().setLevel(2);
                topTabButtons[i].setTextColor(getResources().getColor(R.color.wallte_price));
            }
        }
        scrollView.smoothScrollTo(0, 0);

        // On the info tab, the add button hides only when the channel is ongoing and already
        // added. A finished channel always keeps it visible.
        if (index == 0) {
            if (!channelOngoing) {
                underWrittingButton.setVisibility(View.VISIBLE);
            } else {
                if (underWritten) {
                    underWrittingButton.setVisibility(View.GONE);
                } else {
                    underWrittingButton.setVisibility(View.VISIBLE);
                }
            }
            container.removeAllViews();
            container.addView(infoView.getView());
        } else {
            // While the channel is ongoing, the team tab hides the add button.
            container.removeAllViews();
            container.addView(teamView.getView());
            if (!channelOngoing) {
                underWrittingButton.setVisibility(View.VISIBLE);
            } else {
                 underWrittingButton.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        // 获取商品信息
        loadChannelInfo();
    }

    private void loadChannelInfo() {
        parentLayout.setBackgroundResource(R.color.white);
        new LoadChannelInfoThread(this).start();
    }

    /**
     * update ui
     */
    final void updateContentViews() {
        // Each update goes through runOnUiThread, so this may be called from the loading thread.
        for (int i = 0; i < contentViews.length; i++) {
            runOnUiThread(new ShowItemRunnable(this, i));
        }
    }

    private void unregisterObservers() {
        // Mirrors registerObservers event by event. The two team events go to teamView rather than
        // to this activity, so the same listener must be passed here to remove them.
        Channeled.getInstance().removeObserver(Channeled.channeledInfoEvent,
                this, this);
        Channeled.getInstance().removeObserver(Channeled.channeledAddChannel,
                this, this);
        Channeled.getInstance().removeObserver(
                Channeled.channeledContinuteTeam, this, teamView);
        Channeled.getInstance().removeObserver(Channeled.channeledDetailTeam,
                this, teamView);
        ChannelMainMannager.newInstance().removeObserver(
                "channel_identify_event", this, this);
        ChannelMainMannager.newInstance().removeObserver(
                "channel_identify_token_event", this, this);
    }

    private void registerObservers() {
        Channeled.getInstance().addObserver(Channeled.channeledInfoEvent, this,
                this);
        Channeled.getInstance().addObserver(Channeled.channeledAddChannel,
                this, this);
        ChannelMainMannager.newInstance().addObserver(
                "channel_identify_event", this, this);
        ChannelMainMannager.newInstance().addObserver(
                "channel_identify_token_event", this, this);
        Channeled.getInstance().addObserver(
                Channeled.channeledContinuteTeam, this, teamView);
        Channeled.getInstance().addObserver(Channeled.channeledDetailTeam,
                this, teamView);
    }

    /**
     * @return Returns the underWritten.
     */
    public boolean IsUnderWritting() {
        return underWritten;
    }

    @Override
    protected void onTeamEvent(Object... args) {
        // TeamDetailEventHandler sends (flag, teamId) after a join, exit or dismiss, and those are
        // forwarded to the team view. Its single-message calls have one argument and are ignored
        // here.
        if (args != null && args.length >= 2) {
            int flag = (Integer) args[0];
            int teamId = (Integer) args[1];
            teamView.refreshData(flag, teamId);
        }
    }
    
    public  boolean getChannleStatus(){
    	return channelOngoing;
    }

    public int getCurrentItemLayout() {
        return currentTab;
    }

    @OnClick({
            2131494071, 2131492916, 2131493493, 2131494068, 2131494067, 2131493438
    })
    @Override
    public void onClick(View v) {
        Intent it;
        // Both tab bars lead to the same two tabs. The warehouse button opens the channel list.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_info:
                selectTab(0);
                break;
            case R.id.btn_team:
                selectTab(1);
                break;
            case R.id.btn_under_writting:
                verifyUnderWritting();
                break;
            case R.id.btn_info_top:
                selectTab(0);
                break;
            case R.id.btn_team_top:
                selectTab(1);
                break;
            case R.id.iv_warehouse:
                it = new Intent(this, MyChannelListActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    @Override
    public void run(String eventType, Object[] args) {
        // Every event's args[0] is read as the result code. args[1] carries the payload or the
        // error message.
        int code = (Integer) args[0];
        if (eventType.equals(Channeled.channeledAddChannel)) {
            // A successful add swaps the add button for the second warehouse button and records
            // the state directly, without calling setIsUnderWritting.
            if (code == 0) {
                T(getString(R.string.add_channel_success));
                underWrittingButton.setVisibility(View.GONE);
                warehouseButton2.setVisibility(View.VISIBLE);
                underWritten = true;
            } else {
                T((String) args[1]);
            }
        } else if ("channel_identify_event".equals(eventType)) {
            switch (code) {
                case -4:
                    Logger.e("ChannelMainMannager.CHANNEL_IDENTIFY_EVENT："
                            + args[1]);
                    break;
                case -1:
                    ToastUtils.showLong(context,
                            getString(R.string.loading_network_fail_text));
                    break;
                case 0:
                    // 缓存身份信息
                    User.newItence().is_wholesaler = true;
                    ChannelMainMannager.newInstance().getRefreshToken();
                    break;
                default:
                    break;
            }
        } else if ("channel_identify_token_event".equals(eventType)) {
            switch (code) {
                case -4:
                    Logger.e("ChannelMainMannager.CHANNEL_IDENTIFY_TOKEN_EVENT："
                            + "NO_DATA");
                    break;
                case -1:
                    ToastUtils.showLong(context,
                            getString(R.string.loading_network_fail_text));
                    break;
                case 0:
                    // Adds only if this screen started the identity check, so token replies caused
                    // elsewhere do not add this goods.
                    if (identifyAsked) {
                        identifyAsked = false;
                        Channeled.getInstance().addToChannel(goodsId);
                    }
                    break;
                default:
                    break;
            }
        } else if (eventType.equals(Channeled.channeledInfoEvent)) {
            if (code == 0) {
                // Expects images to be a JSONObject whose thumbnails field is a JSON array of URL
                // strings, and channel to be an object that parses into ChanneldInfoBean.
                HashMap map = (HashMap) args[1];

                if (map != null) {
                	setViewPagerData((ArrayList<String>) JSON.parseArray(((JSONObject) map.get("images"))
                			.getString("thumbnails"), String.class));
                    ChanneldInfoBean bean = JSON.parseObject(map.get("channel").toString(),
                            ChanneldInfoBean.class);
                    if (bean != null) {
                        // An end day of 0 or less means the channel is over: the button turns into
                        // a grey finished label and the warehouse button hides. channelOngoing is
                        // set before setIsUnderWritting because that method reads it.
                        if (bean.getChannel_endday() <= 0) {
                            channelOngoing = false;
                            underWrittingButton.setText(getString(R.string.channel_finish));
                            underWrittingButton.setBackgroundColor(getResources().getColor(R.color.param_text_color));
                            warehouseButton.setVisibility(View.GONE);
                        } else {
                            channelOngoing = true;
                        }
                        if (bean.getChannel_join() == 1) {
                            setIsUnderWritting(true);
                        } else
                            setIsUnderWritting(false);
                    }
                    // Team data is requested only after the info has loaded. Both tab views then
                    // receive the same map.
                    Channeled.getInstance().getDetailTeam(goodsId, 1);
                    infoView.setViewData(map);
                    teamView.setViewData(map);
                }
            } else if (code == 500012) {
                T((String) args[1]);
                finish();
            } else {
                T((String) args[1]);
            }
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
            int oldx, int oldy) {

        // 获得floatingSwitchBar在窗口中的位置
        int[] xy = new int[2];
        // Window coordinates include the status bar, so its height is subtracted to get the bar's
        // top below the status bar.
        floatingSwitchBar.getLocationInWindow(xy);
        int top = xy[1];
        int statusHeight = ScreenUtils.getStatusHeight(context);
        int switchBarTop = top - statusHeight;

        // 固定floatingSwitchBar悬浮在顶部的top
        switchBarTop = switchBarTop < minTop ? minTop : switchBarTop;

        if (switchBarTop <= minTop) {
            floatingSwitchBar.setVisibility(View.INVISIBLE);
        } else {
            floatingSwitchBar.setVisibility(View.VISIBLE);
        }

        // 将switchBar移动到对应位置
        switchBar.layout(xy[0], switchBarTop, xy[0] + switchBar.getWidth(),
                switchBarTop + switchBar.getHeight());
        // 获得标题栏的高度
        int titleHeight = titleBar.getHeight();

        // 获取tab在容器中的top值
        int tabHeight = floatingSwitchBar.getTop();

        // Past that distance the title turns white with plain icons. titleState keeps this from
        // being reapplied on every scroll event.
        if (y > tabHeight) {
            // 恢复图标
            if (titleState != 2) {
                titleState = 2;
                backButton.setBackgroundResource(R.drawable.icon_return);
                warehouseButton.setBackgroundResource(selectedIconRes);

                titleBar.setBackgroundResource(R.color.white);
            }

        } else {
            // 固定的图标
            if (titleState != 1) {
                titleState = 1;
                backButton.setBackgroundResource(R.drawable.iconalpha64_prev);
                backButton.setImageResource(R.drawable.icon_return);
                warehouseButton.setBackgroundResource(R.drawable.my_sale);
                warehouseButton.setImageResource(selectedIconRes);

                titleBar.setBackgroundResource(R.color.transparent);
            }
            if (y >= 0) {
                // Linear fade over the range 0..tabHeight. With tabHeight 600 and y 150, alpha is
                // 63.75, so backgrounds get 191 and icons get 63. At y 0 the icons are invisible
                // and the backgrounds are opaque.
                float alpha = (255.0f / tabHeight) * y;
                int bgColorAlpha = (int) (255 - alpha);
                int btnColorAlpha = (int) alpha;
                backButton.getBackground().setAlpha(bgColorAlpha);
                backButton.getDrawable().setAlpha(btnColorAlpha);

                warehouseButton.getBackground().setAlpha(bgColorAlpha);
                // mutate() gives this drawable its own state, so changing its alpha does not
                // affect other drawables loaded from the same resource.
                warehouseButton.getDrawable().mutate().setAlpha(btnColorAlpha);
            }
        }
        // 如果是滑到到底部，加载下一页
        if ((scrollView.getHeight() + y) == scrollView.getChildAt(0)
                .getHeight()) {
            if (getCurrentItemLayout() == 1 && !teamView.loading) {
                teamView.requestData();
            }
        }
    }

    public void scrollViewScrollTo(final int x, final int y) {
        // A Handler created without a Looper posts to the current thread's looper. The scroll runs
        // 100 ms later, after the work already queued.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(x, y);
            }
        }, 100);
    }

    /**
     * Only stores the flag. Button visibility changes on the next selectTab or setIsUnderWritting
     * call.
     */
    public void setChannelStatus(boolean value) {
        this.channelOngoing = value;

    }
    
    /**
     * Reads channelOngoing, so the channel status must be set first. Added and ongoing: show
     * warehouseButton2 instead of the add button. Added but ended: show the grey finished label
     * and hide both warehouse buttons. Not added: show the add button.
     */
    public void setIsUnderWritting(boolean value) {
        this.underWritten = value;
        if (underWritten) {
            if (channelOngoing) {
                underWrittingButton.setVisibility(View.GONE);
                warehouseButton2.setVisibility(View.VISIBLE);
            } else {
                underWrittingButton.setVisibility(View.VISIBLE);
                underWrittingButton.setText(getString(R.string.channel_finish));
                underWrittingButton.setBackgroundColor(getResources()
                        .getColor(R.color.param_text_color));
                warehouseButton.setVisibility(View.GONE);
                warehouseButton2.setVisibility(View.GONE);
            }
        } else {
            warehouseButton2.setVisibility(View.GONE);
            underWrittingButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置轮播图图片
     */
    public void setViewPagerData(ArrayList<String> images) {
        // Builds one square ScaleImageView per URL, screen-width on each side, and loads each
        // through the shared bitmap loader. It then sizes the pager to the same square and
        // installs the adapter. A null or empty list leaves the banner as it was.
        if (images != null && images.size() > 0) {
        	int sw = ScreenUtils.getScreenWidth(context);
        	final ArrayList<Object> list = new ArrayList<Object>();
        	for (String item : images) {
        		ScaleImageView simgView = new ScaleImageView(this);
            simgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        		// FIT_XY replaces the CENTER_CROP set on the previous line, so each image is
        		// stretched to the square.
        		simgView.setScaleType(ImageView.ScaleType.FIT_XY);
        		simgView.setImageWidth(sw);
        		simgView.setImageHeight(sw);
        		BitmapManager.getBitmapUtils(this).display(simgView, item);
        		list.add(simgView);
        	}
        	ViewGroup.LayoutParams lp = bannerPager.getLayoutParams();
		lp.width = ScreenUtils.getScreenWidth(this);
		lp.height = ScreenUtils.getScreenWidth(this);
		bannerPager.setLayoutParams(lp);
        	FlipViewPagerAdapter adapter = new FlipViewPagerAdapter(list);
        	bannerPager.setAdapter(adapter, 2);
        	bannerPager.setOnFlipOverListener(new FlipOverListener(this));
        }
    }
    /**
     * Ended channels only show a toast, and an expired trial shows a warning. Wholesalers add at
     * once. Anyone else starts identity verification, and run() adds the goods after the identify
     * and token events succeed.
     */
    public void verifyUnderWritting() {

        if (channelOngoing) {
            if (!User.newItence().isExperienceExpired()) {
                if (User.newItence().is_wholesaler) {
                    Channeled.getInstance().addToChannel(goodsId);
                } else {
                    identifyAsked = true;
                    ChannelMainMannager.newInstance().identify();
                }
            } else {
                User.newItence().showWeiFenWarning(context);
            }
        } else {
            T(getString(R.string.channel_finish));
        }
       
    } 
    
    
}
