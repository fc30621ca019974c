/*
 * Searches for teams as the search box changes. It keeps the activity's keyword, page, find param
 * and adapter highlight in step with the trimmed text, or clears them all when the box is empty.
 */
package com.telleria.activity.channeled;

import android.text.Editable;
import android.text.TextWatcher;

import com.telleria.bean.channel.Channeled;
import com.telleria.util.CommonUtils;

class SearchTeamTextWatcher implements TextWatcher {
    final SearchTeamActivity activity;

    SearchTeamTextWatcher(SearchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the check, so whitespace-only input counts as empty.
        if (!CommonUtils.strIsEmpty(activity.searchKey.getText().toString().trim())) {
            activity.keyword = activity.searchKey.getText().toString().trim();
            activity.adapter.setSearchKey(activity.keyword);
            // A new keyword restarts from page 1. It is stored under find, which the
            // pull-to-refresh page loads also send.
            activity.page = 1;
            activity.params.put("find", activity.searchKey.getText()
                    .toString().trim());

            Channeled.getInstance().searchTeam(activity.page, activity.params,
                    Channeled.teamSearchEvent);
        } else {
            // Clearing the box drops the find filter and empties the list locally without sending
            // a request.
            activity.page = 1;
            activity.keyword = "";
            activity.params.remove("find");
            activity.adapter.setSearchKey(activity.keyword);
            activity.teams.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
