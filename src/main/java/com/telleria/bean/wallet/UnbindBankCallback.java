package com.telleria.bean.wallet;

/**
 * 解绑银行卡的回调: dispatches UNBIND_CARD_EVENT with the server code and a text for the toast. Transport
 * failures use -1.
 */
class UnbindBankCallback extends CardCallback {

    UnbindBankCallback(WalletHome walletHome) {
        super(walletHome, WalletHome.UNBIND_CARD_EVENT, "解绑成功");
    }
}
