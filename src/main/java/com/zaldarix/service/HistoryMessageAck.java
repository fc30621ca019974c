/*
 * Stores the history page returned for MessageService.sendGetHistoryMessageRequest in the local
 * database. It posts no event, so readers must query the database afterwards.
 */
package com.zaldarix.service;

import com.zaldarix.db.IMSQLManager;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.builder.EntityBuilder;

import java.util.List;

import org.json.JSONObject;
import io.socket.client.Ack;

class HistoryMessageAck implements Ack {
    final MessageService service;

    HistoryMessageAck(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        if (args == null || args.length <= 0) {
            return;
        }
        try {
            // Only a reply whose first argument is null is handled. Its second argument is parsed
            // as JSON, and any failure is swallowed below.
            if (args[0] == null) {
                List<IMMessage> messages = EntityBuilder.buildHistoryMessages(new JSONObject(args[1].toString()));
                if (messages == null) {
                    return;
                }
                int size = messages.size();
                for (int i = 0; i < size; i++) {
                    IMMessage imMessage = messages.get(i);
                    if (imMessage == null) {
                        continue;
                    }
                    // Messages already stored under the same id are skipped, so fetching an
                    // overlapping page twice inserts no duplicates. Null entries are skipped as
                    // well.
                    if (IMSQLManager.isContainThisMessage(service.getApplicationContext(), imMessage.getId())) {
                        continue;
                    }
                    IMSQLManager.insertMessage(service.getApplicationContext(), imMessage);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
