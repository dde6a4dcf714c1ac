package com.lorsatec.business.promotion.tagdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class TagDbAccess {
	/**
	 * One helper is created lazily and shared by all calls. The Context from the first call is the
	 * one it keeps.
	 */
	private static TagDbHelper dbHelper;

	public static int updateTable(Context paramContext, String paramString1, ContentValues paramContentValues, String paramString2, String[] paramArrayOfString)
  {
    if (dbHelper == null)
      dbHelper = new TagDbHelper(paramContext);
    // Returns the number of rows changed, 0 when none match.
    return dbHelper.getWritableDatabase().update(paramString1, paramContentValues, paramString2, paramArrayOfString);
  }

  public static long insertRow(Context paramContext, String paramString, ContentValues paramContentValues)
  {
    if (dbHelper == null)
      dbHelper = new TagDbHelper(paramContext);
    // Returns the new row id, or -1 on failure.
    return dbHelper.getWritableDatabase().insert(paramString, null, paramContentValues);
  }

  public static Cursor queryTable(Context paramContext, String paramString1, String[] paramArrayOfString1, String paramString2, String[] paramArrayOfString2, String paramString3, String paramString4, String paramString5)
  {
    if (dbHelper == null)
      dbHelper = new TagDbHelper(paramContext);
    return dbHelper.getReadableDatabase().query(paramString1, paramArrayOfString1, paramString2, paramArrayOfString2, paramString3, paramString4, paramString5);
  }
}
