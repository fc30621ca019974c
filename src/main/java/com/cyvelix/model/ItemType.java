package com.cyvelix.model;

/**
 * Entity kinds EntityBuilder.buildEntityByType can build.
 */
public enum ItemType {
	MESSAGESTATUS
}
