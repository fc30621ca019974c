/*
 * Relays the socket's "reconnect_attempt" event through the service's EventBus as a status-7
 * SocketConnectMessage carrying the first event argument.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ReconnectAttemptListener implements Emitter.Listener {
    final MessageService service;

    ReconnectAttemptListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","7");
        // An event with no arguments is only logged, never posted.
        if (args == null || args.length <= 0) {
            return;
        }
        service.eventBus.post(new SocketConnectMessage(7, args[0]));
    }
}
