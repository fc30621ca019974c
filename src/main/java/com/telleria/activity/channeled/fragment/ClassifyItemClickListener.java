/*
 * Opens ChanneledListActivity for the category bound to a row. A null bean, which comes from an id
 * with no loaded category, still opens the screen but without the classId extra.
 */
package com.telleria.activity.channeled.fragment;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.channeled.ChanneledListActivity;
import com.telleria.bean.channel.ChanneledClsBean;

class ClassifyItemClickListener implements View.OnClickListener {
    final ChannelClassifyFragment fragment;
    final ChanneledClsBean clsBean;

    ClassifyItemClickListener(ChannelClassifyFragment fragment, ChanneledClsBean clsBean) {
        this.fragment = fragment;
        this.clsBean = clsBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, ChanneledListActivity.class);
        if (clsBean!= null)
            intent.putExtra("classId", clsBean.getClass_id());
        fragment.startActivity(intent);
    }
}
