/*
 * Stores voucher tags in the tags table through TagDbAccess. saveTags walks a tag list and, for
 * each tag, uses hasTag to check whether a row with that tag_id exists. It updates that row if so,
 * or inserts a new one otherwise. This keeps one row per tag_id among the rows written here. Both
 * write paths build their column values with toContentValues.
 */
package com.lorsatec.business.promotion.tagdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorsatec.b.a.voucher.model.VoucherTag;
import com.lorsatec.b.a.voucher.model.VoucherTagList;

import java.util.List;

public final class TagRepository {
	private static ContentValues toContentValues(VoucherTag tag) {
		ContentValues values = new ContentValues();
		values.put("tag_id", tag.tagId);
		values.put("tag_name", tag.tagName);
		return values;
	}

	public static boolean insertTag(Context context,
			VoucherTag tag) {
		ContentValues values = toContentValues(tag);
		// -1 is what SQLiteDatabase.insert returns on failure, so any other row id counts as
		// success.
		boolean bool = TagDbAccess.insertRow(context, "tags",
				values) != -1L;
		values.clear();
		return bool;
	}

	public static boolean saveTags(Context context,
			VoucherTagList tagList)
  {
    // Each tag costs one lookup query plus one write.
    for (VoucherTag tag : (List<VoucherTag>) tagList.tags)
    {
      if (hasTag(context, tag.tagId))
        updateTag(context, tag);
      else
        insertTag(context, tag);
    }
    // The result does not depend on the individual writes; it is true whenever the loop finishes.
    return true;
  }

	private static boolean hasTag(Context context, String tagId) {
		boolean found = false;
		String[] arrayOfString = new String[1];

		Cursor cursor = null;
		try {
			arrayOfString[0] = tagId;
			cursor = TagDbAccess.queryTable(context, "tags", null,
					"tag_id=?", arrayOfString, null, null, null);
			if (cursor != null) {
				// On an empty result moveToFirst leaves the cursor after the last row, so
				// isAfterLast shows whether any row matched.
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					found = true;
					return found;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed query is reported as no match, so saveTags would insert the tag.
			return false;
		} finally {
			// finally runs even after the early return, so the cursor is closed on every path.
			if (cursor != null)
				cursor.close();
		}
		return found;
	}

	public static boolean updateTag(Context context, VoucherTag tag) {
		boolean bool = false;
		String[] arrayOfString = new String[1];
		arrayOfString[0] = tag.tagId;
		ContentValues values = toContentValues(tag);
		int i = TagDbAccess.updateTable(context, "tags", values,
				"tag_id=?", arrayOfString);
		if (i != -1) {
			bool = true;
		}
		values.clear();
		return bool;
	}
}
