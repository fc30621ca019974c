/*
 * Every method is static and shares one lazily built helper plus the paging fields, so all callers
 * in the process see one connection and one page position. db() creates the table on first use,
 * and after reset the next call reopens it. Inserts turn an IMMessage into a row, updates and
 * deletes select rows by mark, and read turns a row back. Paging needs getLastMessageId first;
 * before it pageMaxId sets no upper bound.
 */
package com.zaldarix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zaldarix.model.IMMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.Upload;

import java.util.ArrayList;
import java.util.List;

import static com.zaldarix.db.DataBaseColumn.*;

/**
 * 聊天消息的本地存储(kf5chatsdk.db 的 im_message 表)。
 * 本地消息以 mark(= IMMessage.value，发送时间)标识，服务器消息以 message_id 标识。
 * 分页：getLastMessageId 记下当前最大行号，之后 getPageMessages 按时间从新到旧逐页返回这些行，
 * 会话中新增的行不进入分页(它们已直接显示在列表底部)。
 */
public class IMSQLManager {
	private static final String DB_NAME = "kf5chatsdk.db";
	private static final String TABLE = "im_message";
	private static final String TYPE = "type";
	private static final String ROLE = "role";
	private static final String NAME = "user_name";
	private static final String FILE_NAME = "file_name";
	private static final String UPLOAD_TOKEN = "upload_token";
	private static final int PAGE_SIZE = 20;

	/**
	 * Built from the application context so this static holds no activity.
	 */
	private static DataBaseHelper helper;
	private static long pageMaxId = Long.MAX_VALUE;
	private static int pageOffset;

	/**
	 * Synchronized so two threads cannot each build a helper; "if not exists" makes the create
	 * harmless when reset forced a rebuild.
	 */
	private static synchronized SQLiteDatabase db(Context context) {
		if (helper == null) {
			helper = new DataBaseHelper(context.getApplicationContext(), DB_NAME, null, 1);
			helper.getWritableDatabase().execSQL("create table if not exists " + TABLE + " (" + ID
					+ " integer primary key autoincrement, " + MESSAGE_ID + " integer, " + MESSAGE_TYPE + " text, "
					+ MESSAGE + " text, " + TYPE + " text, " + ROLE + " text, " + NAME + " text, " + IS_READ
					+ " integer, " + CHAT_ID + " integer, " + MARK + " text, " + SEND_STATUS + " integer, "
					+ CREADTE_DATE + " integer, " + IS_COM + " integer, " + FILE_TYPE + " text, " + FILE_URL
					+ " text, " + FILE_PATH + " text, " + FILE_NAME + " text, " + UPLOAD_TOKEN + " text)");
		}
		return helper.getWritableDatabase();
	}

	public static void insertMessage(Context context, IMMessage message) {
		ContentValues values = new ContentValues();
		values.put(MESSAGE_ID, message.getId());
		// The enum name is stored and read back with valueOf; a null type reads back as TEXT.
		values.put(MESSAGE_TYPE, message.getMessageType() == null ? null : message.getMessageType().name());
		values.put(MESSAGE, message.getMessage());
		values.put(TYPE, message.getType());
		values.put(ROLE, message.getRole());
		values.put(NAME, message.getName());
		// Booleans are stored as 1 or 0, which read compares with 1.
		values.put(IS_READ, message.isRead());
		values.put(CHAT_ID, message.getChatId());
		values.put(MARK, message.getValue());
		values.put(SEND_STATUS, message.getStatus());
		// 没有时间的消息(如本地语音)取入库时间，保证按时间排序时位置正确
		values.put(CREADTE_DATE, message.getCreated() > 0 ? millis(message.getCreated()) : System.currentTimeMillis());
		values.put(IS_COM, message.isCom());
		// Insert writes the local path; updates pass false so it is never overwritten.
		putUpload(values, message.getUpload(), true);
		db(context).insert(TABLE, null, values);
	}

	/**
	 * 服务器时间以秒计，本地时间以毫秒计；统一按毫秒存
	 */
	private static long millis(long time) {
		// A value under 10^10 is taken as seconds: 1500000000 becomes 1500000000000, while a value
		// already in milliseconds passes through.
		return time < 10000000000L ? time * 1000 : time;
	}

	private static void putUpload(ContentValues values, Upload upload, boolean withLocalPath) {
		// With no upload the file columns stay null, and read then builds no Upload.
		if (upload == null) {
			return;
		}
		values.put(FILE_TYPE, upload.getType());
		values.put(FILE_URL, upload.getUrl());
		values.put(FILE_NAME, upload.getName());
		if (withLocalPath) {
			values.put(FILE_PATH, upload.getLocalPath());
		}
	}

	public static boolean isContainThisMessage(Context context, int messageId) {
		// Ids of 0 or less never count as stored.
		if (messageId <= 0) {
			return false;
		}
		Cursor cursor = db(context).query(TABLE, new String[]{ID}, MESSAGE_ID + "=?",
				new String[]{String.valueOf(messageId)}, null, null, null, "1");
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	public static void deleteMessageByTag(Context context, String tag) {
		db(context).delete(TABLE, MARK + "=?", new String[]{tag});
	}

	public static void deleteDateByTypeAndCreated(Context context, String tag, long created) {
		// created must be the stored millisecond value for a row to match.
		db(context).delete(TABLE, MARK + "=? and " + CREADTE_DATE + "=?", new String[]{tag, String.valueOf(created)});
	}

	public static void deleteMessageByMarkAndContent(Context context, String content, String mark) {
		db(context).delete(TABLE, MARK + "=? and " + MESSAGE + "=?", new String[]{mark, content});
	}

	public static void updateMessageSendStatu(Context context, String tag, int status) {
		ContentValues values = new ContentValues();
		values.put(SEND_STATUS, status);
		// Changes every row with this mark; an unknown mark changes nothing.
		db(context).update(TABLE, values, MARK + "=?", new String[]{tag});
	}

	public static void updateUploadTokenByTag(Context context, String tag, String uploadToken) {
		ContentValues values = new ContentValues();
		values.put(UPLOAD_TOKEN, uploadToken);
		db(context).update(TABLE, values, MARK + "=?", new String[]{tag});
	}

	/**
	 * 用服务器回执更新本地消息：记下服务器 id 与时间，状态置为成功；本地文件路径和显示类型不变
	 */
	public static void updateMessageByTag(Context context, String tag, IMMessage message) {
		ContentValues values = new ContentValues();
		values.put(MESSAGE_ID, message.getId());
		values.put(CHAT_ID, message.getChatId());
		values.put(SEND_STATUS, 0);
		// The stored time is kept when the receipt has none.
		if (message.getCreated() > 0) {
			values.put(CREADTE_DATE, millis(message.getCreated()));
		}
		// File columns are rewritten only when the server returned a URL.
		if (message.getUpload() != null && !TextUtils.isEmpty(message.getUpload().getUrl())) {
			putUpload(values, message.getUpload(), false);
		}
		db(context).update(TABLE, values, MARK + "=?", new String[]{tag});
	}

	/**
	 * 开始分页：记下当前最大行号
	 */
	public static void getLastMessageId(Context context) {
		Cursor cursor = db(context).rawQuery("select max(" + ID + ") from " + TABLE, null);
		// An empty table gives a null max, stored as 0, so paging returns nothing until the next
		// start.
		pageMaxId = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
		pageOffset = 0;
		cursor.close();
	}

	public static long getLastMessageTime(Context context) {
		Cursor cursor = db(context).rawQuery("select max(" + CREADTE_DATE + ") from " + TABLE, null);
		long time = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
		cursor.close();
		return time;
	}

	/**
	 * 下一页消息，从新到旧
	 */
	public static List<IMMessage> getPageMessages(Context context) {
		List<IMMessage> list = new ArrayList<IMMessage>();
		// Rows above the start id are left out; id breaks ties between equal times so pages keep a
		// stable order, and the limit "offset,count" skips rows already returned, e.g. "20,20" for
		// the second page.
		Cursor cursor = db(context).query(TABLE, null, ID + "<=?", new String[]{String.valueOf(pageMaxId)},
				null, null, CREADTE_DATE + " desc, " + ID + " desc", pageOffset + "," + PAGE_SIZE);
		while (cursor.moveToNext()) {
			list.add(read(cursor));
		}
		cursor.close();
		// Grows by the rows actually returned; once a page comes back short, later calls return an
		// empty list.
		pageOffset += list.size();
		return list;
	}

	private static IMMessage read(Cursor c) {
		IMMessage message = new IMMessage();
		message.setId(c.getInt(c.getColumnIndex(MESSAGE_ID)));
		String messageType = c.getString(c.getColumnIndex(MESSAGE_TYPE));
		// A stored name that matches no constant makes valueOf throw.
		message.setMessageType(messageType == null ? MessageType.TEXT : MessageType.valueOf(messageType));
		message.setMessage(c.getString(c.getColumnIndex(MESSAGE)));
		message.setType(c.getString(c.getColumnIndex(TYPE)));
		message.setRole(c.getString(c.getColumnIndex(ROLE)));
		message.setName(c.getString(c.getColumnIndex(NAME)));
		message.setRead(c.getInt(c.getColumnIndex(IS_READ)) == 1);
		message.setChatId(c.getInt(c.getColumnIndex(CHAT_ID)));
		message.setValue(c.getString(c.getColumnIndex(MARK)));
		message.setStatus(c.getInt(c.getColumnIndex(SEND_STATUS)));
		// Comes back in milliseconds as stored, even if the message first carried seconds.
		message.setCreated(c.getLong(c.getColumnIndex(CREADTE_DATE)));
		message.setCom(c.getInt(c.getColumnIndex(IS_COM)) == 1);
		String url = c.getString(c.getColumnIndex(FILE_URL));
		String localPath = c.getString(c.getColumnIndex(FILE_PATH));
		// An Upload is rebuilt only when a URL or local path was stored.
		if (url != null || localPath != null) {
			Upload upload = new Upload();
			upload.setType(c.getString(c.getColumnIndex(FILE_TYPE)));
			upload.setUrl(url);
			upload.setName(c.getString(c.getColumnIndex(FILE_NAME)));
			upload.setLocalPath(localPath);
			message.setUpload(upload);
		}
		return message;
	}

	/**
	 * 服务结束时关闭数据库并清除分页状态
	 */
	public static synchronized void reset(Context context) {
		if (helper != null) {
			helper.close();
			// Nulling the helper makes the next db() call reopen the file and re-run the table
			// statement.
			helper = null;
		}
		// Paging returns to no upper bound, as before any getLastMessageId.
		pageMaxId = Long.MAX_VALUE;
		pageOffset = 0;
	}
}
