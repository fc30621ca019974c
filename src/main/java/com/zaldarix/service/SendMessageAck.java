/*
 * Completes one outgoing message when the server acknowledges it. The returned message's value,
 * used as the tag, is matched to the timer and the database row created at send time.
 */
package com.zaldarix.service;

import com.zaldarix.db.IMSQLManager;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.model.builder.EntityBuilder;
import com.zaldarix.utils.L;

import org.json.JSONObject;
import io.socket.client.Ack;

class SendMessageAck implements Ack {
    final MessageService service;

    SendMessageAck(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        // Only a null first argument counts as success. A reply carrying an error leaves the timer
        // running, so FailureTimerTask later marks the message failed.
        if (args[0] == null) {
            try {
                L.i("KF5",args[1].toString());
                JSONObject result = new JSONObject(args[1].toString());
                JSONObject object = EntityBuilder.safeObject(result, "message");
                IMMessage imMessage = EntityBuilder.buildMessage(object);
                // If FailureTimerTask already marked this tag as failed, the late acknowledgement
                // removes it from the failure list.
                if (service.listFailureTag.contains(imMessage.getValue())) {
                    service.listFailureTag.remove(imMessage.getValue());
                }
                service.removeTimerTask(imMessage.getValue());
                // The stored row for the tag is overwritten with the server's copy before status
                // 1400 is posted.
                IMSQLManager.updateMessageByTag(service.getApplicationContext(), imMessage.getValue(), imMessage);
                SocketConnectMessage connectMessage = new SocketConnectMessage();
                connectMessage.setStatus(1400);
                connectMessage.setObject(imMessage);
                service.eventBus.post(connectMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
