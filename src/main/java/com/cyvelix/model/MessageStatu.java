/*
 * Reply send state, stored on Comment through setMessageStatu.
 */
package com.cyvelix.model;

/**
 * 回复的发送状态
 */
public enum MessageStatu {
	SUCCESS, SENDING, FAILED
}
