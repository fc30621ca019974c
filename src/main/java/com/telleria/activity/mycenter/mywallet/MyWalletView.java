/*
 * Builds and runs the wallet home panel. It inflates the layout, sets up a three-tab strip, and
 * keeps currentTab as the single piece of state that decides what the balance text, the detail
 * link and the action button refer to. Tab clicks come back through MyWalletTabClickListener into
 * selectTab, which calls updateTab, which first refreshes figures from the WalletHome singleton
 * via setViewData. onClick here handles the detail, withdraw and action buttons; withdraw only
 * asks WalletHome for the bank list under the verify_home_hasbank event. setViewData is public and
 * can be called from outside to redraw the current tab's figures.
 */
package com.telleria.activity.mycenter.mywallet;

import com.telleria.common.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.activity.WebViewActivity;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.common.OnItemClickListener;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.PagerSlidingTabStrip;
import com.xinyi.wjy.R;

/**
 * 钱包主页面View
 *
 */
public class MyWalletView implements View.OnClickListener {

    private View rootView;
    private PagerSlidingTabStrip tabStrip;
    private ImageView tabIcon;
    private TextView tabTitle;
    private TextView tabBalance;
    private LinearLayout monthIncomeLayout;
    private TextView dayIncomeView;
    private TextView typeDetailView;
    private Button withdrawButton;
    private Button handlerButton;

    private String[] tabTitles;
    /**
     * Selected tab index: 0 is the balance tab, and 1 and 2 are the weiyuan and jiezi tabs per
     * selectTab's doc. It starts at 0, but texts and buttons are not set for any tab until
     * selectTab runs.
     */
    private int currentTab = 0;

    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when initView passes it to the tab strip.
     */
    private OnItemClickListener tabClickListener = new MyWalletTabClickListener(this);
    private Context context;


    public MyWalletView(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the host must attach getView() itself, and the XML
        // root's layout params are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.my_wallet_layout, null);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.pager_tabs);
        tabIcon = (ImageView) rootView.findViewById(R.id.iv_tab_icon);
        tabTitle = (TextView) rootView.findViewById(R.id.tv_tab_title);
        tabBalance = (TextView) rootView.findViewById(R.id.tv_tab_balance);

        monthIncomeLayout = (LinearLayout) rootView.findViewById(R.id.month_income_layout);
        dayIncomeView = (TextView) rootView.findViewById(R.id.tv_day_income);
        typeDetailView = (TextView) rootView.findViewById(R.id.tv_type_detail);

        withdrawButton = (Button) rootView.findViewById(R.id.btn_withdraw_deposit);
        handlerButton = (Button) rootView.findViewById(R.id.btn_handler);

        // No tab is selected during setup, so button labels and the balance keep their layout
        // defaults until selectTab is called.
        bindListeners();

        // 14sp is converted to pixels; the selected color is an opaque dark gray in ARGB form.
        tabStrip.setTextSize(ValueUtils.sp2px(context, 14.0F));
        tabStrip.setSelectedColor(0xff222222);
        tabStrip.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // updateTab indexes this array by tab position, so it needs at least three entries for
        // positions 0 to 2.
        tabTitles = context.getResources().getStringArray(R.array.my_wallet_tabs);
        tabStrip.setTabOnClickListener(tabClickListener);
        tabStrip.setTabsText(tabTitles);

    }

    /**
     * @param pos         tab下标
     * @param id          tab图片id
     * @param btnLabel    按钮文字
     * @param detailLabel 明细页文字
     */
    private void updateTab(int pos, int id, int btnLabel, int detailLabel) {
        // setViewData reads currentTab, which selectTab has already set to pos. For tab 0 with
        // empty income it makes the income row INVISIBLE, and the check below shows the row only
        // when income is non-empty. Tabs 1 and 2 hide both the row and the withdraw button with
        // GONE.
        setViewData();
        if (pos == 0) {
            withdrawButton.setVisibility(View.VISIBLE);
            String income = WalletHome.newInstance().getNear_income();
            if (StringUtils.isNoEmpty(income)) {
                monthIncomeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            withdrawButton.setVisibility(View.GONE);
            monthIncomeLayout.setVisibility(View.GONE);
        }
        tabIcon.setImageResource(id);
        // selectTab only reaches this with pos 0 to 2, so the index stays inside a three-title
        // array.
        tabTitle.setText(tabTitles[pos]);
        handlerButton.setText(context.getResources().getString(btnLabel));
        typeDetailView.setText(context.getResources().getString(detailLabel));
    }

    private void bindListeners() {
        typeDetailView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        handlerButton.setOnClickListener(this);
    }

    /**
     * 处理当前tab的按钮点击
     */
    private void handleCurrentTab() {

        // Chooses the action for the shared handler button by the selected tab; any other value
        // does nothing.
        switch (currentTab) {
            case 0://余额：银行卡列表
                Intent intent = new Intent(context, BankCardListActivity.class);
                context.startActivity(intent);
                break;

            case 1://微元：加载H5页面
                intent = new Intent(context, WebViewActivity.class);
                // The help page URL is AppConstants.apiUrl plus a fixed path, passed to
                // WebViewActivity as the url extra.
                intent.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/weiYuan.html");
                context.startActivity(intent);
                break;

            case 2://微元兑换界面
                intent = new Intent(context, WeiYuanComeTrueActivity.class);
                context.startActivity(intent);
                break;

        }

    }

    /**
     * 选择某一个页面
     *
     * @param pos 0：余额 1：微元 2：劫资
     */
    protected void selectTab(int pos) {
        // The strip position and currentTab change even for a value outside 0 to 2, but then no
        // case below runs, so the texts and buttons keep the previous tab's content.
        tabStrip.setCurrentPosition(pos);
        currentTab = pos;

        switch (pos) {

            case 0:// 选择余额page
                // Each case passes the tab's icon, its action button label and its detail link
                // label to updateTab.
                updateTab(pos, R.drawable.bg_yue, R.string.bank_card_btn, R.string.balance_detail);
                break;

            case 1:// 选择微元page
                updateTab(pos, R.drawable.bg_weiyuan, R.string.weiyuan_btn, R.string.weiyuan_detail);
                break;

            case 2:// 选择劫资page
                updateTab(pos, R.drawable.bg_jiezi, R.string.conversion_btn, R.string.jiezi_detail);
                break;

        }

    }

    /**
     * Returns the view inflated in the constructor, for the host to add to its own layout.
     */
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in bindListeners reach this switch.
        switch (v.getId()) {
            case R.id.tv_type_detail://明细
                Intent intent = new Intent(context, BalanceDetailActivity.class);
                // The current tab index is passed to BalanceDetailActivity as the type extra.
                intent.putExtra("type", currentTab);
                context.startActivity(intent);
                break;

            // The withdraw button is visible only on tab 0 because updateTab hides it on the
            // others. A click only starts the bank-list request tagged verify_home_hasbank, and
            // the reply goes to that event's observers.
            case R.id.btn_withdraw_deposit://提现
                /**
                 * 点击提现按钮，获取银行卡列表
                 */
                WalletHome.newInstance().getUserBankList("verify_home_hasbank");
                break;

            case R.id.btn_handler://充值/兑换
                handleCurrentTab();
                break;
            default:
                break;
        }

    }

    /**
     * 设置页面数据
     */
    public void setViewData() {
        // Redraws the figures for currentTab from the WalletHome singleton; an unknown tab index
        // leaves everything unchanged.
        switch (currentTab) {

            case 0:// 余额tab
                String note = WalletHome.newInstance().getNear_income();
                if (StringUtils.isNoEmpty(note)) {
                    // Two spaces and a yuan sign are prefixed, so income "12.5" is shown as "
                    // ¥12.5".
                    note = "  ¥" + note;
                    dayIncomeView.setText(note);
                } else {
                    // INVISIBLE, not GONE, so the row still takes layout space; this method never
                    // makes the row visible again, only updateTab does.
                    monthIncomeLayout.setVisibility(View.INVISIBLE);
                }

                double money = WalletHome.newInstance().getMoney();
                // The balance is a double formatted with the money_text resource pattern.
                tabBalance.setText(String.format(context.getResources().getString(R.string.money_text), money));

                break;

            case 1:// 微元tab
                double weiyuan = WalletHome.newInstance().getWeiyuan();
                // Weiyuan is shown with two decimals in the default locale, so 3.456 appears as
                // 3.46.
                tabBalance.setText(String.format("%.2f", weiyuan));
                break;

            case 2:// 劫资tab
                // Jiezi is printed as its plain string value, with no formatting.
                tabBalance.setText(String.valueOf(WalletHome.newInstance().getJiezi()));
                break;
        }
    }

}
