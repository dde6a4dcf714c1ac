/*
 * Creates the store.db SQLite file with one t_store table that caches store records. Each insert
 * adds a row with an autoincrement _id beside the store_id.
 */
package com.lorsatec.business.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreDbHelper extends SQLiteOpenHelper {

	public StoreDbHelper(Context context) {
		super(context, "store.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table t_store(_id integer primary key autoincrement,store_id integer,name text,address text,parent_property_id integer,parent_property_name text,parent_property_logo text,property_id integer,property_name text,property_logo text,keyword text,telphone1 text,telphone2 text,sumScore float,priceScore float,serviceScore float,environmentScore float,creditPoint integer,gold float,vipLevel integer,onlineUsers integer,wifiCount integer,logo text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase drops the table and recreates it empty, so all cached store rows
		// are lost.
		db.execSQL("DROP TABLE IF EXISTS t_store");
		onCreate(db);
	}
}
