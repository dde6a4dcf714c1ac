/*
 * Static gateway to the tag database. Each method creates a TagDbHelper on first use if none
 * exists yet and keeps it in a static field for all later calls. It then forwards an update,
 * insert or query to the helper's writable or readable database.
 */
package com.lorsatec.business.promotion.tagdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class TagDbAccess {
	/**
	 * Built from the first Context passed in; Context arguments on later calls are not used.
	 */
	private static TagDbHelper dbHelper;

	public static int updateTable(Context context, String table, ContentValues values, String whereClause, String[] whereArgs)
  {
    if (dbHelper == null)
      dbHelper = new TagDbHelper(context);
    // SQLiteDatabase.update returns the number of rows changed, which is 0 when no row matches.
    return dbHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
  }

  public static long insertRow(Context context, String table, ContentValues values)
  {
    if (dbHelper == null)
      dbHelper = new TagDbHelper(context);
    // SQLiteDatabase.insert returns the new row id, or -1 on error.
    return dbHelper.getWritableDatabase().insert(table, null, values);
  }

  public static Cursor queryTable(Context context, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
  {
    if (dbHelper == null)
      dbHelper = new TagDbHelper(context);
    // The caller owns the returned Cursor and must close it.
    return dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
  }
}
