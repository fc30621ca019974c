/*
 * Receives search events for ChannelStoreSearchActivity, hands a successful result for the latest
 * keyword to handleSearchResult, and shows the failed state on any nonzero code. Both paths end by
 * calling onRefreshComplete on the search list.
 */
package com.telleria.activity.channeled;

import com.telleria.bean.IRunnableWithParams;

class ChannelSearchCallback implements IRunnableWithParams
{
	final ChannelStoreSearchActivity activity;

	ChannelSearchCallback(ChannelStoreSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run(String methodName, Object[] params)
	{
		String response = "";

		if (methodName.equals("channel_main_search_envent"))
		{
			// params[0] is the result code, where 0 means success; on success params[1] holds the
			// keyword that was searched and params[2] the response text.
			int result = (int) params[0];
			if (result == 0)
			{
				// 只处理最近一次搜索关键字的结果
				if (!((String) params[1]).equals(activity.lastKeyword))
				{
					// A stale response returns here without calling onRefreshComplete, leaving the
					// refresh to the newer search.
					return;
				}

				response = (String) params[2];
				activity.handleSearchResult(response);
			}
			else
			{
				activity.showState(SearchState.SEARCH_FAILED);
			}

			activity.searchList.onRefreshComplete();
		}
	};
}
