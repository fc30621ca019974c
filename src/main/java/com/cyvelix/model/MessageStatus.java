/*
 * Holds a status result read from JSON: an error status number and message, plus optional payloads
 * as a bitmap, a JSON object or a JSON array, each set and read through plain accessors.
 */
package com.cyvelix.model;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息的状态对象
 *
 */
public class MessageStatus {

	//错误信息
	private String message;

	//错误的状态
	private int errorStatus;

	private Bitmap bitmap;

	/**
	 * KFSDKEntityBuilder.buildMessageStatus stores the whole source JSON here, so keys other than
	 * status and message can still be read from it.
	 */
	private JSONObject jsonObject;

	private JSONArray jsonArray;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getErrorStatus() {
		return errorStatus;
	}

	public JSONArray getJsonArray() {
		return jsonArray;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public String getMessage() {
		return message;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setErrorStatus(int errorStatus) {
		this.errorStatus = errorStatus;
	}

	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
