/*
 * Click listener for the pay-order text that opens StoreDepotActivity from the member view's
 * context.
 */
package com.telleria.activity.channeled;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.store.StoreDepotActivity;

class StoreDepotClickListener  implements View.OnClickListener{
	final TeamDetailMemberView view;
	StoreDepotClickListener(TeamDetailMemberView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		// A plain explicit intent with no extras.
		view.context.startActivity(new Intent(view.context, StoreDepotActivity.class));
		
	}
}
