/*
 * A bound Android service that owns one socket.io connection to the chat server and the local
 * message store behind it. onBind builds the socket with the intent's "url" extra as its query,
 * registers one listener object per socket event, and connects. Listeners and acknowledgement
 * handlers turn socket traffic into SocketConnectMessage events on the EventBus. Each outgoing
 * message is emitted with a tag and gets a 60-second Timer in timerMap: SendMessageAck cancels it
 * on acknowledgement, and otherwise FailureTimerTask marks the tag as failed. The fields socket,
 * eventBus, isReconnect and listFailureTag are package-visible so these helper classes can share
 * them.
 */
package com.zaldarix.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.zaldarix.db.IMSQLManager;
import com.zaldarix.internet.HttpAPI;
import com.zaldarix.internet.SocketRequestParams;
import com.zaldarix.model.IMMessage;
import com.zaldarix.receiver.ChatBroadcastReceiver.EventHandler;
import com.zaldarix.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import de.greenrobot.event.EventBus;

public class MessageService extends BaseService implements EventHandler {
    /**
     * Null until onBind succeeds. Most methods below dereference it directly, so they must run
     * after a successful bind.
     */
    Socket socket;
    private static final String TAG = "KF5";
    private IBinder mBinder = new MyBinder(this);
    /**
     * Holds one Timer per message tag, each running a single FailureTimerTask. Entries are removed
     * by removeTimerTask or removeAllTask.
     */
    private TreeMap<String, Timer> timerMap = new TreeMap<>();
    /**
     * Holds tags whose timer has fired. FailureTimerTask adds them, and SendMessageAck removes
     * them when a late acknowledgement arrives.
     */
    List<String> listFailureTag = new ArrayList<>();
    EventBus eventBus;
    /**
     * Set by ReconnectListener and cleared by ConnectListener or MessageListener; it lets status
     * 11 be posted once after a reconnect.
     */
    boolean isReconnect = false;
    private String url;

    /**
     * 初始化事件监听
     */
    private Emitter.Listener reconnectingListener = new ReconnectingListener(this);
    /**
     * Each listener holds this service. offConnect detaches them by these same instances, so these
     * fields must not be replaced after onBind.
     */
    private Emitter.Listener reconnectFailedListener = new ReconnectFailedListener(this);
    private Emitter.Listener reconnectErrorListener = new ReconnectErrorListener(this);
    private Emitter.Listener reconnectAttemptListener = new ReconnectAttemptListener(this);
    private Emitter.Listener reconnectListener = new ReconnectListener(this);
    private Emitter.Listener messageListener = new MessageListener(this);
    private Emitter.Listener errorListener = new ErrorListener(this);
    private Emitter.Listener disconnectListener = new DisconnectListener(this);
    private Emitter.Listener timeoutListener = new TimeoutListener(this);
    private Emitter.Listener connectListener = new ConnectListener(this);
    private Emitter.Listener connectErrorListener = new ConnectErrorListener(this);


    @Override
    public IBinder onBind(Intent intent) {
        L.i(TAG, "service onbind");
        try {
            // The "url" extra becomes the socket's query string. The server address itself comes
            // from HttpAPI.getChatServerUrl.
            url = intent.getStringExtra("url");
            IO.Options options1 = new IO.Options();
            // forceNew gives each bind its own connection manager instead of a shared, cached one.
            options1.forceNew = true;
            options1.query = url;
            socket = IO.socket(HttpAPI.getChatServerUrl(), options1);
            // All listeners are registered before connect is called, so early connect or error
            // events reach them.
            socket.on("connect", connectListener)
                    .on("connect_error", connectErrorListener)
                    .on("connect_timeout", timeoutListener)
                    .on("disconnect", disconnectListener)
                    .on("error", errorListener)
                    .on("message", messageListener)
                    .on("reconnect", reconnectListener)
                    .on("reconnect_attempt", reconnectAttemptListener)
                    .on("reconnect_error", reconnectErrorListener)
                    .on("reconnect_failed", reconnectFailedListener)
                    .on("reconnecting", reconnectingListener);
            socket.connect();
            eventBus = EventBus.getDefault();
            IMSQLManager.getLastMessageId(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBinder;
    }

    public void updateServiceNotification(String content) {

    }

    private void addTimerTask(String messageTag) {
        // A tag that already has a timer keeps its original deadline. If tag A is resent 30
        // seconds after its first send, it still fails 30 seconds later.
        if (!timerMap.containsKey(messageTag)) {
            Timer timer = new Timer();
            timerMap.put(messageTag, timer);
            timer.schedule(new FailureTimerTask(this, messageTag), 60000);
        }
    }

    /**
     * Cancels every pending failure timer so none fires after the service is destroyed.
     */
    private void removeAllTask() {
        for (String key : timerMap.keySet()) {
            Timer timer = timerMap.get(key);
            timer.cancel();
            L.i(TAG, "移除所有计时器" + key);
        }
        timerMap.clear();
    }

    /**
     * Called by SendMessageAck. For an unknown tag it only logs.
     */
    final void removeTimerTask(String tag) {
        L.i(TAG, "移除计时器");
        if (timerMap.containsKey(tag)) {
            timerMap.get(tag).cancel();
            timerMap.remove(tag);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "service create");
    }

    public void clearNotifications(final String targetId) {
        clearNotification(targetId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        L.i(TAG, "service onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes Android call onRebind, not onBind, for later binds, so the socket
        // set up in onBind is not rebuilt.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i(TAG, "serivice start command");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d(TAG, "service destroy");
        // The offline notice is emitted before offConnect disconnects the socket; in the reverse
        // order it would go to a disconnected socket.
        sendMessage(SocketRequestParams.getOffLineMessageParams());
        offConnect();
        removeAllTask();
        // Runs last, after the timers are cancelled, so no pending FailureTimerTask writes to the
        // store afterwards.
        IMSQLManager.reset(getApplicationContext());
    }

    @Override
    public void onNetChange() {

    }

    /**
     * A local binder: clients in the same process call getService to reach this instance directly.
     */
    public final class MyBinder extends Binder {
        MessageService service;

        MyBinder(MessageService service) {
            this.service = service;
        }

        public MessageService getService() {
            return service;
        }
    }

    public void sendSynchronizationMessagesRequest() {
        SynchronizationAck synchronizationAck = new SynchronizationAck(this);
        sendRequest(SocketRequestParams.getLatestMessagesParams(), synchronizationAck);
    }


    /**
     * Connects the socket created in onBind, unless it is already connected.
     */
    public void startSocket() {
        // Skips a socket that failed to build in onBind and avoids reconnecting a live socket.
        if (socket != null && !socket.connected()) {
            socket.connect();
        }
    }

    /**
     * 重连
     */
    public void reConnect() {
        socket.connect();
    }

    public List<IMMessage> getLastPagesMessage() {
        return IMSQLManager.getPageMessages(getApplicationContext());
    }

    public long getLastMessageTime() {
        return IMSQLManager.getLastMessageTime(getApplicationContext());
    }

    /**
     * 断开连接
     */
    public void offConnect() {
        // Each off call removes the exact listener instance that onBind registered for that event.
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
        socket.disconnect();
    }

    public boolean isConnected() {
        return socket.connected();
    }

    public void sendImageMessage(String uploadToken, String messageTag) {
        // An empty token or tag logs and returns before anything is emitted, stored or timed.
        if (TextUtils.isEmpty(uploadToken) || TextUtils.isEmpty(messageTag)) {
            L.e(TAG, "token or tag can not be null");
            return;
        }
        Object object = SocketRequestParams.getSendImageUploadParams(uploadToken, messageTag);
        sendMessage(object);
        // The upload token is stored against the tag after emitting, and then the failure timer
        // starts.
        updateUploadTokenByTag(uploadToken, messageTag);
        addTimerTask(messageTag);
    }

    public void sendVoiceMessage(String uploadToken, String messageTag) {
        if (TextUtils.isEmpty(uploadToken) || TextUtils.isEmpty(messageTag)) {
            L.e(TAG, "token or tag can not be null");
            return;
        }
        Object object = SocketRequestParams.getSendVoiceUploadParams(uploadToken, messageTag);
        sendMessage(object);
        updateUploadTokenByTag(uploadToken, messageTag);
        addTimerTask(messageTag);
    }

    public void resendImageMessage(String uploadToken, String oldTag, String newTag) {
        // Only the token and oldTag are checked. The image goes out under newTag, whose timer
        // starts, and the row stored under oldTag is deleted.
        if (TextUtils.isEmpty(uploadToken) || TextUtils.isEmpty(oldTag)) {
            L.e(TAG, "token or tag can not be null");
            return;
        }
        Object object = SocketRequestParams.getSendImageUploadParams(uploadToken, newTag);
        sendMessage(object);
        addTimerTask(newTag);
        IMSQLManager.deleteMessageByTag(getApplicationContext(), oldTag);
    }

    public void updateUploadTokenByTag(String uploadToken, String messageTag) {
        IMSQLManager.updateUploadTokenByTag(getApplicationContext(), messageTag, uploadToken);
    }

    public void updateSendStatusByTag(String tag, int status) {
        IMSQLManager.updateMessageSendStatu(getApplicationContext(), tag, status);
    }

    public void deleteMessageByTag(String messageTag) {
        IMSQLManager.deleteMessageByTag(getApplicationContext(), messageTag);
    }

    /**
     * 重发文本消息
     */
    public void resendTextMessage(IMMessage imMessage, String oldTag) {
        if (imMessage == null) {
            L.e(TAG, "IMMessage can not be null");
            return;
        }
        // The old row is found by its text and the old tag. The message is then resent with its
        // own value as the tag and stored again, so one row remains for it.
        IMSQLManager.deleteMessageByMarkAndContent(getApplicationContext(), imMessage.getMessage(), oldTag);
        sendMessage(SocketRequestParams.getSendMessagesParams(imMessage.getMessage(), imMessage.getValue()));
        addTimerTask(imMessage.getValue());
        IMSQLManager.insertMessage(getApplicationContext(), imMessage);
    }

    /**
     * 重发处于发送中的消息
     */
    public void resendTextMessage(IMMessage imMessage) {
        if (imMessage == null) {
            L.e(TAG, "IMMessage can not be null");
            return;
        }
        L.e(TAG, "重发处于发送状态的消息");
        // Resends without touching the database, for a message whose row already exists in the
        // sending state.
        sendMessage(SocketRequestParams.getSendMessagesParams(imMessage.getMessage(), imMessage.getValue()));
        addTimerTask(imMessage.getValue());
    }

    public void sendTextMessage(IMMessage imMessage) {
        if (imMessage == null) {
            L.e(TAG, "IMMessage can not be null");
            return;
        }
        // The message's value serves as the tag: it names the timer and is what SendMessageAck
        // matches on acknowledgement.
        sendMessage(SocketRequestParams.getSendMessagesParams(imMessage.getMessage(), imMessage.getValue()));
        addTimerTask(imMessage.getValue());
        IMSQLManager.insertMessage(getApplicationContext(), imMessage);
    }

    public void saveImageMessageToDB(IMMessage imMessage) {
        IMSQLManager.insertMessage(getApplicationContext(), imMessage);
    }

    public void saveVoiceMessageToDB(IMMessage imMessage) {
        IMSQLManager.insertMessage(getApplicationContext(), imMessage);
    }

    public void insertMessageToDataBase(IMMessage imMessage) {
        IMSQLManager.insertMessage(getApplicationContext(), imMessage);
    }

    public void sendGetHistoryMessageRequest() {
        HistoryMessageAck historyMessageAck = new HistoryMessageAck(this);
        // The history request uses fixed paging arguments, and HistoryMessageAck stores the reply.
        Object object = SocketRequestParams.getHistoryMessagesParams(-1, "desc", 30);
        sendRequest(object, historyMessageAck);
    }

    public void sendRequest(Object object, Ack ack) {
        // The ack is the last emit argument, so the socket client calls it with the server's
        // reply.
        socket.emit("message", object, ack);
    }


    public void deleteRecentDateByTagAndCreated(String tag, long created) {
        IMSQLManager.deleteDateByTypeAndCreated(getApplicationContext(), tag, created);
    }

    public void sendMessage(Object... args) {
        // The varargs array goes out as one argument. Each call gets a new SendMessageAck, which
        // updates the stored row when the server acknowledges.
        socket.emit("message", args, new SendMessageAck(this));
    }


    public void sendGetAgentsRequest() {
        // AgentsAck turns the reply into a status-700 or status-1000 event.
        Object object = SocketRequestParams.getAgentsAssignParams(null, false);
        AgentsAck agentsAck = new AgentsAck(this);
        sendRequest(object, agentsAck);
    }

}
