/*
 * Passes the comment request outcome unparsed to onDataCommentChanged: status 1 with the error
 * text, or 0 with the raw response.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

/** 帖子详情页评论内容的回调*/
class DataCommentCallback implements ResultCallback {
	final StoreDetailObserver observer;

	DataCommentCallback(StoreDetailObserver observer){
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		observer.onDataCommentChanged(1, e);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		observer.onDataCommentChanged(0, result);
	}


}
