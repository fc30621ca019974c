/*
 * Turns JSON objects and arrays into model entities, one builder per entity type, by reading named
 * keys through the inherited safe helpers. The attachment, category, comment, forum, request and
 * user builders check for null input and then return an entity with no fields set. buildComment
 * nests buildAttachment over the "attachments" array and buildRequest over the "request" object.
 * The two list builders map each array element through the matching single-item builder.
 * EntityBuilder.buildEntityByType reaches this class through buildMessageStatus.
 */
package com.cyvelix.model.service;

import com.cyvelix.model.Attachment;
import com.cyvelix.model.Category;
import com.cyvelix.model.Comment;
import com.cyvelix.model.Forum;
import com.cyvelix.model.MessageStatu;
import com.cyvelix.model.MessageStatus;
import com.cyvelix.model.Post;
import com.cyvelix.model.Requester;
import com.cyvelix.model.TicketField;
import com.cyvelix.model.User;
import com.cyvelix.model.UserField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KFSDKEntityBuilder extends EntityBuilder {

	/**
	 * Keys that are absent leave the matching field null, because safeGet returns null for them.
	 */
	public static Attachment buildAttachment(JSONObject obj) throws JSONException {
		Attachment attachment = new Attachment();
		if (obj != null) {
			attachment.setContent_url(safeGet(obj, "content_url"));
			attachment.setToken(safeGet(obj, "token"));
			attachment.setName(safeGet(obj, "name"));
		}
		return attachment;
	}

	public static Category buildCategory(JSONObject jobj) throws JSONException {
		Category category = new Category();
		if (jobj != null) {
			category.setId(safeGet(jobj, "id"));
			category.setTitle(safeGet(jobj, "title"));
		}
		return category;
	}

	public static Comment buildComment(JSONObject jobj) throws JSONException {
		Comment comment = new Comment();
		if (jobj != null) {
			comment.setContent(safeGet(jobj, "content"));
			comment.setAuthor_name(safeGet(jobj, "author_name"));
			comment.setCreated_at(safeGet(jobj, "created_at"));
			// SUCCESS is set only for non-null input; a Comment built from null keeps its class
			// default.
			comment.setMessageStatu(MessageStatu.SUCCESS);
		}
		// The list is set only when the key exists: an absent "attachments" key leaves the list
		// unset, while an empty array sets an empty list. getJSONObject throws if an element is
		// not an object.
		JSONArray jsonArray = jobj != null ? safeArray(jobj, "attachments") : null;
		if (jsonArray != null) {
			List<Attachment> list = new ArrayList<Attachment>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Attachment attachment = buildAttachment(jsonArray.getJSONObject(i));
				list.add(attachment);
			}
			comment.setList(list);
		}
		// buildRequest is called even when "request" is absent or not an object, so the comment
		// receives a Requester in every case, empty in that case.
		Requester requester = buildRequest(jobj != null ? safeObject(jobj, "request") : null);
		comment.setRequester(requester);
		return comment;
	}

	public static Forum buildForum(JSONObject jobj) throws JSONException {
		Forum forum = new Forum();
		if (jobj != null) {
			forum.setId(safeGet(jobj, "id"));
			forum.setCategory_id(safeGet(jobj, "category_id"));
			forum.setTitle(safeGet(jobj, "title"));
		}

		return forum;
	}

	public static MessageStatus buildMessageStatus(JSONObject jobj) throws JSONException {
		MessageStatus messageStatus = new MessageStatus();
		// A missing or non-numeric "status" becomes -100 through safeInt. jobj must be non-null,
		// because safeGet reads it directly.
		messageStatus.setErrorStatus(safeInt(jobj, "status"));
		messageStatus.setMessage(safeGet(jobj, "message"));
		messageStatus.setJsonObject(jobj);
		return messageStatus;
	}

	public static Post buildPost(JSONObject json) {
		Post post = new Post();
		// JSONException is caught and printed here rather than thrown, so a failed read leaves the
		// later fields unset and the partly filled Post is still returned.
		try {
			post.setId(safeGet(json, "id"));
			post.setTitle(safeGet(json, "title"));
			post.setContent(safeGet(json, "content"));
			post.setCreate_at(safeGet(json, "created_at"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return post;
	}

	public static Requester buildRequest(JSONObject obj) throws JSONException {
		Requester requester = new Requester();
		if (obj != null) {
			requester.setId(safeGet(obj, "id"));
			requester.setTitle(safeGet(obj, "title"));
			requester.setDescription(safeGet(obj, "description"));
			requester.setCreated_at(safeGet(obj, "created_at"));
			requester.setStatus(safeGet(obj, "status"));
			requester.setUpdated_at(safeGet(obj, "updated_at"));
		}
		return requester;
	}

	public static TicketField buildTicketField(JSONObject filedJson) throws JSONException {
		TicketField field = new TicketField();
		// A missing or non-numeric id is stored as -100.
		field.setId(safeInt(filedJson, "id"));
		field.setFieldName(safeGet(filedJson, "name"));
		// Only the text "true", in any case, makes the field required; a missing key leaves it
		// false.
		field.setRequired(safeBoolean(filedJson, "enduser_required"));
		field.setTitle(safeGet(filedJson, "title"));
		field.setType(safeGet(filedJson, "type"));
		return field;
	}

	/**
	 * A null array gives an empty list, never null. Each element must be a JSON object, or
	 * getJSONObject throws and the whole build fails.
	 */
	public static List<TicketField> buildTicketFields(JSONArray fields) throws JSONException {
		List<TicketField> ticketFields = new ArrayList<TicketField>();
		if (null != fields) {
			int count = fields.length();
			for (int i = 0; i < count; i++) {
				ticketFields.add(buildTicketField(fields.getJSONObject(i)));
			}
			return ticketFields;
		} else {
			return ticketFields;
		}
	}

	public static User buildUser(JSONObject obj) throws JSONException {
		User user = new User();
		if (obj != null) {
			user.setEmail(safeGet(obj, "email"));
			user.setId(safeGet(obj, "id"));
			// When absent, the flag defaults to FALSE; the token on the next line comes from the
			// lowercase key "jwttoken".
			user.setIsJWTOverdue(safeBoolean(obj, "isJWTOverdue"));
			user.setJwtToken(safeGet(obj, "jwttoken"));
			user.setName(safeGet(obj, "name"));
			user.setPhoto(safeGet(obj, "photo"));
			user.setStatus(safeGet(obj, "status"));
		}
		return user;
	}

	/**
	 * filedJson must be non-null, since safeGet reads it directly.
	 */
	public static UserField buildUserField(JSONObject filedJson) throws JSONException {
		UserField field = new UserField();
		field.setName(safeGet(filedJson, "name"));
		field.setValue(safeGet(filedJson, "value"));
		return field;
	}

	/**
	 * As with buildTicketFields, null input gives an empty list and each element must be an
	 * object.
	 */
	public static List<UserField> buildUserFields(JSONArray fields) throws JSONException {
		List<UserField> userFields = new ArrayList<UserField>();
		if (null != fields) {
			int count = fields.length();
			for (int i = 0; i < count; i++) {
				userFields.add(buildUserField(fields.getJSONObject(i)));
			}
			return userFields;
		} else {
			return userFields;
		}
	}
}
