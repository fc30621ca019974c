package com.telleria.bean.wallet;

/**
 * 更换默认银行卡的回调: dispatches CHANGE_DEFAULT_ACCOUNT with the server code and a text for the toast. Transport
 * failures use -1.
 */
class ChangeDefaultCallback extends CardCallback {

    ChangeDefaultCallback(WalletHome walletHome) {
        super(walletHome, WalletHome.CHANGE_DEFAULT_ACCOUNT, "设置成功");
    }
}
