/*
 * Routes a category grid tap: any position before the last opens CosmeticActivity with the
 * position as id, and the last position opens TrialCenterActivity.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreMoreItemClickListener implements AdapterView.OnItemClickListener{
	final StoreMoreDialog owner;
	
	 StoreMoreItemClickListener(StoreMoreDialog dialog){
		this.owner=dialog; 
	 }
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = null;
		// With seven logos, positions 0 to 5 go to CosmeticActivity and position 6 goes to the
		// trial center.
		if (position < StoreMoreDialog.logo.length - 1) {
			intent = new Intent(owner.context2, CosmeticActivity.class);
			intent.putExtra("id", position);
		} else if (position == StoreMoreDialog.logo.length - 1) {
			intent = new Intent(owner.context2, TrialCenterActivity.class);
		}
		if (intent != null) {
			owner.context2.startActivity(intent);
		}
	}
	
}
