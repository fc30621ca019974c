/*
 * Inherits all of StoreStorageCallback's behaviour; only the type is different.
 */
package com.telleria.activity.store;

/** 再次读取仓库商品的回调，处理同 StoreStorageCallback */
class SecondStorageCallback extends StoreStorageCallback {

	SecondStorageCallback(StoreSyncVStoreActivity activity) {
		super(activity);
	}
}
