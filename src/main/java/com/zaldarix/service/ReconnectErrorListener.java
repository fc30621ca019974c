/*
 * Relays the socket's "reconnect_error" event through the service's EventBus as a status-8
 * SocketConnectMessage carrying the first event argument.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ReconnectErrorListener implements Emitter.Listener{
    final MessageService service;

    ReconnectErrorListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","8");
        // An event with no arguments is only logged, never posted.
        if (args == null || args.length <= 0) {
            return;
        }
        service.eventBus.post(new SocketConnectMessage(8, args[0]));
    }
}
