package com.zaldarix.internet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 通过 socket.io "message" 事件发给聊天服务器的请求体。每个请求都带 cmd 字段；
 * 服务器以 ack(null, 结果) 回复，结果的形状见各方法。
 */
public class SocketRequestParams {

	private static JSONObject params(String cmd, Object... keyValues) {
		JSONObject object = new JSONObject();
		try {
			object.put("cmd", cmd);
			for (int i = 0; i < keyValues.length; i += 2) {
				object.put((String) keyValues[i], keyValues[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 发送文本，回复 {message: 消息}，消息的 v 即这里的 tag
	 */
	public static Object getSendMessagesParams(String message, String tag) {
		return params("send_message", "msg", message, "v", tag);
	}

	/**
	 * 发送已上传的图片，回复同上
	 */
	public static Object getSendImageUploadParams(String uploadToken, String tag) {
		return params("send_upload", "token", uploadToken, "v", tag, "upload_type", "image");
	}

	public static Object getSendVoiceUploadParams(String uploadToken, String tag) {
		return params("send_upload", "token", uploadToken, "v", tag, "upload_type", "voice");
	}

	/**
	 * 历史消息：fromId 为 -1 时从最新一条开始，order 为 "desc" 时从新到旧；回复 {history: [消息]}
	 */
	public static Object getHistoryMessagesParams(int fromId, String order, int limit) {
		return params("history", "from_id", fromId, "order", order, "limit", limit);
	}

	/**
	 * 同步最近的消息，回复 {history: [消息]}
	 */
	public static Object getLatestMessagesParams() {
		return params("latest");
	}

	/**
	 * 分配坐席：agentIds 为指定的坐席(null 表示任意)，force 为真时重新分配；
	 * 回复 {agent: {id, display_name, name, welcome_msg?}}，id ≤ 0 表示没有坐席在线
	 */
	public static Object getAgentsAssignParams(List<Integer> agentIds, boolean force) {
		return params("assign_agent", "agent_ids", agentIds == null ? new JSONArray() : new JSONArray(agentIds), "force", force);
	}

	/**
	 * 用户离开聊天
	 */
	public static Object getOffLineMessageParams() {
		return params("offline");
	}
}
