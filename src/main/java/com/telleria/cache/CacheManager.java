/*
 * Reads and writes the goods/SKU/address cache through one writable SQLiteDatabase, held by a
 * singleton that is created on first use. save writes the goods row, then passes into saveSkus and
 * saveAddresses. Each of these first runs an existence query, then updates the row if it is found
 * and inserts it if not. The find methods read in the other direction: findByAll attaches SKUs to
 * a goods row, and findGoodsSku2AddressAll attaches addresses to one SKU. Rows are keyed by
 * goodsId, then skuId, then addressId, and deleting by goodsId clears all three tables.
 */
package com.telleria.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telleria.bean.store.CacheAddressBean;
import com.telleria.bean.store.CacheGoodsBean;
import com.telleria.bean.store.CacheSkuBean;
import com.telleria.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * cache manager
 */
public class CacheManager {

    /**
     * Set on the first getInstance call and reused after that.
     */
    private static CacheManager instance;

    private SQLiteDatabase database;

    private CacheDbHelper dbHelper;

    private CacheManager(Context context) {
        // Version 1 is passed to the helper; raising it runs onUpgrade, which drops all cached
        // data.
        dbHelper = new CacheDbHelper(context, null, 1);
        // Opened once here and shared by every method; on first open the helper's onCreate builds
        // the tables.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * For each SKU, checks for a row with (goodsId, skuId), updates it if one exists and inserts
     * it if not, counting each kind of write for the log line. Each SKU's addresses are saved
     * right after that SKU. An empty list writes nothing and logs zero for both counts.
     */
    private void saveSkus(List<CacheSkuBean> list) {
        boolean re;
        ContentValues values;
        long edit = 0, add = 0;
        for (CacheSkuBean sku : list) {
            re = isExistSku(sku.getGoodsId(), sku.getSkuId());
            values = new ContentValues();
            values.put("skuId", sku.getSkuId());
            values.put("totalPrice", sku.getTotalPrice());
            values.put("goodsId", sku.getGoodsId());
            if (re) {
                if (database.update("com_telleria_cache_sku", values, "goodsId = ? and skuId = ? ", new String[]{sku.getGoodsId() + "", sku.getSkuId() + ""}) > 0) {
                    edit += 1;
                }
            } else {
                // insert returns the new row id, or -1 on failure, so only a successful insert is
                // counted.
                if (database.insert("com_telleria_cache_sku", "skuId", values) > 0) {
                    add += 1;
                }
            }
            // A null or empty address list is skipped, so that SKU's stored addresses stay as they
            // are.
            if (sku.getAddresss() != null && sku.getAddresss().size() > 0) {
                saveAddresses(sku.getAddresss());
            }
        }
        System.out.println("---------------updateSku = " + edit + ",---------insert = " + add);
    }

    /**
     * Same update-or-insert pattern as saveSkus, but keyed by (goodsId, skuId, address.id); the
     * same addressId under another SKU becomes a separate row.
     */
    private void saveAddresses(List<CacheAddressBean> list) {
        boolean re;
        ContentValues values;
        long edit = 0, add = 0;
        for (CacheAddressBean address : list) {
            re = isExistAddress(address.getGoodsId(), address.getSkuId(), address.id);
            values = new ContentValues();
            values.put("addressId", address.id);
            values.put("consignee", address.consignee);
            values.put("address", address.address);
            values.put("area_code", address.area_code);
            values.put("city_code", address.city_code);
            values.put("province_code", address.province_code);
            values.put("postage", address.postage);
            values.put("postcode", address.postcode);
            // The boolean is stored as 1 or 0; findSku2AddressAll turns any nonzero value back
            // into true.
            values.put("is_valid", address.is_valid ? 1 : 0);
            values.put("number", address.getNumber());
            values.put("valid_msg", address.valid_msg);
            values.put("detailAddress", address.detailAddress);
            values.put("addressPrice", address.getAddressPrice());
            values.put("tel", address.tel);
            values.put("skuId", address.getSkuId());
            values.put("goodsId", address.getGoodsId());
            if (re) {
                if (database.update("com_telleria_cache_address", values, "goodsId = ? and skuId = ? and addressId = ? ", new String[]{address.getGoodsId() + "", address.getSkuId() + "", address.id + ""}) > 0) {
                    edit += 1;
                }
            } else {
                if (database.insert("com_telleria_cache_address", "addressId", values) > 0) {
                    add += 1;
                }
            }
        }
        System.out.println("---------------updateAddress = " + edit + ",---------insertAddress = " + add);
    }

    /**
     * Builds the manager from AppConfig.appContext, which must already be set when this is first
     * called.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager(AppConfig.appContext);
        }
        return instance;
    }

    /**
     * The singleton is not cleared, so later getInstance calls return this same instance with the
     * closed handle.
     */
    public void closeDatabase() {
        database.close();
    }

    /**
     * 删除所有的数据
     */
    public void deleteAll() {
        try {
            database.delete("com_telleria_cache_goods", null, null);
            database.delete("com_telleria_cache_sku", null, null);
            database.delete("com_telleria_cache_address", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id删除address
     *
     * @param goodsId
     * @param skuId
     * @param addressId
     */
    public int deleteByIdAddress(int goodsId, int skuId, int addressId) {
        int de = 0;
        try {
            de = database.delete("com_telleria_cache_address", "goodsId = ? and skuId = ? and addressId = ? ", new String[]{goodsId + "", skuId + "", addressId + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return de;
    }

    /**
     * 根据id删除goods
     *
     * @param goodsId
     */
    public void deleteByIdGoods(int goodsId) {
        try {
            database.delete("com_telleria_cache_goods", "goodsId = ? ", new String[]{goodsId + ""});
            database.delete("com_telleria_cache_sku", "goodsId = ? ", new String[]{goodsId + ""});
            database.delete("com_telleria_cache_address", "goodsId = ? ", new String[]{goodsId + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first row the unordered goods query returns and deletes that goods and its SKUs
     * and addresses. An empty table deletes nothing, and each call removes at most one goods.
     */
    public void deleteOldGoods() {
        Cursor cursor = null;
        try {
            cursor = database.query("com_telleria_cache_goods", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int goodsId = cursor.getInt(cursor.getColumnIndex("goodsId"));
                deleteByIdGoods(goodsId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The name is added directly into the SQL. The whole table is dropped, not just its rows, and
     * onCreate rebuilds it only when the helper creates or upgrades the database.
     */
    public void deleteTable(String table) {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no goods row matches. The SKUs attached come from findGoods2SkuAll, so
     * their address lists are not loaded here.
     */
    public CacheGoodsBean findByAll(int goodsId) {
        CacheGoodsBean goods = null;
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_goods where goodsId = ? ", new String[]{goodsId + ""});
        if (cursor.moveToFirst()) {
            int gId = cursor.getInt(cursor.getColumnIndex("goodsId"));
            // createTime is read back as a long, whatever value save stored.
            long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            goods = new CacheGoodsBean(gId, createTime);
            goods.setSkus(findGoods2SkuAll(goodsId));
        }
        cursor.close();
        return goods;
    }

    /**
     * Returns an empty list, never null, when the goods has no SKUs.
     */
    public List<CacheSkuBean> findGoods2SkuAll(int goodsId) {
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_sku where goodsId = ? ", new String[]{goodsId + ""});
        CacheSkuBean sku;
        List<CacheSkuBean> list = new ArrayList<CacheSkuBean>();
        while (cursor.moveToNext()) {
            int skuId = cursor.getInt(cursor.getColumnIndex("skuId"));
            int gId = cursor.getInt(cursor.getColumnIndex("goodsId"));
            double totalPrice = cursor.getDouble(cursor.getColumnIndex("totalPrice"));
            sku = new CacheSkuBean(skuId, totalPrice, gId);
            list.add(sku);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when the SKU is not cached; otherwise its addresses are loaded with the skuId
     * read from the row.
     */
    public CacheSkuBean findGoodsSku2AddressAll(int goodsId, int skuId) {
        CacheSkuBean sku = null;
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_sku where goodsId = ? and skuId = ?", new String[]{goodsId + "", skuId + ""});
        if (cursor.moveToFirst()) {
            int skuId2 = cursor.getInt(cursor.getColumnIndex("skuId"));
            int gId = cursor.getInt(cursor.getColumnIndex("goodsId"));
            double totalPrice = cursor.getDouble(cursor.getColumnIndex("totalPrice"));
            sku = new CacheSkuBean(skuId2, totalPrice, gId);
            sku.setAddresss(findSku2AddressAll(goodsId,skuId2));
        }
        cursor.close();
        return sku;
    }

    /**
     * Maps each matching address row to a new CacheAddressBean; an empty list means the SKU has no
     * cached addresses.
     */
    public List<CacheAddressBean> findSku2AddressAll(int goodsId, int skuId) {
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_address where goodsId = ? and skuId = ? ", new String[]{goodsId + "", skuId + ""});
        CacheAddressBean ad;
        List<CacheAddressBean> list = new ArrayList<CacheAddressBean>();
        while (cursor.moveToNext()) {
            int skuId2 = cursor.getInt(cursor.getColumnIndex("skuId"));
            int gId = cursor.getInt(cursor.getColumnIndex("goodsId"));
            int addressId = cursor.getInt(cursor.getColumnIndex("addressId"));
            String consignee = cursor.getString(cursor.getColumnIndex("consignee"));
            int number = cursor.getInt(cursor.getColumnIndex("number"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String area_code = cursor.getString(cursor.getColumnIndex("area_code"));
            String city_code = cursor.getString(cursor.getColumnIndex("city_code"));
            String province_code = cursor.getString(cursor.getColumnIndex("province_code"));
            String detailAddress = cursor.getString(cursor.getColumnIndex("detailAddress"));
            String postage = cursor.getString(cursor.getColumnIndex("postage"));
            String postcode = cursor.getString(cursor.getColumnIndex("postcode"));
            int is_valid = cursor.getInt(cursor.getColumnIndex("is_valid"));
            String valid_msg = cursor.getString(cursor.getColumnIndex("valid_msg"));
            String tel = cursor.getString(cursor.getColumnIndex("tel"));
            double addressPrice = cursor.getDouble(cursor.getColumnIndex("addressPrice"));

            ad = new CacheAddressBean();
            ad.id = addressId;
            ad.setSkuId(skuId2);
            ad.setGoodsId(gId);
            ad.setAddressPrice(addressPrice);
            ad.setNumber(number);
            ad.consignee = consignee;
            ad.address = address;
            ad.area_code = area_code;
            ad.city_code = city_code;
            ad.province_code = province_code;
            ad.detailAddress = detailAddress;
            ad.postage = postage;
            ad.postcode = postcode;
            // Any nonzero stored value reads as true; only 0 reads as false.
            ad.is_valid = is_valid == 0 ? false : true;
            ad.valid_msg = valid_msg;
            ad.tel = tel;
            list.add(ad);
        }
        cursor.close();
        return list;
    }

    public int getGoodsCount() {
        // count(*) always returns exactly one row; the moveToFirst guard keeps the default of 0 if
        // it does not.
        Cursor cursor = database.rawQuery("select count(*) from com_telleria_cache_goods", null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * True when at least one row matches all three keys; the row's contents are not read.
     */
    public boolean isExistAddress(int goodsId, int skuId, int addressId) {
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_address where goodsId = ? and skuId = ? and addressId = ? ", new String[]{goodsId + "", skuId + "", addressId + ""});
        boolean re = cursor.moveToFirst();
        cursor.close();
        return re;
    }

    public boolean isExistGoods(int goodsId) {
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_goods where goodsId = ? ", new String[]{goodsId + ""});
        boolean re = cursor.moveToFirst();
        cursor.close();
        return re;
    }

    /**
     * The bind order here is skuId then goodsId, matching the order of the placeholders in this
     * query.
     */
    public boolean isExistSku(int goodsId, int skuId) {
        Cursor cursor = database.rawQuery("select * from com_telleria_cache_sku where skuId = ? and goodsId = ? ", new String[]{skuId + "", goodsId + ""});
        boolean re = cursor.moveToFirst();
        cursor.close();
        return re;
    }

    /**
     * For example, if goods 5 is already cached, its createTime is updated. Then each of its SKUs,
     * such as (5, 12), is updated or inserted, followed by that SKU's addresses keyed (5, 12,
     * addressId). Rows already cached but missing from the bean are not removed.
     */
    public void save(CacheGoodsBean goods) {
        boolean re = isExistGoods(goods.getGoodsId());
        ContentValues values = new ContentValues();
        values.put("goodsId", goods.getGoodsId());
        values.put("createTime", goods.getCreateTime());
        if (re) {
            int update = database.update("com_telleria_cache_goods", values, "goodsId = ? ", new String[]{goods.getGoodsId() + ""});
            System.out.println("---------------updateGoods = " + goods.getGoodsId() + ",update = " + update);
        } else {
            long insert = database.insert("com_telleria_cache_goods", "goodsId", values);
            // Logs whether the returned row id equals the goodsId; it does not report whether the
            // insert succeeded.
            System.out.println("---------------insertGoods = " + (insert == goods.getGoodsId()));
        }
        // A null or empty SKU list writes only the goods row.
        if (goods.getSkus() != null && goods.getSkus().size() > 0) {
            saveSkus(goods.getSkus());
        }
    }
}
