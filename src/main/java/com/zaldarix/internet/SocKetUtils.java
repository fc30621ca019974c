/*
 * Keeps one process-wide socket.io connection to the chat server and turns its events into
 * SocketConnectMessage posts on the EventBus last passed to getInstance. Each getInstance call
 * detaches and disconnects any earlier socket, creates a new one, registers eleven listeners and
 * connects. The socket and bus are static, so the instance methods and the static sendRequest all
 * share them. Connection events post their first argument under codes 1 to 10, while "message"
 * payloads are parsed into agent or message lists with status 200, 400 or 1400.
 */
package com.zaldarix.internet;

import com.zaldarix.model.Agent;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.model.builder.Builder;
import com.zaldarix.model.builder.EntityBuilder;
import com.zaldarix.utils.L;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONObject;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import de.greenrobot.event.EventBus;

public class SocKetUtils {
    private static final String TAG = "KF5";
    /**
     * Created on the first getInstance call and reused; later calls only replace the socket and
     * the bus.
     */
    private static SocKetUtils socKetUtils;
    /**
     * Precondition: getInstance must have run before sendRequest, isConnected, offConnect or
     * reConnect, because each of them dereferences this field.
     */
    static Socket socket;
    static EventBus eventBus;

    /**
     * Reuses the singleton but rebuilds the socket on every call, so a second call drops the old
     * connection and its listeners before connecting anew.
     */
    public static SocKetUtils getInstance(String siteID, EventBus eventBus) {
        if (socKetUtils == null) {
            socKetUtils = new SocKetUtils();
        }
        try {
            // Detaching first means the old socket stops posting events once it is replaced.
            if (socket != null) {
                socKetUtils.offConnect();
            }
            // On a malformed URL the exception is only printed, and socket keeps its previous
            // value: either null or the instance just disconnected.
            socket = IO.socket(HttpAPI.getChatServerUrl() + "?kchatid=YOUR_KCHAT_ID&kf5_user_id=YOUR_USER_ID&appid=YOUR_APP_ID");
            socket.on("connect", connectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("connect_timeout", timeoutListener);
            socket.on("disconnect", disconnectListener);
            socket.on("error", errorListener);
            socket.on("message", messageListener);
            socket.on("reconnect", reconnectListener);
            socket.on("reconnect_attempt", reconnectAttemptListener);
            socket.on("reconnect_error", reconnectErrorListener);
            socket.on("reconnect_failed", reconnectFailedListener);
            socket.on("reconnecting", reconnectingListener);
            // Listeners are attached before connect() so no early connection event arrives
            // unhandled.
            socket.connect();
            L.i(TAG, "创建socket");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Listeners read this static field when they fire, so events go to the most recently
        // supplied bus.
        SocKetUtils.eventBus = eventBus;
        return socKetUtils;
    }

    /**
     * Sends the args array as one "message" payload; the acknowledgement only prints, and nothing
     * is returned to the caller.
     */
    public static void sendRequest(Object... args) {
        socket.emit("message", args, new Ack() {


            @Override
            public void call(Object... args) {
                System.out.println("接收到了消息");
            }
        });
    }

    // Socket监听函数
    private static Emitter.Listener reconnectingListener = new Emitter.Listener() {

        // Like each connection-event listener below, this logs its code and posts only when the
        // event carries at least one argument, passing args[0] through unchanged; with no
        // arguments it only logs.
        @Override
        public void call(Object... args) {
            L.i(TAG, "10");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(10, args[0]));
            }
        }
    };
    private static Emitter.Listener reconnectFailedListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "9");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(9, args[0]));
            }

        }
    };
    private static Emitter.Listener reconnectErrorListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "8");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(8, args[0]));
            }
        }
    };
    private static Emitter.Listener reconnectAttemptListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "7");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(7, args[0]));
            }
        }
    };
    private static Emitter.Listener reconnectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "6");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(6, args[0]));
            }
        }
    };
    private static Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            L.i(TAG, "0");
            if (args != null && args.length > 0) {
                //需要解析
                try {
                    // Any parse or build failure is caught below and only printed, so no message
                    // is posted for that event.
                    JSONObject value = new JSONObject(args[0].toString());
                    JSONObject response = Builder.safeObject(value, "value");
                    if (response == null) return;
                    SocketConnectMessage msg = new SocketConnectMessage();
                    // Keys are tested in the order agents, messages, history, and the first one
                    // found decides the payload; agents give status 200, and for either list a
                    // present "Upload" key gives 400, otherwise 1400.
                    if (response.has("agents")) {
                        List<Agent> agents = EntityBuilder.buildAgents(response);
                        msg.setStatus(200);
                        msg.setObject(agents);
                    } else if (response.has("messages")) {
                        List<IMMessage> list = EntityBuilder
                                .buildMessages(response);
                        if (response.has("Upload")) {
                            msg.setStatus(400);
                        } else {
                            msg.setStatus(1400);
                        }
                        msg.setObject(list);
                    } else if (response.has("history")) {
                        List<IMMessage> list = EntityBuilder
                                .buildHistoryMessages(response);
                        if (response.has("Upload")) {
                            msg.setStatus(400);
                        } else {
                            msg.setStatus(1400);
                        }
                        msg.setObject(list);
                    }
                    // If none of the three keys is present, a fresh SocketConnectMessage with no
                    // status or object set here is still posted.
                    eventBus.post(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            L.i(TAG, args[0].toString());
        }
    };
    private static Emitter.Listener errorListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "5============" + args[0].toString());
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(5, args[0]));
            }
        }
    };
    private static Emitter.Listener disconnectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "4");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(4, args[0]));
            }
        }
    };
    private static Emitter.Listener timeoutListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "3");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(3, args[0]));
            }

        }
    };
    private static Emitter.Listener connectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "1");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(1, args[0]));
            }
            // Logs the connected flag and session id after code 1 has been posted.
            System.out.println("============" + socket.connected() + "---------" + socket.id());
        }
    };
    private static Emitter.Listener connectErrorListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            L.i(TAG, "2");
            if (args != null && args.length > 0) {
                eventBus.post(new SocketConnectMessage(2, args[0]));
            }
        }
    };


    /**
     * Reads the current static socket, so it reflects the connection made by the latest
     * getInstance call.
     */
    public boolean isConnected() {
        return socket.connected();
    }

    /**
     * After this, reConnect reopens the socket but posts no events, because the listeners stay
     * removed; only getInstance registers them again, on a new socket.
     */
    public void offConnect() {
        socket.disconnect();
        socket.off("connect", connectListener);
        socket.off("connect_error", connectErrorListener);
        socket.off("connect_timeout", timeoutListener);
        socket.off("disconnect", disconnectListener);
        socket.off("error", errorListener);
        socket.off("message", messageListener);
        socket.off("reconnect", reconnectListener);
        socket.off("reconnect_attempt", reconnectAttemptListener);
        socket.off("reconnect_error", reconnectErrorListener);
        socket.off("reconnect_failed", reconnectFailedListener);
        socket.off("reconnecting", reconnectingListener);
    }

    public void reConnect() {
        socket.connect();
    }

}
