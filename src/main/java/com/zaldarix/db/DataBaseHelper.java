/*
 * Opens the database with empty create and upgrade hooks, so a new file starts with no tables and
 * a version change alters nothing.
 */
package com.zaldarix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开 kf5chatsdk.db；各表由使用者(KF5DBHelper、IMSQLManager)在打开后自行创建
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
