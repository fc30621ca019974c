/*
 * Callback with one method for a successful result string and one for an error string.
 */
package com.telleria.callback;

public interface ResultCallback {
	void onSuccess(String result);
	void onFailure(String error);
}
