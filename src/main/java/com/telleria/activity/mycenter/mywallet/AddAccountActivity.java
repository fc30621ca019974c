/*
 * Lets the user bind a withdrawal account, either a bank card (accountType 1) or an Alipay account
 * (accountType 2); switchAccountType toggles between the two forms. Submitting checks the inputs
 * with the regex helpers and then starts the pay-password check. Only when that check returns
 * isSuccess does onActivityResult send addBankAccount through the WalletHome singleton. The
 * outcome arrives in run as ADD_BANK_EVENT, which is observed from onCreate until onDestroy. On
 * success the new account is handed back to the caller as a SelectBankBean in the activity result.
 */
package com.telleria.activity.mycenter.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telleria.activity.BaseActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SelectBankBean;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.util.CommonUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAccountActivity extends BaseActivity implements IRunnableWithParams {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.et_name)
	private EditText nameInput;

	@ViewInject(R.id.tv_bank)
	private TextView bankText;

	@ViewInject(R.id.btn_commit)
	private Button commitButton;

	@ViewInject(R.id.et_account)
	EditText accountInput;

	@ViewInject(R.id.exchange_account)
	private TextView exchangeAccountText;

	/** 选择银行区域 */
	@ViewInject(R.id.rela_select_bank)
	private RelativeLayout bankSelectLayout;

	/** 区域的分割线 */
	@ViewInject(R.id.line)
	private View divider;

	/** 银行备注提示 */
	@ViewInject(R.id.tv_note)
	private TextView noteText;

	/**
	 * 银行卡提示
	 */
	@ViewInject(R.id.tv_card_hint)
	private TextView cardHintText;

	/**
	 * Request code for the bank picker; its result carries select_bank_name and select_bank_id.
	 */
	private final static int BANK_REQUEST = 0x01;

	/**
	 * 1 means bank card and 2 means Alipay; the form starts as bank card, and switchAccountType
	 * flips between the two values.
	 */
	private int accountType = 1;

	/** 选择的银行的id */
	private int bankId = -1;

	private void loadBankResources() {
		titleBar.setLeftBtnIcon(R.drawable.icon_return);
		titleBar.setTitleText(getResources().getString(R.string.title_add_ccount));
		titleBar.setTitleTextColor(getResources().getColor(R.color.regis_account_exist));
		titleBar.setLeftOnClickListener(new AddAccountGiveUpListener(this));

		// 设置初始状态颜色
		commitButton.getBackground().setLevel(1);

		// Registering here lets run receive the addBankAccount outcome; onDestroy removes the
		// observer with the same event name and arguments, so both calls must change together.
		WalletHome.newInstance().addObserver("ADD_BANK_EVENT", this, this);
	}

	/** 切换账号 */
	private void switchAccountType() {
		// 切换的时候，要将edittext里面的东西清楚
		accountInput.setText("");
		// Both fields are cleared on every switch, so a card number typed earlier is never checked
		// as an Alipay account, or the reverse.
		nameInput.setText("");
		nameInput.requestFocus();

		switch (accountType) {
		case 1: // 换为支付宝
			accountType = 2;
			bankSelectLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			noteText.setVisibility(View.VISIBLE);
			cardHintText.setText(getResources().getString(R.string.alipay_num));
			exchangeAccountText.setText(getResources().getString(R.string.add_bank));
			// Plain text input is needed so the Alipay field can take email addresses as well as
			// phone numbers.
			accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
			accountInput.addTextChangedListener(new AddAccountNoChineseWatcher(this));
			break;
		case 2: // 换为银行卡
			accountType = 1;
			bankSelectLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			noteText.setVisibility(View.GONE);
			cardHintText.setText(getResources().getString(R.string.card_num));
			exchangeAccountText.setText(getResources().getString(R.string.add_alipay));
			// Back on the card form, input is limited to digits to match verifyCard.
			accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		}
	}

	/**
	 * The checks run in a fixed order and the first one that fails shows a toast and stops. No
	 * request is sent from here; a pass only opens the pay-password step.
	 */
	private void submitAccount() {
		String name = nameInput.getText().toString();
		String account = accountInput.getText().toString();

		// For a card, bankId must no longer be -1 and the number must be 10 to 20 digits, so
		// "6222021234567890" (16 digits) passes once a bank is picked.
		if (accountType == 1) { // 如果是银行卡界面
			if (!CommonUtils.strIsEmpty(name, account)) {
				if (verfiyName(name)) {
					if (bankId != -1) {
						if (verifyCard(account)) {
							startPayPassActivity(1);
						} else {// 验证信息
							T(getResources().getString(R.string.bank_account_wrong));
						}
					} else {
						T(getString(R.string.bank_belong_select));
					}
				} else {
					T(getString(R.string.bank_username_wrong));
				}
			} else {
				T(getString(R.string.please_add_msg_complete));
			}
		} else if (accountType == 2) {
			if (!CommonUtils.strIsEmpty(name, account)) {
				if (verfiyName(name))
					// 检查账号
					if ((account.contains("@") && verifyMail(account))
							|| (!account.contains("@") && verfiyNumber(account)))
						// 认证成功
						startPayPassActivity(1);
					else
						T(getString(R.string.alipay_account_wrong));

				else
					T(getString(R.string.bank_username_wrong));
			} else {
				T(getString(R.string.please_add_msg_complete));
			}
		}
	}

	@OnClick({ R.id.rela_select_bank, R.id.btn_commit, R.id.exchange_account })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.rela_select_bank: // 选择银行
			Intent intent = new Intent(this, AddBankSelectBankActivity.class);
			startActivityForResult(intent, BANK_REQUEST);
			break;
		case R.id.btn_commit: // 点击绑定
			submitAccount();
			break;
		case R.id.exchange_account: // 切换要绑定的账户钱包
			switchAccountType();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case BANK_REQUEST: // 选择银行的返回结果
			if (resultCode == Activity.RESULT_OK) {
				bankText.setText(data.getStringExtra("select_bank_name"));
				// The -1 default keeps the "no bank selected" state when the extra is missing, so
				// submitAccount still asks for a bank.
				bankId = data.getIntExtra("select_bank_id", -1);
				accountInput.requestFocus();
			}
			break;
		case 15: // 完成支付密码的验证
			if (resultCode == Activity.RESULT_OK) {
				if (data.getBooleanExtra("isSuccess", false)) {
					// The fields are read again at this point, so whatever they hold after the
					// password step is what gets sent.
					String name = nameInput.getText().toString();
					String account = accountInput.getText().toString();
					// The loading dialog stays up until run dismisses it when ADD_BANK_EVENT
					// arrives.
					showLoadingDialog();
					if (accountType == 1)
						WalletHome.newInstance().addBankAccount(accountType, bankId, name, account);
					else
						WalletHome.newInstance().addBankAccount(accountType, -1, name, account);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_account);
		ViewUtils.inject(this);
		loadBankResources();
	}

	@Override
	protected void onDestroy() {
		WalletHome.newInstance().removeObserver("ADD_BANK_EVENT", this, this);
		super.onDestroy();
	}

	@Override
	public void run(String eventName, Object[] params) {
		this.dismissLoadingDialoog();
		// params[0] is the result code. On 0, params[1] is read as the new account's id; on any
		// other code it is read as a message string.
		int result = (Integer) params[0];
		if (eventName.equals("ADD_BANK_EVENT")) {
			if (result == 0) {
				SelectBankBean bean = new SelectBankBean();
				bean.setId((Integer) params[1]);
				bean.setAccount_type(accountType);
				bean.setBank_account(accountInput.getText().toString());
				bean.setBank_account_name(nameInput.getText().toString());

				// The Alipay account has no bank, so -1 is stored in bank_open, matching the -1
				// sent in addBankAccount.
				if (accountType == 1)
					bean.setBank_open(bankId);
				else
					bean.setBank_open(-1);

				Intent cb = new Intent();
				cb.putExtra("select_bank_bean", bean);
				// The caller receives the new account under the select_bank_bean extra with
				// RESULT_OK.
				setResult(Activity.RESULT_OK, cb);
				this.finish();
			} else {
				this.T((String) params[1]);
			}
		}
	}

	public boolean verfiyChinese(String str) {
		// Matches one or more characters in the U+4E00 to U+9FA5 ideograph range and nothing else.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]{1,}");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/** 验证 信息的类型 */
	public boolean verfiyName(String str) {
		// The whole name must be at least two ideographs from U+4E00 to U+9FA5: a two-ideograph
		// name passes, while a single ideograph or any Latin letter or space fails.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]{2,}");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/** 验证 信息的类型 */
	public boolean verfiyNumber(String str) {
		// Requires exactly 11 digits: 13 plus any digit, 15 plus a digit other than 4, or 18 plus
		// 0 or 5 to 9, then 8 more digits. For example 13912345678 passes and 15412345678 fails.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/** 验证银行卡号 */
	public boolean verifyCard(String str) {
		// Only 10 to 20 digits pass; 9 digits, or digits with spaces, fail.
		Pattern p = Pattern.compile("^(\\d{10,20})$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/** 邮箱 */
	public boolean verifyMail(String str) {
		Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = p.matcher(str);
		return m.matches();
	}
}
