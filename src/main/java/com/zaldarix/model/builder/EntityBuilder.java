/*
 * Turns JSON objects into model objects for agents, users, uploads and chat messages, reading
 * every field through the safeGet, safeInt, safeLong, safeArray and safeObject helpers inherited
 * from Builder. Each list builder takes one named array ("agents", "history" or "messages") and
 * passes each element to the matching single-object builder. buildMessage also calls buildUpload
 * for the nested object of an upload message. Every single-object builder creates a new instance
 * first and fills it only when the JSON is non-null, so a null input returns an object with
 * default field values instead of null.
 */
package com.zaldarix.model.builder;

import android.text.TextUtils;

import com.zaldarix.model.Agent;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.IMUser;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.Upload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityBuilder extends Builder {

    /**
     * create a {@link com.zaldarix.model.Agent} object
     */
    public static Agent buildAgent(JSONObject json) {
        Agent agent = new Agent();
        if (json != null) {
            agent.setDisplayName(safeGet(json, "display_name"));
            agent.setId(safeInt(json, "id"));
            agent.setName(safeGet(json, "name"));
            agent.setStatus(safeGet(json, "status"));
        }

        return agent;
    }
    /**
     * create a list of {@link com.zaldarix.model.Agent} objects
     */
    public static List<Agent> buildAgents(JSONObject json) {
        List<Agent> agents = new ArrayList<Agent>();

        JSONArray array = safeArray(json, "agents");
        if (array != null && array.length() > 0) {
            for (int i = 0, size = array.length(); i < size; i++) {
                try {
                    agents.add(buildAgent(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return agents;
    }

    /**
     * Works like buildMessages but reads the "history" array; each element goes through
     * buildMessage, and elements that are not JSON objects are logged and dropped.
     */
    public static List<IMMessage> buildHistoryMessages(JSONObject json){
        List<IMMessage> messages = new ArrayList<IMMessage>();

        JSONArray array = safeArray(json, "history");
        if (array != null && array.length() > 0){
            for(int i = 0, size = array.length(); i < size; i++){
                try{
                    messages.add(buildMessage(array.getJSONObject(i)));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return messages;
    }

    public static Upload buildUpload(JSONObject json) {

        Upload upload = new Upload();
        if (json != null) {
            upload.setId(safeInt(json,"id"));
            upload.setName(safeGet(json,"name"));
            upload.setType(safeGet(json,"type"));
            upload.setUrl(safeGet(json,"url"));
            upload.setSize(safeInt(json,"size"));
            // created is read as an int here, while buildMessage reads its own created field with
            // safeLong.
            upload.setCreated(safeInt(json, "created"));
        }
        return upload;
    }
    /**
     * create a IMUser object
     */
    public static IMUser buildIMUser(JSONObject json){
        IMUser imuser = new IMUser();
        if (json != null) {
            imuser.setId(safeInt(json,"id"));
            imuser.setConpanyId(safeGet(json,"company_id"));
            imuser.setDisplayName(safeGet(json,"display_name"));
            imuser.setCreated(safeInt(json,"created"));
            imuser.setEmail(safeGet(json,"email"));
            imuser.setNotes(safeGet(json,"notes"));
            imuser.setPhone(safeGet(json,"phone"));
            imuser.setVid(safeGet(json,"vid"));
            imuser.setKf5UserId(safeGet(json,"kf5_user_id"));
            imuser.setAppid(safeGet(json, "appid"));
            imuser.setFrom(safeGet(json, "from"));
            imuser.setMetadata(safeGet(json, "metadata"));
            imuser.setkChatId(safeGet(json, "kchatid"));
        }
        return imuser;
    }

    public static IMMessage buildMessage(JSONObject json){
        IMMessage message = new IMMessage();
        if (json != null) {
            message.setChatId(safeInt(json,"chat_id"));
            message.setCreated(safeLong(json,"created"));
            message.setId(safeInt(json, "id"));
            message.setMessage(safeGet(json,"msg"));
            message.setName(safeGet(json,"name"));
            // Any nonzero is_read counts as read: 1 or 2 gives true, and only 0 gives false.
            message.setRead(safeInt(json, "is_read") == 0 ? false : true);
            message.setRole(safeGet(json, "role"));
            message.setType(safeGet(json, "type"));
            message.setUserId(safeInt(json,"user_id"));
            // Status is always set to 0 for a parsed message; no status field is read from the
            // JSON.
            message.setStatus(0);
            message.setValue(safeGet(json,"v"));

            // Only a role of exactly "agent" sets com to true; any other role, including null,
            // sets it to false.
            if (TextUtils.equals("agent", message.getRole())) {
                message.setCom(true);
            } else {
                message.setCom(false);
            }

            // The type decides the MessageType: "chat.upload" gives IMAGE and also reads upload_id
            // and the nested object under the capitalised key "Upload", "chat.system" gives
            // SYSTEM, and any other value, null included, gives TEXT.
            if (TextUtils.equals("chat.upload", message.getType())) {
                message.setUploadId(safeInt(json, "upload_id"));
                // If safeObject yields null here, buildUpload still returns an Upload with default
                // fields, so the message never holds a null upload for this type.
                message.setUpload(buildUpload(safeObject(json, "Upload")));
                message.setMessageType(MessageType.IMAGE);
            } else if (TextUtils.equals("chat.system", message.getType())){
                message.setMessageType(MessageType.SYSTEM);
            } else {
                message.setMessageType(MessageType.TEXT);
            }
        }

        return message;
    }

    /**
     * Reads the "messages" array and builds one IMMessage per element, skipping elements that
     * cannot be read as JSON objects; returns an empty list when there is no array.
     */
    public static List<IMMessage> buildMessages(JSONObject json) {
        List<IMMessage> messages = new ArrayList<IMMessage>();

        JSONArray array = safeArray(json, "messages");
        if (array != null && array.length() > 0) {
            for (int i = 0, size = array.length(); i < size; i++) {
                try {
                    messages.add(buildMessage(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return messages;
    }
}
