/*
 * Tracks per-ticket read state in a local SQLite table keyed by ticket id. isRead both answers and
 * records the latest updated_at. updateBoolRead then sets the flag.
 */
package com.cyvelix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cyvelix.model.Message;

/**
 * 记录工单的已读状态：一个工单的更新时间变化后，它重新显示为未读。
 */
public class KF5SDKtoHelper extends SQLiteOpenHelper {

	private static final String TABLE = "ticket_read";

	public KF5SDKtoHelper(Context context) {
		super(context, "helpdesk_ticket.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, updated_at TEXT, is_read INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * A ticket seen for the first time counts as read. A ticket whose updated_at differs from the
	 * stored one becomes unread until updateBoolRead marks it read.
	 */
	public boolean isRead(String id, String updatedAt) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT updated_at, is_read FROM " + TABLE + " WHERE id = ?", new String[]{id});
		try {
			// Example: the stored row has "t1" and is_read 1. A call with "t1" returns true. A
			// call with "t2" stores "t2" with is_read 0 and returns false. With no row at all,
			// "t2" is stored as read and the call returns true.
			boolean known = cursor.moveToFirst();
			// TextUtils.equals treats two nulls as equal, so a ticket with a null updated_at still
			// counts as unchanged.
			if (known && TextUtils.equals(cursor.getString(0), updatedAt)) {
				return cursor.getInt(1) == 1;
			}
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("updated_at", updatedAt);
			values.put("is_read", known ? 0 : 1);
			// id is the primary key, so replace overwrites the old row for the ticket.
			db.replace(TABLE, null, values);
			return !known;
		} finally {
			cursor.close();
		}
	}

	public void updateBoolRead(Message message) {
		ContentValues values = new ContentValues();
		values.put("is_read", message.isRead() ? 1 : 0);
		// update only changes rows that already exist, so it does nothing for an id that isRead
		// has never seen.
		getWritableDatabase().update(TABLE, values, "id = ?", new String[]{message.getId()});
	}
}
