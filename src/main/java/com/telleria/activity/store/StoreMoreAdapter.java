/*
 * Binds each category map in the grid to a row, setting the icon from its icon drawable id and the
 * text from its title string id, resolved through the dialog's context2.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.xinyi.wjy.R;

import java.util.HashMap;
import java.util.List;

 class StoreMoreAdapter extends CommonAdapter<HashMap<String, Object>> {
    final StoreMoreDialog dialog;
    
	public StoreMoreAdapter(StoreMoreDialog dialog,Context context, List<HashMap<String, Object>> datas, int layoutId) {
		super(context, datas, layoutId);
		this.dialog=dialog;
	}

	@Override
	public void convert(ViewHolder mHolder,
			HashMap<String, Object> mItem, final int position) {
		ImageView image = mHolder.getView(R.id.module_icon);
		TextView text = mHolder.getView(R.id.module_title);
		// StoreMoreDialog stores both values as Integer resource ids, so these casts fail for any
		// other type.
		image.setBackgroundResource((Integer) mItem.get("icon"));
        text.setText(dialog.context2.getResources().getString((Integer)mItem.get("title")));
	}

}
