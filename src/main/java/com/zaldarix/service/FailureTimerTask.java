/*
 * Marks one outgoing message as failed when its timer, scheduled by MessageService.addTimerTask,
 * fires before SendMessageAck cancels it.
 */
package com.zaldarix.service;

import com.zaldarix.db.IMSQLManager;
import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.utils.L;

import java.util.TimerTask;

class FailureTimerTask extends TimerTask {
    final MessageService service;

    private final String tag;

    FailureTimerTask(MessageService messageService, String tag) {
        this.service = messageService;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread. It posts status 500 with the tag, records the tag in
        // listFailureTag for SendMessageAck to clear later, and sets the stored send status to -1.
        SocketConnectMessage connectMessage = new SocketConnectMessage();
        connectMessage.setStatus(500);
        connectMessage.setObject(tag);
        service.eventBus.post(connectMessage);
        service.listFailureTag.add(tag);
        IMSQLManager.updateMessageSendStatu(service.getApplicationContext(), tag, -1);
        L.i("KF5", "通知发送失败");
    }
}
