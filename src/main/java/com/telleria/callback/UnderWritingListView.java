/*
 * View contract whose implementer reports page, brand, class id and sort, and shows data, an empty
 * layout and a loading dialog on request.
 */
package com.telleria.callback;

import com.telleria.bean.channel.UnderWrittingBean;

import java.util.ArrayList;

public interface UnderWritingListView {
    void refreshView(ArrayList<UnderWrittingBean> data);

    void addEmptyLayout();

    void dismissEmptyLayout();

    int getPage();

    int getBrand();

    String getClssId();

    int getSort();

    void dissmissLoadingDialog();

    void showLoadingDialog();
}
