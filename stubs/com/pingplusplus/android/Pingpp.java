// Stand-in for the Ping++ payment SDK: the payment service is not available here, so every
// payment is answered as failed through the activity's onActivityResult, as the real SDK reports.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(final Activity activity, String chargeJson) {
        final Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        data.putExtra("error_msg", "支付服务不可用");
        data.putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
