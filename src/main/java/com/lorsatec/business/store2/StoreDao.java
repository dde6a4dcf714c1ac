/*
 * Caches StoreInfoResult records in the t_store table. toValues maps each object field to a
 * column, findById maps one row back, and save chooses between update and insert by first looking
 * the store up by store_id. One StoreDao and its StoreDbHelper are created on the first
 * getInstance call and shared afterwards.
 */
package com.lorsatec.business.store2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorsatec.business.store.db.StoreDbHelper;
import com.lorsatec.store.model.StoreInfoResult;

public class StoreDao {

    private StoreDbHelper dbHelper;

    private static StoreDao instance;

    private StoreDao(Context context) {
        dbHelper = new StoreDbHelper(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized StoreDao getInstance(Context context) {
        if (instance == null) {
            instance = new StoreDao(context);
        }
        return instance;

    }

    /**
     * Builds a column map for every column except _id, which SQLite assigns. The tasteScore field
     * goes into the environmentScore column, and findById reads it back into tasteScore, so the
     * round trip keeps the value.
     */
    private ContentValues toValues(StoreInfoResult info) {

        ContentValues values = new ContentValues();
        values.put("store_id", info.id);
        values.put("name", info.name);
        values.put("address", info.address);
        values.put("parent_property_id", info.parentPropertyId);
        values.put("parent_property_name", info.parentPropertyName);
        values.put("parent_property_logo", info.parentPropertyLogo);
        values.put("property_id", info.propertyId);
        values.put("property_name", info.propertyName);
        values.put("property_logo", info.propertyLogo);
        values.put("keyword", info.keyword);
        values.put("logo", info.logo);
        values.put("telphone1", info.telphone1);
        values.put("telphone2", info.telphone2);
        values.put("sumScore", info.sumScore);
        values.put("serviceScore", info.serviceScore);
        values.put("environmentScore", info.tasteScore);
        values.put("priceScore", info.priceScore);

        values.put("creditPoint", info.creditPoint);
        values.put("gold", info.gold);
        values.put("vipLevel", info.vipLevel);
        values.put("onlineUsers", info.onlineUsers);
        values.put("wifiCount", info.wifiCount);

        return values;
    }

    /**
     * Returns the first row whose store_id equals the given string, or null when none matches. The
     * argument is bound as a parameter rather than concatenated into the SQL.
     */
    public StoreInfoResult findById(String storeId) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        StoreInfoResult info = null;

        String selection = "store_id = ?";
        // A null column list selects every column, so getColumnIndex finds each name below.
        Cursor cursor = db.query("t_store", null, selection, new String[]{storeId}, null, null, null);
        // Only the first matching row is read; further rows with the same store_id are ignored.
        if (cursor.moveToNext()) {
            // store_id is an integer column but is read as a string to fit the String id field.
            String id = cursor.getString(cursor.getColumnIndex("store_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
            String logo = cursor.getString(cursor.getColumnIndex("logo"));
            int parentPropertyId = cursor.getInt(cursor.getColumnIndex("parent_property_id"));
            String parentPropertyName = cursor.getString(cursor.getColumnIndex("parent_property_name"));
            String parentPropertyLogo = cursor.getString(cursor.getColumnIndex("parent_property_logo"));
            int propertyId = cursor.getInt(cursor.getColumnIndex("property_id"));
            String propertyName = cursor.getString(cursor.getColumnIndex("property_name"));
            String propertyLogo = cursor.getString(cursor.getColumnIndex("property_logo"));
            String Telphone1 = cursor.getString(cursor.getColumnIndex("telphone1"));
            String Telphone2 = cursor.getString(cursor.getColumnIndex("telphone2"));
            float sumScore = cursor.getFloat(cursor.getColumnIndex("sumScore"));
            float serviceScore = cursor.getFloat(cursor.getColumnIndex("serviceScore"));
            float environmentScore = cursor.getFloat(cursor.getColumnIndex("environmentScore"));
            float priceScore = cursor.getFloat(cursor.getColumnIndex("priceScore"));

            int creditPoint = cursor.getInt(cursor.getColumnIndex("creditPoint"));
            float gold = cursor.getFloat(cursor.getColumnIndex("gold"));
            int vipLevel = cursor.getInt(cursor.getColumnIndex("vipLevel"));
            int onlineUsers = cursor.getInt(cursor.getColumnIndex("onlineUsers"));
            int wifiCount = cursor.getInt(cursor.getColumnIndex("wifiCount"));

            // The object is built only after every column is read, so info stays null for an empty
            // result.
            info = new StoreInfoResult();
            info.id = id;
            info.name = name;
            info.address = address;
            info.parentPropertyId = parentPropertyId;
            info.parentPropertyName = parentPropertyName;
            info.parentPropertyLogo = parentPropertyLogo;
            info.propertyId = propertyId;
            info.propertyName = propertyName;
            info.propertyLogo = propertyLogo;
            info.keyword = keyword;
            info.logo = logo;
            info.telphone1 = Telphone1;
            info.telphone2 = Telphone2;
            info.sumScore = sumScore;
            info.serviceScore = serviceScore;
            info.tasteScore = environmentScore;
            info.priceScore = priceScore;
            info.creditPoint = creditPoint;
            info.gold = gold;
            info.vipLevel = vipLevel;
            info.onlineUsers = onlineUsers;
            info.wifiCount = wifiCount;
        }

        // Closing the cursor frees its result window; the database itself stays held by the
        // helper.
        cursor.close();
        return info;
    }

    /**
     * 往数据库中插入相关信息,如果插入失败,返回false.
     *
     * @return true:插入成功
     */
    public boolean insert(StoreInfoResult info) {
        // SQLiteDatabase.insert returns -1 on error, which becomes false. Otherwise a new row is
        // added even when one with the same store_id exists, since that column has no unique
        // constraint.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert("t_store", null, toValues(info));
        return rowId != -1l;
    }

    /**
     * 保存商户信息，不存在则插入，存在则更新
     * @return - 成功了则返回true
     */
    public boolean save(StoreInfoResult info) {
        // Example: if findById("42") finds a row, update rewrites it; otherwise insert adds a new
        // one.
        boolean result = false;
        StoreInfoResult oldRecord = findById(info.id);
        if (oldRecord != null) {
            result = update(info);
        } else {
            result = insert(info);
        }
        return result;
    }

    public boolean update(StoreInfoResult info) {
        // Rewrites every column of all rows whose store_id equals info.id, using the same map as
        // insert.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = toValues(info);
        long rowId = db.update("t_store", values, "store_id = ?", new String[]{info.id});
        return rowId != -1l;
    }

}
