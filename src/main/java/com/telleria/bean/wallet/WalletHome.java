/*
 * Holds the user's wallet figures and issues each wallet request, each paired with a callback
 * class. The callback parses the reply and calls dispatchEvent, inherited from Observer, with one
 * of the event names declared here. Many requests go through ApiRequest.walletCommonRequest with a
 * path and a parameter map. WalletHomeCallback writes the balance fields after loadHomeWalletData,
 * and the getters read them. sendVerifyCode, verifyPayPass and getUserBankList take the event name
 * from the caller; the other callbacks use fixed names.
 */
package com.telleria.bean.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.api.ApiRequest;
import com.telleria.bean.Observer;
import com.telleria.common.AppConfig;
import com.telleria.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletHome  extends Observer{

	/**
	 * These fields are package-visible so WalletHomeCallback can assign them directly. They keep
	 * their defaults until a home reply with code 0 or a setter changes them.
	 */
	double money = 0.00;//钱包余额
	String near_income = "";//最近实入的钱
	double weiyuan = 0.00;//惟远爱心豆数量
	long jiezi = 0;//接子数量


	private static WalletHome mWalletHome = null;	

	/**
	 * 注册主页数据回调
	 */
	public final static String WALLET_HOME_EVENT = "wallet_home_event";
	/**
	 * 惟远兑换事件
	 */
	public final static String WEIYUAN_COMETRUE = "weiyuan_come_event";	
	/**
	 * 余额提现事件
	 */
	public final static String BLANCE_COME_TRUE_EVENT = "blance_cometrue_event";
	/**
	 * 设置支付密码回调事件
	 */
	public final static String SET_PAY_PASS_EVENT = "set_pay_pass_event";

	/**
	 * 发送支付密码短信验证码回调事件
	 */
	public final static String SEND_PAY_SMS_CODE_EVENT = "send_pay_sms_code_event";

	/**
	 * 验证支付短信验证码回调事件
	 */
	public final static String VERIFY_PAY_SMS_CODE_EVENT = "verify_pay_sms_code_event";
	/**
	 * 验证支付密码回调事件
	 */
	public final static String VERIFY_PAY_PASS_EVENT = "verify_pass_event";
	/**
	 * 修改重置密码验证原支付密码
	 */
	public final static String VERIFY_RESET_PASS_EVENT = "verify_reset_pass_event";

	/**
	 * 是否设置过支付密码返回事件
	 */
	public final static String IS_HAVE_PAYPASS_EVENT = "is_have_paypass_event";

	/**
	 * 发送重置登录密码验证码回调
	 */
	public final static String SEND_PASS_SMS_CODE_EVENT = "send_pass_sms_code_event";
	/**
	 * 是否已经设置支付密码回调
	 */
	public final static String SETTNG_VERIFYPAYPASS_EVENT = "setting_verify_pass_event";
	/**
	 * 解绑银行卡接口回调
	 */
	public final static String UNBIND_CARD_EVENT = "ubind_bank_event";
	/**
	 * 改变默认银行卡接口回调
	 */
	public final static String CHANGE_DEFAULT_ACCOUNT = "change_default_event";
	/**
	 * 获取银行卡列表接口回调
	 */
	public final static String GET_BANK_LIST = "get_bank_list";
	/**
	 * 进入提现界面获取银行卡列表
	 */
	public final static String COMETRUE_GET_BANK_LIST = "cometrue_getbank_list";
	/**
	 * 添加银行卡回调事件
	 */
	public final static String ADD_ACCOUNT_EVENNT = "ADD_BANK_EVENT";
	/**
	 * 验证钱包有没有银行卡
	 */
	public final static String VERIFY_HOME_BANKCARD = "verify_home_hasbank";
	/**
	 * 支付抵扣详情回调
	 */
	public static final String PAY_DEDUCTIOIN_ENVENT = "pay_deduction_envent";
	/**
	 * 支付抵扣计算回调
	 */
	public static final String PAY_DEDUCTIOIN_VALITATE_ENVENT = "pay_deduction_valitate_envent";
	/**
	 * 支付抵扣计算回调
	 */
	public static final String COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT = "coolege_pay_deduction_valitate_envent";
	
	/**
	 * 获取实例对象
	 */
	public static WalletHome newInstance(){
		// Creates the shared instance on first use and returns it afterward. Callbacks keep a
		// reference to it to dispatch on.
		if (mWalletHome == null) {
			mWalletHome = new WalletHome();
		}
		return mWalletHome;
	}

	public void loadHomeWalletData(){
		// The callback fills money, near_income, weiyuan and jiezi before it dispatches
		// WALLET_HOME_EVENT, so getters read after the event see the new values.
		ApiRequest.walletHome(AppConfig.appContext, new WalletHomeCallback(this));
	}
	
	public double getMoney() {
		return money;
	}

	public String getNear_income() {
		return near_income;
	}

	public double getWeiyuan() {
		return weiyuan;
	}

	public long getJiezi() {
		return jiezi;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setNear_income(String near_income) {
		this.near_income = near_income;
	}

	public void setWeiyuan(double weiyuan) {
		this.weiyuan = weiyuan;
	}

	public void setJiezi(long jiezi) {
		this.jiezi = jiezi;
	}
	
	/**
	 * 去请求设置支付密码
	 * @param pass
	 */
	public void setPayPass(String pass){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("password", pass);
		// The result arrives under SET_PAY_PASS_EVENT through SetPayPassCallback.
		ApiRequest.walletCommonRequest("/v1/user/pay-password-set", 
				params, 
				new SetPayPassCallback(this));
	}
	
	/**
	 * 发送验证短信验证码
	 * @param eventName	回调事件名
	 */
	public void sendVerifyCode(final String eventName){
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The request carries no parameters. The reply is reported under the caller's eventName.
		ApiRequest.walletCommonRequest("/v1/base/pay-password-sms-code", params, new SendVerifyCodeCallback(this, eventName));
	}

	
	/**
	 * 验证支付短信验证码
	 * @param authCode
	 */
	public void verifyPaySMSCode(int authCode){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("authCode", authCode);
		ApiRequest.walletCommonRequest("/v1/base/pay-password-sms-code/validate", params, new VerifyPaySmsCodeCallback(this));
	}

	
	/**
	 * 验证支付密码
	 * @param eventName	回调事件名
	 * @param pass
	 */
	public void verifyPayPass(final String eventName, String pass){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("password", pass);
		// eventName lets the same password check report under different events, such as
		// VERIFY_PAY_PASS_EVENT or VERIFY_RESET_PASS_EVENT.
		ApiRequest.walletCommonRequest("/v1/user/pay-password-validate", params, new VerifyPayPassCallback(this, eventName));
	}
	
	/**
	 * 惟远兑换
	 * @param numb
	 */
	public void weiyuanComeTrue(int numb){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("weiyuan", numb);
		// numb is sent as the weiyuan amount. The result comes back under WEIYUAN_COMETRUE through
		// WeiyuanExchangeCallback.
		ApiRequest.walletCommonRequest("/v1/user/weiyuan-exchange", params, new WeiyuanExchangeCallback(this));
	}

	
	/**
	 * 余额提现
	 * @param money
	 * @param accound
	 */
	public void banlanceComeTrue(double money, long accound){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("money", money);
		params.put("account", accound);
		// money and account are sent as given. The result arrives under BLANCE_COME_TRUE_EVENT.
		ApiRequest.walletCommonRequest("/v1/user/cash-apply", params, new BalanceComeTrueCallback(this));
	}
	
	/**
	 * 添加银行卡
	 * @param bankOpen	开户行乡镇名称
	 * @param account	帐号类别
	 * @param accoutName	银行帐号名称
	 * @param accoutNum	帐号数字
	 */
	public void addBankAccount(int account, int bankOpen, final String accoutName,final String accoutNum){
		HashMap<String, Object> params = new HashMap<String, Object>();		
			// A bankOpen of -1 leaves bank_open out of the request. Any other value is sent.
			if(bankOpen != -1){
				params.put("bank_open", bankOpen);}
			params.put("account_type", account);			
			params.put("account_name", accoutName);
			params.put("account_num", accoutNum);
			
			// The result arrives under ADD_ACCOUNT_EVENNT and carries the new account id on
			// success.
			ApiRequest.walletAddAccount(AppConfig.appContext, params, "/v1/user/account-add", new AddBankCallback(this));
	}

	/**
	 * 这个方法为多个返回请求提供公共错误回调
	 * @param object	json对象
	 * @param event 事件注册
	 * @param code 错误码
	 */
	final void commonErrorDisptachEvent(JSONObject object,String event, int code){
		object.getString("msg");
		String params = object.getString("errParams");
		if(!CommonUtils.strIsEmpty(params)){
			// Each entry of errParams becomes its own event with the caller's code and the entry's
			// value. {"a":"x","b":"y"} yields two events, and {} yields none.
			HashMap<String, Object> maps = JSON.parseObject(params, new ErrorParamsTypeReference(this));		
			if(maps != null){
				for (Map.Entry<String, Object> entry : maps.entrySet()) {
					dispatchEvent(event, code, entry.getValue());
				}
			}
		}else{
			// An errParams that CommonUtils.strIsEmpty reports as empty produces one event with -1
			// and a fixed unknown-error text.
			dispatchEvent(event, -1, "未知错误");
		}
	}
	
	/**
	 * 解绑银行卡
	 * @param id	银行卡号id
	 */
	public void unBindCard(final String eventName, long id){
		// Unbinding and changing the default card call the same ApiRequest method with different
		// paths and callbacks.
		ApiRequest.walletUnBindCard(AppConfig.appContext, id,  "/v1/user/account-del", new UnbindBankCallback(this));
	}
	
	/**
	 * 更换默认银行卡
	 * @param id
	 */
	public void changeDefaultCard(final String eventName, long id){
		ApiRequest.walletUnBindCard(AppConfig.appContext, id,  "/v1/user/account-default", new ChangeDefaultCallback(this));
	}
	
	/**
	 * 获取银行卡列表
	 * @param eventName	回调事件名
	 */
	public void getUserBankList(final String eventName){
		// The caller's eventName, such as GET_BANK_LIST or COMETRUE_GET_BANK_LIST, is the name the
		// list or error is dispatched under.
		ApiRequest.getBankList(AppConfig.appContext,  "/v1/user/account-list", new BankListCallback(this, eventName));
	}
	
	/**
	 * 验证是否设置了支付密码
	 */
	public void verifyIsHavePayPass(){
		// This method and settingVerifyIsHavePayPass hit the same path with an empty map. Only the
		// callback, and so the event name, differs.
		ApiRequest.walletCommonRequest("/v1/user/has-pay-password", new HashMap<String, Object>(), new IsHavePayPassCallback(this));
	}
	
	/**
	 *验证是否设置了密码
	 */
	public void settingVerifyIsHavePayPass(){
		ApiRequest.walletCommonRequest("/v1/user/has-pay-password", new HashMap<String, Object>(), new SettingVerifyPayPassCallback(this));
	}
	
	/**
	 * 支付抵扣详情
	 */
	public void payDeduction(){
		// The reply arrives under PAY_DEDUCTIOIN_ENVENT with the fund and weiyuan amounts and the
		// coupon list.
		ApiRequest.walletPayDeduction(new PayDeductionCallback(this));
	}
	
	/**
	 * 支付抵扣计算
	 * @param couponIds	优惠券数组id
	 * @param balanceNum	余额抵扣数量
	 * @param weiyuanNum	惟远抵扣数量
	 * @param payMoney		消费金额
	 */
	public void payDeductionValitate(String couponIds, double balanceNum, int weiyuanNum, double payMoney){
		// ApiRequest receives payMoney before weiyuanNum, unlike this method's parameter order, so
		// keep both orders in step when changing either.
		ApiRequest.walletPayDeductionValitate(couponIds, balanceNum, payMoney, weiyuanNum, new PayDeductionValidateCallback(this));
	}
	
	/**
	 * 支付抵扣计算
	 * @param couponIds	优惠券数组id
	 * @param balanceNum	抵扣余额数量
	 * @param payMoney		支付金额
	 */
	public void collegePayDeductionValitate(String couponIds, double balanceNum, double payMoney){
		// The result comes back under COLLEGE_PAY_DEDUCTIOIN_VALITATE_ENVENT. A success carries no
		// message.
		ApiRequest.collegePayDeductionValitate(couponIds, balanceNum, payMoney, new CollegePayDeductionValidateCallback(this));
	}
}
