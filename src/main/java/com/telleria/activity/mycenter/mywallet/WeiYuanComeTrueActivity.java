/*
 * Exchange screen that caps the amount by the jiezi balance and submits it through
 * WalletHome.weiyuanComeTrue. maxAmount is jiezi divided by unitFactor. canCommit is set by the
 * keyboard callback and by the all link, and it gates the commit button, whose background level 1
 * or 0 marks it usable or not. The activity observes weiyuan_come_event, passes the returned
 * message to T, and on success reloads wallet home data and closes.
 */
package com.telleria.activity.mycenter.mywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.callback.OptionClickListener;
import com.telleria.widget.CustomKeyBoard;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

@SuppressWarnings("deprecation")
public class WeiYuanComeTrueActivity extends BaseActivity implements OptionClickListener, IRunnableWithParams {
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;

    @ViewInject(R.id.customKeyBoard)
    private CustomKeyBoard keyBoard;

    @ViewInject(R.id.tv_money)
    private EditText amountInput;

    @ViewInject(R.id.tv_all_cometrue)
    private TextView allAmountView;

    @ViewInject(R.id.tv_allremain)
    private TextView remainView;

    @ViewInject(R.id.btn_commit)
    private Button commitButton;

    /**
     * Largest count the user may enter: the jiezi balance divided by unitFactor, rounded down by
     * integer division.
     */
    private long maxAmount;

    /**
     * Divisor for the jiezi balance. A balance of 2000 gives 2000 / 760 = 2, and any balance under
     * 760 gives 0.
     */
    private long unitFactor = 760;

    /**
     * True only after input checks as 1 to maxAmount, or after the all link is used with maxAmount
     * above 0.
     */
    private boolean canCommit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weiyuan_cometrue);
        ViewUtils.inject(this);

        registerObserver();
        initView();

    }

    /**
     * 微元兑换界面，登记界面监听
     */
    private void registerObserver() {
        // Paired with removeObserver in onDestroy, which uses the same event and instance.
        WalletHome.newInstance().addObserver("weiyuan_come_event", this, this);
    }

    /**
     * 提交微元兑换
     *
     * @param amount
     */
    private void commitExchange(int amount) {
        // run dismisses this loading dialog when the event comes back.
        showLoadingDialog();
        WalletHome.newInstance().weiyuanComeTrue(amount);
    }

    /**
     * 初始化界面组件
     */
    private void initView() {
        titleBar.setLeftBtnIcon(R.drawable.icon_return);
        titleBar.setTitleText(getResources().getString(R.string.weiyuan_exchange));
        titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));

        titleBar.setLeftOnClickListener(new WeiYuanComeTrueCloseListener(this));

        titleBar.setRightText(getString(R.string.weiyuan_help));
        titleBar.setRightTextColor(getResources().getColor(R.color.param_text_color));
        titleBar.setRightOnClickListener(new WeiYuanComeTrueHelpListener(this));

        // Read once at creation, so later wallet changes do not update maxAmount while this screen
        // is open.
        maxAmount = WalletHome.newInstance().getJiezi() / unitFactor;
        remainView.setText(String.format(getString(R.string.weiyuan_all), maxAmount));

        keyBoard.setOnKeyBoardClickListener(this);
        // The keyboard types into amountInput, and this activity's onClick(int, String) checks the
        // text after each key.
        keyBoard.setAttachToKeyBoard(R.id.keyboard_typeid_two, amountInput);

    }


    /**
     * 键盘点击后校验输入的兑换数量
     */
    @Override
    public void onClick(int code, String integerString) {
        // Validation reads the field text and ignores both callback arguments.
        String inputString = amountInput.getText().toString().trim();
        // Empty text, or text contained in the input_money resource string, counts as no input and
        // disables commit.
        if (!(inputString == null || inputString.length() <= 0 || getResources().getString(R.string.input_money).contains(inputString))) {
            try {
                // Non-digits, or a value outside the long range, throw NumberFormatException,
                // which is caught below.
                long moneyC = Long.valueOf(inputString);

                // There are three outcomes: above the max shows the over-limit text in red and
                // hides the all link; 1 to max enables commit; and 0 or a negative keeps commit
                // disabled with the normal text. With a max of 2, input 3 is over, 2 is accepted,
                // and 0 is refused.
                if (moneyC > maxAmount) {
                    canCommit = false;
                    allAmountView.setVisibility(View.GONE);
                    remainView.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    remainView.setText(String.format(getString(R.string.weiyuan_over_all), maxAmount));
                    commitButton.getBackground().setLevel(0);

                } else if (moneyC <= maxAmount && moneyC != 0) {
                    canCommit = true;
                    remainView.setTextColor(getResources().getColor(R.color.param_text_color));
                    remainView.setText(String.format(getString(R.string.weiyuan_all), maxAmount));
                    allAmountView.setVisibility(View.VISIBLE);
                    commitButton.getBackground().setLevel(1);

                } else {
                    canCommit = false;
                    allAmountView.setVisibility(View.VISIBLE);
                    remainView.setTextColor(getResources().getColor(R.color.param_text_color));
                    remainView.setText(String.format(getString(R.string.weiyuan_all), maxAmount));
                    commitButton.getBackground().setLevel(0);
                }

            } catch (NumberFormatException e) {
                // Unparsable text disables commit and leaves the labels unchanged.
                canCommit = false;
                commitButton.getBackground().setLevel(0);
            }
        } else {
            canCommit = false;
            commitButton.getBackground().setLevel(0);
        }
    }


    @OnClick({R.id.btn_commit, R.id.tv_all_cometrue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                //点击确定兑换
                if (canCommit) {
                    try {
                        // Integer.valueOf can fail where the long check passed, for example with a
                        // count above Integer.MAX_VALUE, and that case passes the
                        // weiyuan_count_wrong text to T.
                        commitExchange(Integer.valueOf(amountInput.getText().toString()));

                    } catch (NumberFormatException e) {
                        T(getString(R.string.weiyuan_count_wrong));
                    }
                }
                break;
            case R.id.tv_all_cometrue:
                // Fills in the full maxAmount. With maxAmount 0 the field shows 0 and commit stays
                // disabled.
                amountInput.setText(maxAmount + "");
                if (0 < maxAmount) {
                    canCommit = true;
                    remainView.setTextColor(getResources().getColor(R.color.param_text_color));
                    remainView.setText(String.format(getString(R.string.weiyuan_all), maxAmount));
                    allAmountView.setVisibility(View.VISIBLE);
                    commitButton.getBackground().setLevel(1);
                } else {
                    canCommit = false;
                    allAmountView.setVisibility(View.VISIBLE);
                    remainView.setTextColor(getResources().getColor(R.color.param_text_color));
                    remainView.setText(String.format(getString(R.string.weiyuan_all), maxAmount));
                    commitButton.getBackground().setLevel(0);
                }

                // Moves the cursor to the end of the inserted number.
                amountInput.setSelection(amountInput.getText().toString().length());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy runs.
        WalletHome.newInstance().removeObserver("weiyuan_come_event", this, this);
        super.onDestroy();
    }

    @Override
    public void run(String event, Object[] params) {
        dismissLoadingDialoog();
        // params[0] is the Integer code, and params[1] is the message passed to T for every code.
        int code = (Integer) params[0];
        if (event.equals("weiyuan_come_event")) {
            T((String) params[1]);
            // Only success reloads wallet home data and closes the screen; a failure leaves the
            // screen open with its input kept.
            if (code == 0) {
                WalletHome.newInstance().loadHomeWalletData();
                finish();

            }
        }
    }
}
