/*
 * Reports the fetch of a single depot item to the Warehouse as "single_depot_bean_info_fetched",
 * tagging the Bundle with the id given at construction. A failure carries code 1 and the error; a
 * success carries code 0 and the raw response, unparsed.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;

class SingleDepotBeanCallback implements ResultCallback {
    final Warehouse warehouse;
    final int depotId;

    SingleDepotBeanCallback(Warehouse warehouse, int id) {
        this.warehouse = warehouse;
        this.depotId = id;
    }

    @Override
    public void onFailure(String e) {
        Bundle params = new Bundle();
        params.putInt("code", 1);
        params.putInt("id", depotId);
        params.putString("error", e);
        warehouse.dispatchEvent("single_depot_bean_info_fetched", params);
    }

    @Override
    public void onSuccess(String s) {
        Bundle params = new Bundle();
        params.putInt("code", 0);
        params.putInt("id", depotId);
        params.putString("result", s);
        warehouse.dispatchEvent("single_depot_bean_info_fetched", params);
    }
}
