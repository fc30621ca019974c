/*
 * Reports an upload's outcome to User.onUpdateHeadResult, then calls delete on the local file in
 * both cases, so the file is not kept after either outcome is reported.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import java.io.File;

class HeadUploadCallback implements ResultCallback {

	final User user;
	final File file;
	
	HeadUploadCallback(User user, File file) {
		this.user = user;
		this.file = file;
	}
	
	@Override
	public void onFailure(String result) {
		user.onUpdateHeadResult(1, result);
		file.delete();
	}

	@Override
	public void onSuccess(String result) {
		Logger.error("heading = " + result);
		user.onUpdateHeadResult(0, result);
		file.delete();
	}

}
