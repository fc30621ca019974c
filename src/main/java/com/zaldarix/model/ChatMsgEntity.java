/*
 * There is no setter, so comMeg keeps its default false here.
 */
package com.zaldarix.model;

/**
 * 地图消息行的数据(暂未使用)
 */
public class ChatMsgEntity {
	private boolean comMeg;

	public boolean isComMeg() {
		return comMeg;
	}
}
