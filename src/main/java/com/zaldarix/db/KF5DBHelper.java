/*
 * Stores chat messages in a single SQLite table and maps its rows to DBMessage objects. The
 * constructor only builds the table name and CREATE statement. openDatabase must run before any
 * query, insert or delete, because db stays null until then. It opens the database and creates the
 * table if it is missing. Every list query goes through convertToStorage, which also records the
 * id of the last row read in lastId. getLastMessages uses that id to page backwards five rows at a
 * time, and close releases the helper and the connection.
 */
package com.zaldarix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.zaldarix.model.DBMessage;
import com.zaldarix.model.MessageType;

import java.util.ArrayList;
import java.util.List;

public class KF5DBHelper {
    private static final String DATABAE_NAME = "kf5chatsdk.db";
    private static final int VERSION = 1;
    private static final String KEY_ID = "id";
    private static final String NAME = "user_name";
    private static final String MESSAGE_TYPE = "message_type";
    private static final String CONTENT = "message";
    private static final String LOCAL_PATH = "local_path";
    private static final String URL = "url";
    private static final String PATH = "file_path";
    private static final String IS_READ = "is_read";
    private static final String IS_COM = "is_com";
    /**
     * Static, so every instance shares it; each constructor call reassigns it, and the static
     * tabbleIsExist check and every query read it.
     */
    private static String DB_TABLE;
    private String DB_CREATE;
    private DataBaseHelper openHelper;
    private SQLiteDatabase db;
    private Context context;
    /**
     * Id of the last row read by the most recent non-empty list query, from any of the list
     * methods, not only getLastMessages; null until one runs.
     */
    private String lastId = null;

    public KF5DBHelper(Context con) {
        this.context = con;
        DB_TABLE = "cyvelix_";
        // Columns are id (autoincrement), message_type, message, user_name, is_com as an integer
        // and a nullable file_path; the statement has no IF NOT EXISTS, so callers check for the
        // table first.
        DB_CREATE = "create table " + DB_TABLE
                + " (" + KEY_ID + " integer primary key autoincrement, "
                + MESSAGE_TYPE + " text not null, " + CONTENT
                + " text not null, " + NAME + " text not null, " + IS_COM
                + " integer not null, " + PATH + " text null);";
    }


    /**
     * 判断某张表是否存在
     *
     * @param tabName 表名
     * @return
     */
    public static boolean tabbleIsExist(DataBaseHelper openHelper, String tabName) {
        // Returns false for a null name and also when the query throws, so a database error reads
        // as "table missing". The trimmed name is passed as a bound argument to sqlite_master.
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        try {
            String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
            Cursor cursor = openHelper.getReadableDatabase().rawQuery(sql, new String[]{tabName.trim()});
            if (cursor.getCount() > 0) {
                result = true;
                cursor.close();
            } else {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return result;
    }

    // 关闭数据库连接
    public void close() {
        try {
            if (openHelper != null) {
                openHelper.close();
            }
            if (db != null) {
                db.close();
                db = null;
            }
        } catch (Exception e) {
        }
    }

    public void deleteFirstData() {
        // The subquery has no ORDER BY, so which single row it picks is up to SQLite.
        String sql = "delete from " + DB_TABLE + " where " + KEY_ID + " in (select " + KEY_ID + " from " + DB_TABLE + " limit 1);";
        db.execSQL(sql);
    }

    /**
     * 删除某条信息
     *
     * @param id
     */
    public long deleteOneData(String id) {
        // The id is spliced into the WHERE text, e.g. "7" gives "id=7". Returns the number of rows
        // deleted.
        return db.delete(DB_TABLE, KEY_ID + "=" + id, null);
    }

    public void dropTable() {
        // Checks existence first so DROP TABLE is not run against a missing table.
        boolean flag = tabbleIsExist(openHelper, DB_TABLE);
        String sql = "DROP TABLE " + DB_TABLE;
        if (flag) {
            db.execSQL(sql);
        }
    }

    private List<DBMessage> convertToStorage(Cursor cursor) {
        List<DBMessage> list = new ArrayList<>();
        int count = cursor.getCount();
        // An empty result closes the cursor and returns an empty list without touching lastId.
        if (count == 0 || !cursor.moveToFirst()) {
            cursor.close();
            return list;
        }
        for (int i = 0; i < count; i++) {
            DBMessage message = new DBMessage();
            String column = cursor.getString(cursor.getColumnIndex(KEY_ID));
            message.setId(column);
            // With newest-first order, the last row holds the smallest id. For rows 10, 9, 8, 7,
            // 6, lastId becomes "6", so the next page asks for id < 6.
            if (i == count - 1) {
                lastId = column;
            }
            message.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
            message.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            message.setFilePath(cursor.getString(cursor.getColumnIndex(PATH)));
            // Reads is_com back as true only when it is stored as 1.
            message.setComMeg(cursor.getInt(cursor.getColumnIndex(IS_COM)) == 1);
            String messageType = cursor.getString(cursor.getColumnIndex(MESSAGE_TYPE));
            // Type text is matched against fixed names; any other value leaves the message type at
            // whatever DBMessage holds by default.
            if (TextUtils.equals("GIF", messageType)) {
                message.setMessageType(MessageType.GIF);
            } else if (TextUtils.equals("FILE", messageType)) {
                message.setMessageType(MessageType.FILE);
            } else if (TextUtils.equals("IMAGE", messageType)) {
                message.setMessageType(MessageType.IMAGE);
            } else if (TextUtils.equals("MAP", messageType)) {
                message.setMessageType(MessageType.MAP);
            } else if (TextUtils.equals("TEXT", messageType)) {
                message.setMessageType(MessageType.TEXT);
            } else if (TextUtils.equals("VOICE", messageType)) {
                message.setMessageType(MessageType.VOICE);
            }
            list.add(message);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    public List<DBMessage> getLastMessages() {
        Cursor query = null;
        // The first call returns the five newest rows. Later calls return the five rows just below
        // lastId. Once a page comes back empty, lastId stops moving, so further calls keep
        // returning empty lists.
        if (lastId == null) {
            query = db.query(DB_TABLE, new String[]{KEY_ID, MESSAGE_TYPE, NAME, CONTENT, PATH, MESSAGE_TYPE, IS_COM},
                    null, null, null, null, KEY_ID + " DESC",
                    "5");
        } else {
            query = db.query(DB_TABLE, new String[]{KEY_ID, MESSAGE_TYPE, NAME, CONTENT, PATH, MESSAGE_TYPE, IS_COM},
                    KEY_ID + "<" + lastId, null, null, null, KEY_ID + " DESC",
                    "5");
        }
        return convertToStorage(query);
    }

    public long insert(DBMessage reMessage) {
        ContentValues args = new ContentValues();
        args.put(KEY_ID, reMessage.getId());
        // Stored as the type's string form, which the readers compare with names such as TEXT or
        // IMAGE.
        args.put(MESSAGE_TYPE, reMessage.getMessageType() + "");
        args.put(NAME, reMessage.getName());
        args.put(CONTENT, reMessage.getContent());
        args.put(PATH, reMessage.getFilePath());
        // The boolean goes in as 1 or 0, matching the == 1 test used when reading.
        args.put(IS_COM, reMessage.isComMeg());
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(DB_TABLE, null, args);
    }

    /**
     * 打开数据库
     */
    public void openDatabase() {
        openHelper = new DataBaseHelper(context, DATABAE_NAME, null, VERSION);
        try {
            // Falls back to a read-only connection if a writable one cannot be opened.
            db = openHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            db = openHelper.getReadableDatabase();
        }
        boolean table = tabbleIsExist(openHelper, DB_TABLE);
        // Creates the table only when it is absent, since DB_CREATE would fail on an existing
        // table.
        if (!table) {
            db.execSQL(DB_CREATE);
        }
    }

    // 从数据库中取出所有的数据，并转成model类
    public List<DBMessage> queryAllData() {
        // No ORDER BY, so rows come in SQLite's own order; this also moves lastId.
        Cursor results = db.query(DB_TABLE, new String[]{KEY_ID, MESSAGE_TYPE, NAME, CONTENT, PATH, MESSAGE_TYPE, IS_COM},
                null, null, null, null, null);
        return convertToStorage(results);
    }

    public List<DBMessage> queryAllDataOrderByID() {
        // Newest first, which leaves lastId at the smallest id in the table.
        Cursor rawQuery = db.query(DB_TABLE, new String[]{KEY_ID, MESSAGE_TYPE, NAME, CONTENT, PATH, MESSAGE_TYPE, IS_COM},
                null, null, null, null, KEY_ID + " DESC");
        return convertToStorage(rawQuery);
    }

    /**
     * 查询某条信息
     *
     * @param id
     */
    public DBMessage queryOneData(String id) {
        // Returns null when no row has that id.
        Cursor cursor = db.query(DB_TABLE, new String[]{KEY_ID, MESSAGE_TYPE, NAME, CONTENT, PATH, MESSAGE_TYPE, IS_COM},
                KEY_ID + "=" + id, null, null, null, null);
        return getMessage(cursor);
    }

    private DBMessage getMessage(Cursor cursor) {
        DBMessage message = new DBMessage();
        // Only the first row is read; no rows gives null after closing the cursor.
        if (cursor.getCount() == 0 || !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String column = cursor.getString(cursor.getColumnIndex(KEY_ID));
        message.setId(column);
        message.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
        message.setName(cursor.getString(cursor.getColumnIndex(NAME)));
        message.setFilePath(cursor.getString(cursor.getColumnIndex(PATH)));
        message.setComMeg(cursor.getInt(cursor.getColumnIndex(IS_COM)) == 1);
        String messageType = cursor.getString(cursor.getColumnIndex(MESSAGE_TYPE));
        if (TextUtils.equals("FILE", messageType)) {
            message.setMessageType(MessageType.FILE);
        } else if (TextUtils.equals("GIF", messageType)) {
            message.setMessageType(MessageType.GIF);
        } else if (TextUtils.equals("IMAGE", messageType)) {
            message.setMessageType(MessageType.IMAGE);
        } else if (TextUtils.equals("MAP", messageType)) {
            message.setMessageType(MessageType.MAP);
        } else if (TextUtils.equals("TEXT", messageType)) {
            message.setMessageType(MessageType.TEXT);
        } else if (TextUtils.equals("VOICE", messageType)) {
            message.setMessageType(MessageType.VOICE);
        }
        cursor.close();

        return message;
    }
}
