package com.zaldarix.model;

/**
 * 消息的显示类型，KF5DBHelper 以 name() 存取
 */
public enum MessageType {
	TEXT, IMAGE, FILE, GIF, VOICE, MAP, DATE, SYSTEM
}
