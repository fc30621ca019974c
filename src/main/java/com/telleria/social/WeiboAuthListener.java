/*
 * Receives Weibo SSO authorization results for WeiboHelper and writes into its shared static
 * state. On success it parses the bundle into WeiboHelper.accessToken and marks the user logged
 * in; cancel and error mark the user logged out. Each outcome then goes to the registered login
 * listener, if any, as RESULT_SUCCESS, RESULT_CANCEL or RESULT_FAILURE.
 */
package com.telleria.social;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;
import com.telleria.util.Logger;

final class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {


    @Override
    public void onCancel() {
        WeiboHelper.loggedIn = false;
        if (WeiboHelper.loginListener != null) {
            WeiboHelper.loginListener.onLoginResult(WeiboHelper.RESULT_CANCEL);
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is kept only in memory here; it is not written to WeiboTokenStore.
        WeiboHelper.accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
        // only the keys are logged, the bundle carries the access token
        Logger.error("weibo auth complete: " + values.keySet());
        WeiboHelper.loggedIn = true;
        if (WeiboHelper.loginListener != null) {
            WeiboHelper.loginListener.onLoginResult(WeiboHelper.RESULT_SUCCESS);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        WeiboHelper.loggedIn = false;
        if (WeiboHelper.loginListener != null) {
            WeiboHelper.loginListener.onLoginResult(WeiboHelper.RESULT_FAILURE);
        }
    }
}
