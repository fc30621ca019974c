/*
 * Relays the socket's "reconnect_failed" event through the service's EventBus as a status-9
 * SocketConnectMessage carrying the first event argument.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ReconnectFailedListener implements Emitter.Listener{
    final MessageService service;

    ReconnectFailedListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","9");
        // An event with no arguments is only logged, never posted.
        if (args == null || args.length <= 0) {
            return;
        }
        service.eventBus.post(new SocketConnectMessage(9, args[0]));
    }
}
