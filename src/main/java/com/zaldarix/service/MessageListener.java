/*
 * Dispatches each server push on the "message" event by the first key found in its "value" object,
 * checking them in the order agents, messages, has_online_agent, agent. Chat, upload and system
 * messages are written to the local database and announced on the EventBus with status 300, 400 or
 * 1700. The online-agent flag goes out as status 800, and an agent change as 900 or 2200. Parsing
 * errors are swallowed, so a bad push has no effect.
 */
package com.zaldarix.service;

import android.text.TextUtils;

import com.zaldarix.db.IMSQLManager;
import com.zaldarix.model.Agent;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.model.Upload;
import com.zaldarix.model.builder.Builder;
import com.zaldarix.model.builder.EntityBuilder;
import com.zaldarix.utils.L;
import com.cyvelix.utils.Utils;

import java.util.List;

import org.json.JSONObject;
import io.socket.emitter.Emitter;
import de.greenrobot.event.EventBus;

class MessageListener implements Emitter.Listener {
    final MessageService service;

    MessageListener(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        L.i("KF5","0");
        // Any push clears the reconnect flag, so a connect event that comes later posts no status
        // 11 in ConnectListener.
        if (service.isReconnect) {
            service.isReconnect = false;
        }
        if (args == null || args.length <= 0) {
            return;
        }
        try {
            JSONObject root = new JSONObject(args[0].toString());
            // A payload without a "value" object stops here, and this early return also skips the
            // raw-payload log at the end.
            JSONObject value = Builder.safeObject(root, "value");
            if (value == null) {
                return;
            }
            SocketConnectMessage message = new SocketConnectMessage();
            if (value.has("agents")) {
                List<Agent> agents = EntityBuilder.buildAgents(value);
                message.setStatus(200);
                message.setObject(agents);
            } else if (value.has("messages")) {
                List<IMMessage> messages = EntityBuilder.buildMessages(value);
                int size = messages.size();
                // An empty message list returns without posting or logging anything.
                if (size < 1) {
                    return;
                }
                // One SocketConnectMessage is reused for every entry, with its status and object
                // overwritten before each post.
                for (int i = 0; i < size; i++) {
                    IMMessage imMessage = messages.get(i);
                    if (TextUtils.equals("chat.msg", imMessage.getType())) {
                        IMSQLManager.insertMessage(service.getApplicationContext(), imMessage);
                        message.setStatus(300);
                        message.setObject(imMessage);
                        service.eventBus.post(message);
                    } else if (TextUtils.equals("chat.upload", imMessage.getType())) {
                        Upload upload = imMessage.getUpload();
                        // Non-image uploads are stored as text. For example, an upload named
                        // report.pdf becomes a chat.msg whose text is report.pdf and is posted as
                        // status 300.
                        if (Utils.isImage(upload.getType())) {
                            IMSQLManager.insertMessage(service.getApplicationContext(), imMessage);
                            message.setStatus(400);
                            message.setObject(imMessage);
                            service.eventBus.post(message);
                        } else {
                            imMessage.setMessageType(MessageType.TEXT);
                            imMessage.setType("chat.msg");
                            imMessage.setMessage(upload.getName());
                            IMSQLManager.insertMessage(service.getApplicationContext(), imMessage);
                            message.setStatus(300);
                            message.setObject(imMessage);
                            service.eventBus.post(message);
                        }
                    } else if (TextUtils.equals("chat.system", imMessage.getType())) {
                        // System messages post the whole root payload, not the built message, on
                        // the default EventBus, and are stored after posting. Entries of any other
                        // type are ignored.
                        message.setStatus(1700);
                        message.setObject(root);
                        EventBus.getDefault().post(message);
                        IMSQLManager.insertMessage(service.getApplicationContext(), imMessage);
                    }
                }

            } else if (value.has("has_online_agent")) {
                message.setStatus(800);
                message.setObject(EntityBuilder.safeBoolean(value, "has_online_agent").booleanValue());
                service.eventBus.post(message);
            } else if (value.has("agent")) {
                JSONObject agent = EntityBuilder.safeObject(value, "agent");
                Agent agent1 = EntityBuilder.buildAgent(agent);
                // A null agent posts nothing. An id of zero or less posts status 2200 with no
                // object instead of status 900.
                if (agent1 == null) {
                    return;
                }
                if (agent1.getId() > 0) {
                    message.setStatus(900);
                    message.setObject(agent1);
                    service.eventBus.post(message);
                } else {
                    message.setStatus(2200);
                    service.eventBus.post(message);
                }
            }
        } catch (Exception ignored) {
        }
        // Reached only when no early return was taken; this includes the case after a swallowed
        // exception.
        L.i("KF5", args[0].toString());
    }

}
