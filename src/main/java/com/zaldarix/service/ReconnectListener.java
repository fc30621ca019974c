/*
 * On the socket's "reconnect" event, posts a status-6 SocketConnectMessage carrying the first
 * argument and sets the service's isReconnect flag.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ReconnectListener implements Emitter.Listener {
    final MessageService service;

    ReconnectListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","6+" + service.socket.connected());
        if (args != null && args.length > 0) {
            service.eventBus.post(new SocketConnectMessage(6, args[0]));
        }
        // Set even when there are no arguments. ConnectListener reads it to post status 11 once.
        service.isReconnect = true;
    }
}
