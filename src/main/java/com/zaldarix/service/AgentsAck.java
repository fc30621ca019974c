/*
 * Handles the server's reply to the agents-assign request sent by
 * MessageService.sendGetAgentsRequest and turns it into SocketConnectMessage events on the default
 * EventBus. A reply whose first argument is null is parsed from the JSON text of its second
 * argument, and its "agent" object is built by EntityBuilder. An agent with a positive id yields a
 * status-700 event carrying that agent. A null agent, an id of zero or less, or any exception
 * yields a status-1000 event with fixed text instead.
 */
package com.zaldarix.service;

import com.zaldarix.model.Agent;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.SocketConnectMessage;
import com.zaldarix.model.builder.EntityBuilder;

import org.json.JSONObject;
import io.socket.client.Ack;
import de.greenrobot.event.EventBus;

class AgentsAck implements Ack {
    final MessageService service;

    AgentsAck(MessageService messageService) {
        this.service = messageService;
    }

    @Override
    public void call(Object... args) {
        // With a null or empty argument list nothing is posted, so subscribers get no status at
        // all.
        if (args == null || args.length <= 0) {
            return;
        }
        try {
            // A non-null first argument is treated as an error and dropped without any event; only
            // a null first argument is parsed.
            if (args[0] == null) {
                // A one-element reply throws here, as do bad JSON and a missing "agent" key in
                // getJSONObject, and each of these lands in the catch below.
                JSONObject jsonObject = new JSONObject(args[1].toString());
                JSONObject agentObject = jsonObject.getJSONObject("agent");
                Agent agent = EntityBuilder.buildAgent(agentObject);
                SocketConnectMessage connectMessage = new SocketConnectMessage();
                if (agent == null) {
                    connectMessage.setStatus(1000);
                    connectMessage.setObject("没有客服在线");
                    EventBus.getDefault().post(connectMessage);
                    return;
                }
                if (agent.getId() > 0) {
                    connectMessage.setStatus(700);
                    connectMessage.setObject(agent);
                    EventBus.getDefault().post(connectMessage);
                    // When the agent has "welcome_msg", a second message with status 300 is
                    // posted (a new object: main-thread subscribers get the 700 one later). It
                    // carries an incoming text message that is never written to the database.
                    if (agentObject.has("welcome_msg")) {
                        String welcome = agentObject.getString("welcome_msg");
                        IMMessage imMessage = new IMMessage();
                        imMessage.setCom(true);
                        imMessage.setMessageType(MessageType.TEXT);
                        imMessage.setMessage(welcome);
                        EventBus.getDefault().post(new SocketConnectMessage(300, imMessage));
                    }
                } else {
                    connectMessage.setStatus(1000);
                    connectMessage.setObject("没有客服在线");
                    EventBus.getDefault().post(connectMessage);
                }
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new SocketConnectMessage(1000, "没有客服在线"));
        }
    }
}
