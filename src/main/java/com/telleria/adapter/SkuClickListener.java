/*
 * Click handler for an in-stock sku row of normal goods. It forwards the goods and sku positions
 * to DepotAdapter.startSelectAddress to open address selection.
 */
package com.telleria.adapter;

import android.view.View;

class SkuClickListener implements View.OnClickListener{
	final DepotAdapter adapter;
	final int depotIndex;
	final int skuIndex;
	
	SkuClickListener(DepotAdapter adapter,int depotindex,int skuIndex){
		this.adapter = adapter;
		this.depotIndex = depotindex;
		this.skuIndex = skuIndex;
	}

	@Override
	public void onClick(View v) {
		adapter.startSelectAddress(depotIndex, skuIndex);
	}
	
}
