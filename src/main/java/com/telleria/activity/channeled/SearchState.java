package com.telleria.activity.channeled;

/**
 * 搜索结果状态
 */
enum SearchState {
	/**
	 * 未搜索
	 */
	NO_SEARCH,
	/**
	 * 搜索中
	 */
	SEARCHING,
	/**
	 * 搜索完成
	 */
	SEARCH_SUCCESS,
	/**
	 * 搜索失败
	 */
	SEARCH_FAILED
}
