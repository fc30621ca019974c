/*
 * Requests one of three wallet history lists and hands the reply to WalletDetailCallback. That
 * callback dispatches it on this shared instance under the event matching the requested type.
 */
package com.telleria.bean.wallet;

import com.telleria.api.ApiRequest;
import com.telleria.bean.Observer;
import com.telleria.common.AppConfig;

public class WalletDetail  extends Observer{


	private static WalletDetail mWalletHome = null;	

	/**
	 * 余额明细事件
	 */
	public final static String WALLET_BALANCE_EVENT = "wallet_balance_event";
	/**
	 * 惟远明细事件
	 */
	public final static String WALLET_WEIYUAN_EVENT = "wallet_weiyuan_event";
	/**
	 * 接子明细事件
	 */
	public final static String WALLET_JIEZI_EVENT = "wallet_jiezi_event";
	
	/**
	 * 获取实例对象
	 */
	public static WalletDetail newInstance(){
		// Creates the shared instance on the first call and returns that same object afterward.
		if (mWalletHome == null) {
			mWalletHome = new WalletDetail();
		}	
		return mWalletHome;
	}
	

	/**
	 * 钱包余额明细
	 * @param type	0-余额明细 1-惟远明细 2-接子明细
	 */
	public void walletBalanceDetail(int type){
		String link = "";
		switch (type) {
		case 0:
			link = "/v1/user/balance-detail";
			break;
		case 1:
			link = "/v1/user/weiyuan-detail";
			break;
		case 2:
			link = "/v1/user/jiezi-detail";			
			break;

		default:
			break;
		}
		// A type outside 0 to 2 still sends a request, with an empty link. Its callback then
		// dispatches nothing.
		ApiRequest.walletBalanceDetail(AppConfig.appContext, link, new WalletDetailCallback(this, type));
	}

}
