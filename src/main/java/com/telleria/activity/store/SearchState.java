/*
 * Search phases: none started, in progress, succeeded or failed.
 */
package com.telleria.activity.store;

enum SearchState {
	NO_SEARCH, SEARCHING, SEARCH_SUCCESS, SEARCH_FAILED
}
