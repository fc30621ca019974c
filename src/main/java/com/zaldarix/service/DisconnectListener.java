/*
 * Relays the socket's "disconnect" event through the service's EventBus as a status-4
 * SocketConnectMessage carrying the first event argument.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class DisconnectListener implements Emitter.Listener {
    final MessageService service;

    DisconnectListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","4");
        // With no arguments, nothing is posted and only the log line runs.
        if (args == null || args.length <= 0) {
            return;
        }
        service.eventBus.post(new SocketConnectMessage(4, args[0]));
    }
}
