// Stand-in for the customer-service chat server (socket.io, port 8362) that MessageService talks to:
// in-memory users, conversations and messages, and one plain agent, "客服小美", who answers each message.
package chat;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.corundumstudio.socketio.listener.DataListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The client connects with the query kchatid, kf5_user_id and appid, and emits every request as a
 * "message" event with a "cmd" field and an ack, answered as ack(null, result):
 * send_message {msg, v} and send_upload {token, v, upload_type} -> {message}; history {from_id, order,
 * limit} and latest -> {history}; assign_agent -> {agent} (id 0 when no agent is online); offline -> {}.
 * Server pushes are "message" events {value: {messages | has_online_agent | agent}}.
 */
public class ChatServer {
    static final int AGENT_ID = 1;
    static final String AGENT_NAME = "客服小美";

    private static SocketIOServer server;
    private static volatile boolean agentOnline = true;
    /** Conversations by kf5_user_id; they outlive connections. */
    private static final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    static class Conversation {
        final int chatId = ids.incrementAndGet();
        final String userId;
        final List<Map<String, Object>> messages = new ArrayList<>();
        boolean agentAssigned;
        boolean online;

        Conversation(String userId) {
            this.userId = userId;
        }
    }

    public static synchronized void start(int port) {
        Configuration config = new Configuration();
        config.setHostname(System.getProperty("stub.host", "127.0.0.1"));
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addConnectListener(new ConnectListener() {
            @Override
            public void onConnect(SocketIOClient client) {
                String userId = user(client);
                if (userId == null || userId.isEmpty()) {
                    client.disconnect();
                    return;
                }
                Conversation conversation = conversations.computeIfAbsent(userId, Conversation::new);
                conversation.online = true;
            }
        });
        server.addEventListener("message", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                // The client hears "connect" before onConnect has run, so it may ask at once:
                // the user comes from the handshake, not from what onConnect stores.
                String userId = user(client);
                Conversation conversation = userId == null || userId.isEmpty() ? null : conversations.computeIfAbsent(userId, Conversation::new);
                if (conversation != null) {
                    synchronized (conversation) {
                        handle(client, conversation, data, ack);
                    }
                }
            }
        });
        server.start();
    }

    /** The user a client connected as (its handshake's kf5_user_id). */
    static String user(SocketIOClient client) {
        return client.getHandshakeData().getSingleUrlParam("kf5_user_id");
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        conversations.clear();
        agentOnline = true;
    }

    /**
     * Going offline tells every client that no agent is online and ends the assigned sessions;
     * coming back online tells every client, so it can ask for an agent again.
     */
    public static void setAgentOnline(boolean online) {
        agentOnline = online;
        if (server == null) {
            return;
        }
        for (SocketIOClient client : server.getAllClients()) {
            push(client, "has_online_agent", online);
            String userId = user(client);
            Conversation conversation = userId == null ? null : conversations.get(userId);
            if (!online && conversation != null) {
                synchronized (conversation) {
                    if (conversation.agentAssigned) {
                        conversation.agentAssigned = false;
                        push(client, "agent", Collections.singletonMap("id", 0));
                    }
                }
            }
        }
    }

    static void handle(SocketIOClient client, Conversation conversation, Map<?, ?> data, AckRequest ack) {
        String cmd = String.valueOf(data.get("cmd"));
        Map<String, Object> result = new LinkedHashMap<>();
        switch (cmd) {
            case "send_message": {
                String text = String.valueOf(data.get("msg"));
                result.put("message", add(conversation, "customer", "chat.msg", text, str(data.get("v")), null));
                ack.sendAckData(null, result);
                answer(client, conversation, "已收到您的消息：“" + text + "”。我们会尽快为您处理，请稍候。");
                return;
            }
            case "send_upload": {
                String token = String.valueOf(data.get("token"));
                boolean voice = "voice".equals(data.get("upload_type"));
                int dot = token.lastIndexOf('.');
                Map<String, Object> upload = new LinkedHashMap<>();
                upload.put("id", ids.incrementAndGet());
                upload.put("name", token);
                upload.put("type", voice ? "amr" : dot > 0 ? token.substring(dot + 1).toLowerCase() : "jpg");
                upload.put("url", "http://" + System.getProperty("stub.host", "127.0.0.1") + ":8361/api/attachments/" + token);
                upload.put("size", 0);
                upload.put("created", now());
                result.put("message", add(conversation, "customer", "chat.upload", "", str(data.get("v")), upload));
                ack.sendAckData(null, result);
                answer(client, conversation, voice ? "已收到您的语音，我们会尽快处理。" : "已收到您发送的图片，我们会尽快查看。");
                return;
            }
            case "history": {
                int from = num(data.get("from_id"), -1);
                int limit = num(data.get("limit"), 30);
                List<Map<String, Object>> history = new ArrayList<>();
                for (int i = conversation.messages.size() - 1; i >= 0 && history.size() < limit; i--) {
                    Map<String, Object> message = conversation.messages.get(i);
                    if (from <= 0 || (Integer) message.get("id") < from) {
                        history.add(message);
                    }
                }
                if ("asc".equals(data.get("order"))) {
                    Collections.reverse(history);
                }
                result.put("history", history);
                break;
            }
            case "latest": {
                List<Map<String, Object>> all = conversation.messages;
                List<Map<String, Object>> history = new ArrayList<>(all.subList(Math.max(0, all.size() - 30), all.size()));
                Collections.reverse(history);
                result.put("history", history);
                break;
            }
            case "assign_agent": {
                Map<String, Object> agent = new LinkedHashMap<>();
                if (agentOnline) {
                    agent.put("id", AGENT_ID);
                    agent.put("display_name", AGENT_NAME);
                    agent.put("name", "xiaomei");
                    if (!conversation.agentAssigned) {
                        agent.put("welcome_msg", "您好，我是" + AGENT_NAME + "，很高兴为您服务！");
                    }
                    conversation.agentAssigned = true;
                } else {
                    agent.put("id", 0);
                }
                result.put("agent", agent);
                break;
            }
            case "offline":
                conversation.online = false;
                break;
            default:
                result.put("error", "unknown cmd: " + cmd);
        }
        ack.sendAckData(null, result);
    }

    /**
     * The agent's reply, when an agent is assigned and online, pushed as a new message.
     */
    private static void answer(SocketIOClient client, Conversation conversation, String text) {
        if (agentOnline && conversation.agentAssigned) {
            push(client, "messages", Collections.singletonList(add(conversation, "agent", "chat.msg", text, null, null)));
        }
    }

    private static Map<String, Object> add(Conversation conversation, String role, String type, String text, String tag, Map<String, Object> upload) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", ids.incrementAndGet());
        message.put("chat_id", conversation.chatId);
        message.put("created", now());
        message.put("msg", text);
        message.put("name", "agent".equals(role) ? AGENT_NAME : "访客" + conversation.userId);
        message.put("is_read", 1);
        message.put("role", role);
        message.put("type", type);
        message.put("user_id", "agent".equals(role) ? AGENT_ID : 0);
        if (tag != null) {
            message.put("v", tag);
        }
        if (upload != null) {
            message.put("upload_id", upload.get("id"));
            message.put("Upload", upload);
        }
        conversation.messages.add(message);
        return message;
    }

    private static void push(SocketIOClient client, String key, Object value) {
        client.sendEvent("message", Collections.singletonMap("value", Collections.singletonMap(key, value)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static int num(Object value, int fallback) {
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    /**
     * Arguments: [port] [offline]. Then reads "online", "offline" or "quit" lines from stdin.
     */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8362);
        if (args.length > 1 && "offline".equals(args[1])) {
            setAgentOnline(false);
        }
        System.out.println("chat server on port " + server.getConfiguration().getPort() + ", agent " + (agentOnline ? "online" : "offline"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !"quit".equals(line.trim()); ) {
            if ("online".equals(line.trim()) || "offline".equals(line.trim())) {
                setAgentOnline("online".equals(line.trim()));
                System.out.println("agent " + line.trim());
            }
        }
        stop();
    }
}
