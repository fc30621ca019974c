/*
 * Relays the socket's "connect" event to the service's EventBus as status-1 messages, and posts a
 * single status-11 message on the first connect after a reconnect.
 */
package com.zaldarix.service;

import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import io.socket.emitter.Emitter;

class ConnectListener implements Emitter.Listener {
    final MessageService service;

    ConnectListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","1");
        if (args != null && args.length > 0) {
            service.eventBus.post(new SocketConnectMessage(1, args[0]));
        }
        // ReconnectListener sets isReconnect. Clearing it here means only the first connect after
        // a reconnect posts status 11.
        if (service.isReconnect) {
            SocketConnectMessage message = new SocketConnectMessage();
            message.setStatus(11);
            message.setObject("重连成功");
            service.eventBus.post(message);
            service.isReconnect = false;
        }
        // Posted on every connect, after the status-1 message that carries an argument, if there
        // was one.
        service.eventBus.post(new SocketConnectMessage(1, "连接成功"));
    }
}
