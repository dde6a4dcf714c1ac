/*
 * Opens the ad.db SQLite database at schema version 1 and defines its single table, tags, with an
 * autoincrement _id and text tag_id and tag_name columns. Any upgrade drops the table and creates
 * it again, so stored tags are lost.
 */
package com.lorsatec.business.promotion.tagdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TagDbHelper extends SQLiteOpenHelper {
	public TagDbHelper(Context context) {
		this(context, "ad.db", null);
	}

	public TagDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		// Raising this version number makes the next open call onUpgrade.
		super(context, name, factory, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table tags(_id integer primary key autoincrement,"
						+ "tag_id text,"
						+ "tag_name text"
						+ ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS tags");
		onCreate(db);
	}
}
