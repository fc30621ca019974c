/*
 * Downloads one URL to a local file on an AsyncTask background thread and hands a MessageStatus to
 * a DataLoadListener on the UI thread. params[0] is the URL and params[1] is the file name
 * appended to GlobalVariable.SAVE. An errorStatus of 0 means the body was written, and 1 means
 * there was no network or the reply was not 200. On a malformed URL or an I/O error, the status
 * keeps whatever value MessageStatus starts with.
 */
package com.cyvelix.internet;

import android.content.Context;
import android.os.AsyncTask;

import com.cyvelix.api.DataLoadListener;
import com.cyvelix.model.GlobalVariable;
import com.cyvelix.model.MessageStatus;
import com.cyvelix.utils.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileAsyncTask extends AsyncTask<String, Integer, MessageStatus>{
	
	private DataLoadListener linstener;
	private Context mContext;
	
	public FileAsyncTask(Context mContext, DataLoadListener linstener){
		this.linstener = linstener;
		this.mContext = mContext;
	}

	@Override
	protected MessageStatus doInBackground(String[] params) {
		MessageStatus result = new MessageStatus();
		// The network check runs before any connection is opened, so an offline device returns
		// status 1 without attempting a request.
		if(!Utils.isNetworkUable(mContext)){
			result.setErrorStatus(1);
			return result;
		}
		try {
			URL url = new URL(params[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream inputStream = null;
			FileOutputStream fos = null;
			try {
			// Only an exact 200 counts as success; every other code, including 206, yields status
			// 1 and writes no file.
			if(conn.getResponseCode() == 200){
				inputStream = conn.getInputStream();
				// The path is a plain string concatenation, so the directory separator must come
				// from SAVE or from params[1].
				File file = new File(GlobalVariable.SAVE + params[1]);
				if (!file.exists()) {
					// Missing parent directories are created. An existing file is truncated by
					// FileOutputStream and then overwritten.
					file.getParentFile().mkdirs();// 将目录补齐完整
					file.createNewFile();// 创建文件
				}
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = -1;
				// The copy runs in 1024-byte chunks until read returns -1 at end of stream.
				while ((len = inputStream.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
				fos.close();
				result.setErrorStatus(0);
				if(inputStream  != null){
					inputStream.close();
				}
				return result;
			}else{
				result.setErrorStatus(1);
				return result;
			}
			} finally {
				// This runs on every path. closeQuietly skips streams that were never opened, and
				// closing an already closed stream has no effect.
				closeQuietly(fos);
				closeQuietly(inputStream);
				conn.disconnect();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(MessageStatus result){
		super.onPostExecute(result);
		// With a null listener or result, the outcome is dropped silently.
		if(linstener != null && result != null){
			linstener.onLoadData(result);
		}
	}

	/**
	 * Swallows a close failure after logging it, so cleanup cannot replace the method's result
	 * with an exception.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
