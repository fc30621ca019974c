/*
 * Listener handed to the QQ share; it ignores cancel, completion and errors.
 */
package com.telleria.social;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareCallback implements IUiListener {

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object response) {

	}

	@Override
	public void onError(UiError e) {

	}

}
