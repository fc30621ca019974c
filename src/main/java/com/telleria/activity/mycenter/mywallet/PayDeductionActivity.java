/*
 * Deduction-choice screen for a payment, where the user sets how much fund balance and weiyuan to
 * apply against the amount due. initView registers PayDeductionEventListener for
 * pay_deduction_envent on WalletHome, requests the deduction data, and reads actualPay, weiyuan
 * and fund from the intent. The limits, the amounts, refreshViews and updateSubmitState are
 * package-visible, so the helper listeners and watchers in this package can reach them. onDestroy
 * removes the observer with the same event, owner and listener instance.
 */
package com.telleria.activity.mycenter.mywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

/**
 * 支付--选择抵扣
 */
public class PayDeductionActivity extends BaseActivity {

    //标题
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;

    //基金可抵扣金额
    @ViewInject(R.id.tv_funds_max)
    private TextView fundsMaxView;

    //基金抵扣金额的输入框
    @ViewInject(R.id.edit_funds_input)
    EditText fundsInput;

    //微元可抵扣金额
    @ViewInject(R.id.tv_weiyuan_max)
    private TextView weiyuanMaxView;

    //微元抵扣金额的输入框
    @ViewInject(R.id.edit_weiyuan_input)
    EditText weiyuanInput;

    //提示
    @ViewInject(R.id.tv_bottom_lable)
    private TextView bottomLabel;
    //基金可抵扣金额布局
    @ViewInject(R.id.ll_fund_max)
    private LinearLayout fundMaxLayout;
    //基金抵扣布局
    @ViewInject(R.id.rl_fund_input)
    private RelativeLayout fundInputLayout;
    //微元可抵扣金额布局
    @ViewInject(R.id.ll_weiyuan_max)
    private LinearLayout weiyuanMaxLayout;
    //微元抵扣金额布局
    @ViewInject(R.id.rl_weiyuan_input)
    private RelativeLayout weiyuanInputLayout;

    //微元可使用金额
    double weiyuanMax;
    //基金可使用金额
    double fundMax;
    //微元输入金额
    double weiyuanAmount;
    //基金输入金额
    double fundAmount;

    //订单实付金额
    private double actualPay;

    /**
     * Kept in a field so that onDestroy removes exactly the instance that initView registered.
     */
    IRunnableWithParams deductionObserver = new PayDeductionEventListener(this);


    private void initView() {
        titleBar.setLeftBtnIcon(R.drawable.icon_return);
        titleBar.setTitleText(getResources().getString(R.string.pay_deduction_title));
        titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
        titleBar.setRightText(getResources().getString(R.string.address_submit));
        titleBar.setRightTextColor(getResources().getColor(R.color.wallte_price));

        titleBar.setLeftOnClickListener(new PayDeductionCloseListener(this));
        titleBar.setRightOnClickListener(new PayDeductionConfirmListener(this));
        //注册刷新事件
        WalletHome.newInstance().addObserver("pay_deduction_envent", this, deductionObserver);

        //调用抵扣数据接口
        WalletHome.newInstance().payDeduction();
        //获取传递过来的使用基金和微元金额，以及当前的实付金额
        actualPay = getIntent().getDoubleExtra("actualPay", 0);
        // Missing extras fall back to 0. With actualPay 0, any positive deduction exceeds the cap.
        weiyuanAmount = getIntent().getDoubleExtra("weiyuan", 0);
        fundAmount = getIntent().getDoubleExtra("fund", 0);

        // Uses only the passed-in amounts and actualPay; fundMax and weiyuanMax play no part in
        // the submit state.
        updateSubmitState();

        // The watchers are attached after the initial state is set. Later setText calls in
        // refreshViews also notify them.
        fundsInput.addTextChangedListener(new PayDeductionFundWatcher(this));

        weiyuanInput.addTextChangedListener(new PayDeductionWeiyuanWatcher(this));


    }

    /**
     * 动态显示布局
     */
    final void refreshViews() {
        // A limit of zero or less hides both that source's limit label and its input row, but the
        // input text is still rewritten below.
        if (fundMax <= 0) {
            fundMaxLayout.setVisibility(View.GONE);
            fundInputLayout.setVisibility(View.GONE);

        } else {
            fundMaxLayout.setVisibility(View.VISIBLE);
            fundInputLayout.setVisibility(View.VISIBLE);
        }

        if (weiyuanMax <= 0) {
            weiyuanMaxLayout.setVisibility(View.GONE);
            weiyuanInputLayout.setVisibility(View.GONE);

        } else {
            weiyuanMaxLayout.setVisibility(View.VISIBLE);
            weiyuanInputLayout.setVisibility(View.VISIBLE);
        }

        // Limits use resource format patterns, and the inputs are rewritten with two decimals, so
        // a fundAmount of 5 shows as 5.00.
        fundsMaxView.setText(String.format(getResources().getString(R.string.pay_deduction_funds_max), fundMax));
        weiyuanMaxView.setText(String.format(getResources().getString(R.string.pay_deduction_weiyuan_max), weiyuanMax));
        fundsInput.setText(String.format("%.2f", fundAmount));
        weiyuanInput.setText(String.format("%.2f", weiyuanAmount));
    }

    /**
     * 当前抵扣以及实付的数量
     */
    final void updateSubmitState() {
        // The cap compares the sum of both deductions with actualPay, and equality is allowed. For
        // example, fund 30 + weiyuan 25 = 55 against actualPay 50 disables submit and shows the
        // cap text with 50. Fund 20 + weiyuan 10 = 30 enables submit, and the label gets 30 and
        // the remaining 20.
        double total = fundAmount + weiyuanAmount;
        if (total > actualPay) {
            titleBar.setRightTextColor(getResources().getColor(R.color.gray_text));
            // Only clickability and color change; the right button keeps its confirm listener.
            titleBar.getRightBtn().setClickable(false);
            bottomLabel.setText(String.format(getResources().getString(R.string.pay_deduction_cap_text), actualPay));

        } else {
            titleBar.setRightTextColor(getResources().getColor(R.color.wallte_price));
            titleBar.getRightBtn().setClickable(true);
            bottomLabel.setText(String.format(getResources().getString(R.string.pay_deduction_text), total, actualPay - total));

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deduction_layout);
        // ViewUtils.inject fills the @ViewInject fields, so initView has to run after it and after
        // setContentView.
        ViewUtils.inject(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WalletHome.newInstance().removeObserver("pay_deduction_envent", this, deductionObserver);
    }
}
