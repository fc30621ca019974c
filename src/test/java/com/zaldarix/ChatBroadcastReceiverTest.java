/*
 * Checks the manifest's ChatBroadcastReceiver. Connectivity broadcasts post SocketConnectMessage
 * events on the default EventBus, and a boot-completed broadcast starts MessageService with the
 * receiver's boot action. The test subscribes itself and unsubscribes in finally, so a failed
 * assert doesn't leave it on the shared bus.
 */
package com.zaldarix;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.receiver.ChatBroadcastReceiver;
import com.zaldarix.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's ChatBroadcastReceiver keeps the chat in step with the network. */
@RunWith(RobolectricTestRunner.class)
public class ChatBroadcastReceiverTest {

    /**
     * Statuses from onEvent, kept in the order they were posted.
     */
    private final List<Integer> posted = new ArrayList<>();

    /**
     * This EventBus finds handlers by the name onEvent and the parameter type, so the method must
     * stay public and keep this name.
     */
    public void onEvent(SocketConnectMessage message) {
        posted.add(message.getStatus());
    }

    @Test
    public void networkChangesPostOnlineThenOfflineAndOtherActionsStartTheService() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling runs the broadcast and the event it posts before the network is changed.
            ShadowLooper.idleMainLooper();
            // With no active network, the second broadcast must post 1200, after the 1100 from the
            // first.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList(1100, 1200), posted);

            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
            assertEquals(ChatBroadcastReceiver.BOOT_COMPLETED_ACTION, started.getAction());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
