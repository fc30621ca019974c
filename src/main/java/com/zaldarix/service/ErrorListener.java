/*
 * Relays the socket's "error" event to the service's EventBus as a status-5 SocketConnectMessage.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ErrorListener implements Emitter.Listener{
    final MessageService service;

    ErrorListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5",5 + args[0].toString());
        if (args == null || args.length <= 0) {
            return;
        }
        // The posted object is fixed text, not the error argument; that argument reaches only the
        // log line above.
        service.eventBus.post(new SocketConnectMessage(5, "未连接"));
    }
}
