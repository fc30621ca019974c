/*
 * Keeps a local SQLite cache of goods, their SKUs and each SKU's addresses, and rebuilds it when
 * the version changes. onCreate creates the three tables. onUpgrade drops all three and calls
 * onCreate again, so any version change throws away every cached row. The tables are linked only
 * by matching goodsId and skuId values, with no foreign keys.
 */
package com.telleria.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {
    /**
     * One database file holds all three tables.
     */
    final static String DB_NAME = "cache_receving_address.db";

    public CacheDbHelper(Context context, SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, DB_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // goodsId is UNIQUE, so there is at most one goods row per id, and inserting the same
        // goodsId a second time fails.
        String create_table = "CREATE TABLE IF NOT EXISTS " + "com_telleria_cache_goods" + "(id INTEGER PRIMARY KEY AUTOINCREMENT,goodsId INTEGER UNIQUE,createTime DATETIME " + ")";
        db.execSQL(create_table);
        // Nothing here makes (goodsId, skuId) unique; CacheManager avoids duplicates by checking
        // for the row before it inserts.
        create_table = "CREATE TABLE IF NOT EXISTS " + "com_telleria_cache_sku" + "(id INTEGER PRIMARY KEY AUTOINCREMENT,skuId INTEGER,totalPrice DECIMAL,goodsId INTEGER " + ")";
        db.execSQL(create_table);
        create_table = "CREATE TABLE IF NOT EXISTS " + "com_telleria_cache_address"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "addressId INTEGER,"
                + "consignee VARCHAR,"
                + "number INTEGER,"
                + "address VARCHAR,"
                + "area_code VARCHAR,"
                + "city_code VARCHAR,"
                + "province_code VARCHAR,"
                + "area_name VARCHAR,"
                + "city_name VARCHAR,"
                + "province_name VARCHAR,"
                + "detailAddress VARCHAR,"
                + "is_valid INTEGER,"
                + "valid_msg VARCHAR,"
                + "tel VARCHAR,"
                + "postcode VARCHAR,"
                + "postage VARCHAR,"
                + "addressPrice INTEGER,"
                + "skuId INTEGER,goodsId INTEGER " + ")";
        db.execSQL(create_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the upgrade run even when a table is already gone; onCreate then rebuilds
        // all three tables empty.
        db.execSQL("DROP TABLE IF EXISTS com_telleria_cache_address");
        db.execSQL("DROP TABLE IF EXISTS com_telleria_cache_sku");
        db.execSQL("DROP TABLE IF EXISTS com_telleria_cache_goods");
        onCreate(db);
    }

}
