/*
 * Handles three cases of broadcast. A connectivity change posts a SocketConnectMessage on the
 * default EventBus, with status 1100 when an available network exists and 1200 otherwise. A
 * shutdown stops MessageService. Any other action starts MessageService with BOOT_COMPLETED_ACTION
 * as its action.
 */
package com.zaldarix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.service.MessageService;
import com.zaldarix.utils.L;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class ChatBroadcastReceiver extends BroadcastReceiver {

    private NetworkInfo networkInfo;
    private ConnectivityManager mConnectivityManager;
    /**
     * Static, so the list is shared by every receiver instance and lives as long as the class
     * stays loaded.
     */
    public static ArrayList<EventHandler> listeners = new ArrayList<>();

    /**
     * 开机启动MessageService的action
     */
    public static final String BOOT_COMPLETED_ACTION = "com.zaldarix.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        L.i("网络改变了" + action);
        if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
            mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = mConnectivityManager.getActiveNetworkInfo();
            SocketConnectMessage message = new SocketConnectMessage();
            // A null networkInfo means there is no active network, so it is handled like an
            // unavailable one and gets 1200.
            if (networkInfo != null && networkInfo.isAvailable()) {
                networkInfo.getTypeName();
                if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI && networkInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
                    networkInfo.getType();
                }
                message.setStatus(1100);
            } else {
                message.setStatus(1200);
            }
            // The status message is posted on every connectivity change, whether or not the state
            // actually differs from before.
            EventBus.getDefault().post(message);
        } else if (TextUtils.equals(Intent.ACTION_SHUTDOWN, action)) {
            L.d("系统崩溃了");
            context.stopService(new Intent(context, MessageService.class));
        } else {
            Intent it= new Intent(context, MessageService.class);
            it.setAction(BOOT_COMPLETED_ACTION);
            context.startService(it);
        }
    }

    /**
     * Callback type with one onNetChange method; it is the element type of the static listeners
     * list.
     */
    public interface EventHandler {

        void onNetChange();

    }
}
