/*
 * Withdraws balance to a bound bank card. On start it subscribes to two WalletHome events and
 * requests the user's card list; the default settlement card in that list is preselected.
 * amountValid and bankChosen are updated by the keypad callback, the "withdraw all" tap and the
 * card picker, and only when both are true does commit open the pay-password step. A successful
 * password result sends banlanceComeTrue, and run then shows the server message and finishes on
 * success.
 */
package com.telleria.activity.mycenter.mywallet;

import android.app.Activity;
import android.content.Intent;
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
import com.telleria.bean.SelectBankBean;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.callback.OptionClickListener;
import com.telleria.util.ValueUtils;
import com.telleria.widget.CustomKeyBoard;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;

public class BalanceComeTrueActivity extends BaseActivity implements OptionClickListener, IRunnableWithParams {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.customKeyBoard)
	private CustomKeyBoard keyBoard;

	@ViewInject(R.id.tv_money)
	EditText moneyInput;

	@ViewInject(R.id.tv_all_cometrue)
	private TextView allAmountText;

	@ViewInject(R.id.tv_allremain)
	private TextView remainText;

	@ViewInject(R.id.btn_commit)
	private Button commitButton;

	@ViewInject(R.id.tv_select_card)
	private TextView selectCardText;

	/** 余额 */
	private double balance;

	/**
	 * The card the withdrawal goes to: either the default card from get_bank_list or the one
	 * returned by SelectBankActivity.
	 */
	private SelectBankBean selectedBank;

	/** 金额是否合法 */
	private boolean amountValid = false;

	/** 是否选择银行 */
	private boolean bankChosen = false;

	/**
	 * Request code for SelectBankActivity.
	 */
	private static final int SELECT_BANK_ACTIVITY = 0x01;

	private void loadBankResources() {
		// Both observers must be registered before getUserBankList is called, so that its result
		// reaches run; onDestroy removes both.
		WalletHome.newInstance().addObserver("blance_cometrue_event", this, this);

		WalletHome.newInstance().addObserver("get_bank_list", this, this);// 获取绑定的银行卡
		WalletHome.newInstance().getUserBankList("get_bank_list");
	}

	private void initViews() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(R.string.wallet_cometrue));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new BalanceComeTrueCloseListener(this));

		// The balance is read once, here; the amount checks compare against this snapshot.
		balance = WalletHome.newInstance().getMoney();

		remainText.setText(String.format(getResources().getString(R.string.all_amount), ValueUtils.doubleTwo("" + balance)));

		keyBoard.setOnKeyBoardClickListener(this);

		// Ties the custom keypad to the amount field, so typed keys go into moneyInput and trigger
		// onClick(int, String).
		keyBoard.setAttachToKeyBoard(R.id.keyboard_typeid_one, moneyInput);
	}

	@OnClick({ R.id.rela_select_bank, R.id.btn_commit, R.id.tv_all_cometrue })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_select_bank:
			Intent intent = new Intent(currentActivity, SelectBankActivity.class);
			// Passing the current card's id lets the picker know which card is already chosen.
			if (selectedBank != null) {
				intent.putExtra("id", selectedBank.getId());
			}
			startActivityForResult(intent, SELECT_BANK_ACTIVITY);
			break;
		case R.id.btn_commit:
			// The background level only changes the button's look, so commit checks both flags
			// again before opening the pay-password step.
			if (amountValid && bankChosen) {
				startPayPassActivity(1);
			}
			break;
		case R.id.tv_all_cometrue:
			// Fills in the whole balance as typed text; for example a balance of 12.5 becomes
			// "12.5".
			moneyInput.setText(balance + "");

			// A zero balance leaves the amount invalid, so "withdraw all" cannot enable commit.
			if (balance > 0) {
				amountValid = true;
			} else {
				amountValid = false;
			}

			// 全部提现加上之后就直接设置按钮为可用
			if (amountValid && bankChosen) {
				commitButton.getBackground().setLevel(1);
			}

			// 修改完之后将光标定位到当前位置
			moneyInput.setSelection(moneyInput.getText().toString().length());
			break;
		}
	}

	/** 选择银行卡之后，就要设置相应的状态 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case SELECT_BANK_ACTIVITY:
			// The thread is started on every return from the picker, whatever the result code.
			new BalanceCloseKeyboardThread(this).start();
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// 在这里做一个标记
					bankChosen = true;
					// The chosen card comes back under select_bank_bean and replaces any default
					// card picked from get_bank_list.
					selectedBank = (SelectBankBean) data.getSerializableExtra("select_bank_bean");
					setValue(selectedBank, selectCardText);
					if (amountValid && bankChosen) {
						commitButton.getBackground().setLevel(1);
					}
				}
			}
			break;
		case 15: // 完成支付密码的验证
			if (resultCode == Activity.RESULT_OK) {
				if (data.getBooleanExtra("isSuccess", false)) {
					// The amount is parsed again from the field, which onClick(int, String) has
					// already checked to be a number above 0 and no more than the balance.
					double money = Double.valueOf(moneyInput.getText().toString());
					WalletHome.newInstance().banlanceComeTrue(money, selectedBank.getId());
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 当输入的金额数量改变，进行金额是否合法的监测
	@Override
	public void onClick(int keyBoardId, String text) {
		// The callback ignores keyBoardId and text and checks the field's current contents
		// instead.
		String money = moneyInput.getText().toString().trim();

		// Input that is empty, or that appears anywhere inside the hint text, counts as no amount.
		if (money == null || money.length() <= 0 || getResources().getString(R.string.input_money).contains(money)) {// 如果是空的，或者是输入框的hint
			amountValid = false;
			commitButton.getBackground().setLevel(0);
		} else {
			try {
				double money_by = Double.valueOf(money);
				// With a balance of 100, "150" takes this branch: the amount is invalid, the
				// balance line turns red and "withdraw all" is hidden.
				if (money_by > balance) {// 串改了提现的金额大于账户的余额

					amountValid = false;
					allAmountText.setVisibility(View.GONE);
					remainText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
					remainText.setText(String.format(getResources().getString(R.string.input_money_over_note), ValueUtils.doubleTwo("" + balance)));
					commitButton.getBackground().setLevel(0);

				} else {// 如果是合法的数值

					remainText.setTextColor(getResources().getColor(R.color.param_text_color));
					remainText.setText(String.format(getResources().getString(R.string.all_amount), ValueUtils.doubleTwo("" + balance)));
					allAmountText.setVisibility(View.VISIBLE);

					// Zero passes the balance check but is still invalid, so "0" or "0.00" keeps
					// commit disabled.
					if (money_by > 0) {
						// 大于0的合法数额
						amountValid = true;
					} else {// 0 也是不合法
						amountValid = false;
					}

					if (amountValid && bankChosen) {
						commitButton.getBackground().setLevel(1);
					}
				}
			} catch (NumberFormatException e) {
				// Text that Double.valueOf cannot parse, such as "1.2.3", also disables commit.
				amountValid = false;
				commitButton.getBackground().setLevel(0);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_balance_come_true);
		ViewUtils.inject(this);
		loadBankResources();
		initViews();
	}

	@Override
	protected void onDestroy() {
		WalletHome.newInstance().removeObserver("blance_cometrue_event", this, this);
		WalletHome.newInstance().removeObserver("get_bank_list", this, this);
		super.onDestroy();
	}

	@Override
	public void run(String eventName, Object[] params) {
		this.dismissLoadingDialoog();
		// params[0] is the result code and params[1] is a message string, or the card list for
		// get_bank_list.
		int result = (Integer) params[0];
		if (eventName.equals("blance_cometrue_event")) {
			this.T((String) params[1]);
			if (result == 0) {
				WalletHome.newInstance().loadHomeWalletData();
				this.finish();
			}
		} else if (eventName.equals("get_bank_list")) {
			if (result == 0) {
				@SuppressWarnings("unchecked")
				ArrayList<SelectBankBean> datas = (ArrayList<SelectBankBean>) params[1];
				// The first card whose is_default_settlement is 1 is selected, and the method
				// returns straight away. If no card is marked, nothing is selected and the user
				// must pick one.
				if (datas != null && datas.size() > 0) {// 默认结算的卡，默认选中
					for (int i = 0; i < datas.size(); i++) {
						SelectBankBean bean = datas.get(i);
						if (bean.getIs_default_settlement() == 1) {
							selectedBank = bean;
							bankChosen = true;
							setValue(selectedBank, selectCardText);
							return;
						}
					}
				}
			} else {
				// A failure code of -4 is passed over silently; any other failure shows params[1].
				if (result != -4) {
					this.T((String) params[1]);
				}
			}
		}
	}
}
