/*
 * Callback receiving a payment outcome as a single succeeded flag.
 */
package com.telleria.callback;

public interface PayBackListener {
	public void onPayBack(boolean paySucceed);
}
