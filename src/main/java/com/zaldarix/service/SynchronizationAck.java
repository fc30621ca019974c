package com.zaldarix.service;

import android.text.TextUtils;

import com.zaldarix.db.IMSQLManager;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;
import com.zaldarix.model.builder.EntityBuilder;

import java.util.List;

import org.json.JSONObject;
import io.socket.client.Ack;

/**
 * Merges the server's latest messages into the local database, skipping ids already stored. Posts
 * nothing, and any parse error is ignored.
 */
class SynchronizationAck implements Ack {
    final MessageService service;

    SynchronizationAck(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        if (args == null || args.length <= 0) {
            return;
        }
        try {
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
                    if (TextUtils.equals("chat.upload", imMessage.getType())) {
                        Upload upload = imMessage.getUpload();
                        // An upload entry without upload data ends the whole loop, so the messages
                        // after it in the batch are not stored.
                        if (upload == null) {
                            return;
                        }
                        // Uploads of type "amr" are never stored here. Other uploads are inserted
                        // only when their id is new.
                        if (TextUtils.equals("amr", upload.getType())) {
                            continue;
                        }
                        if (!IMSQLManager.isContainThisMessage(service.getApplicationContext(), imMessage.getId())) {
                            IMSQLManager.insertMessage(service.getApplicationContext(), imMessage);
                        }
                        continue;
                    }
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
