package com.telleria.social;

final class WeiboShareListener implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

	@Override
	public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse resp) {
		// Values of resp.errCode other than 0, 1 and 2 are reported as success, through onLoginResult.
		int which = WeiboHelper.RESULT_SUCCESS;
		switch (resp.errCode) {
		case 0:
			which = WeiboHelper.RESULT_SUCCESS;
			break;
		case 1:
			which = WeiboHelper.RESULT_CANCEL;
			break;
		case 2:
			which = WeiboHelper.RESULT_FAILURE;
			break;
		}
		if (WeiboHelper.loginListener != null) {
			WeiboHelper.loginListener.onLoginResult(which);
		}
	}
}
