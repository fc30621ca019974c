/*
 * Relays the socket's "connect_error" event through the service's EventBus as a status-2
 * SocketConnectMessage carrying the first event argument.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ConnectErrorListener implements Emitter.Listener{
    final MessageService service;

    ConnectErrorListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","2");
        // An event with no arguments is only logged, never posted.
        if (args == null || args.length <= 0) {
            return;
        }
        service.eventBus.post(new SocketConnectMessage(2, args[0]));
    }
}
