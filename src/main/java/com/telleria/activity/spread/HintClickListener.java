/*
 * Click handler for a breadcrumb entry in MySpread2Activity that jumps back to that level. It
 * trims the activity's hints so the chosen entry is last. It then reopens MySpread2Activity for
 * that entry's user with the trimmed chain and finishes the current screen.
 */
package com.telleria.activity.spread;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

class HintClickListener implements View.OnClickListener {
    final MySpread2Activity activity;
    final int index;

    HintClickListener(MySpread2Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // 删除所选项之后的所有层级
        for (int i = activity.hints.size() - 1; i > index; i--) {
            // Removing from the end keeps lower indices stable; e.g. hints [A,B,C] with index 0
            // leaves [A].
            activity.hints.remove(i);
        }
        Intent intent = new Intent();
        intent.setClass(activity, MySpread2Activity.class);
        intent.putExtra("userId", String.valueOf(activity.hints.get(index).getUserId()));
        intent.putExtra("phone", activity.hints.get(index).getPhone());
        intent.putExtra("phones", JSON.toJSONString(activity.hints));
        activity.startActivity(intent);
        activity.finish();
    }
}
