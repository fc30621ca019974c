/*
 * When the delete_address action arrives, removes the warehouse's sku items tied to the address id
 * in the first param; other actions are ignored.
 */
package com.telleria.bean;

import android.os.Bundle;

class DeleteAddressRunnable implements IRunnableWithParams {

	final Warehouse warehouse;
	
	DeleteAddressRunnable(Warehouse warehouse) {
		this.warehouse = warehouse;
	}

	@Override
	public void run(String action, Object[] params) {
		if (action.equals("delete_address")) {
			Bundle args = (Bundle) params[0];
			int addrId = args.getInt("id");
			warehouse.deleteSkuBeanItemByAddrId(addrId);
		}
	}

}
