package com.telleria.activity.store;

import android.app.Activity;
import android.content.Intent;

import com.telleria.api.UserApi;
import com.telleria.bean.CSSOrEasyPayManager;
import com.telleria.bean.StoreOrderManager;
import com.telleria.bean.Warehouse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the store tests: the app is launched (GuideActivity sets up the app context), and the
 * screens are stacked by the host as on a device: the screen left behind is paused and stopped, the
 * one returned to is resumed, and every screen is destroyed after the test, so the managers'
 * observers forget them.
 */
abstract class StoreScreens {
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void launchApp() throws Exception {
        AppHost.startServers();
        AppHost.launch();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the splash, not needed here
        Warehouse.newInstance().clear();
        CSSOrEasyPayManager.getInstance().clear();
    }

    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    /** Starts a screen by its intent (extras as name/value pairs), as the path to it would. */
    <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[k], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[k], (Boolean) v);
            else if (v instanceof java.io.Serializable && !(v instanceof String)) intent.putExtra((String) extras[k], (java.io.Serializable) v);
            else intent.putExtra((String) extras[k], (String) v);
        }
        return type.cast(add(AppHost.start(intent)));
    }

    /** The screen the app started next (the ones below it then paused). */
    <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Activity a = AppHost.next(1500);
        assertEquals(type, a == null ? null : a.getClass());
        return type.cast(add(a));
    }

    /** Back from a finished screen to the one that started it for a result: the host hands the result over. */
    void back(Activity from, Activity to) throws InterruptedException {
        assertTrue(AppHost.waitFor(from::isDestroyed));
        assertFalse(to.isFinishing());
    }

    /** Back to a screen below, as the back key does: the screens above it are closed. */
    void resume(Activity to) throws InterruptedException {
        List<Activity> above = screens.subList(screens.indexOf(to) + 1, screens.size());
        for (Activity a : above) {
            a.finish();
        }
        assertTrue(AppHost.waitFor(() -> above.stream().allMatch(Activity::isDestroyed)));
        above.clear();
    }

    private Activity add(Activity a) {
        screens.add(a);
        return a;
    }

    /** Puts back what the order just created took (stock, wallet, coupon): cancels it as the order list does. */
    static void cancelCreatedOrder() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("parent_order_id", StoreOrderManager.newInstance().getOrderId());
        assertEquals(0, AppHost.call(cb -> UserApi.sendRequestToServer("/v1/order/cancel-parent-order", params, cb)).getIntValue("code"));
    }
}
