package com.lorsatec.business.promotion.tagdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorsatec.b.a.voucher.model.VoucherTag;
import com.lorsatec.b.a.voucher.model.VoucherTagList;

import java.util.List;

public final class TagRepository {
	private static ContentValues toContentValues(VoucherTag paramVoucherTag) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("tag_id", paramVoucherTag.tagId);
		localContentValues.put("tag_name", paramVoucherTag.tagName);
		return localContentValues;
	}

	/**
	 * Returns false only when insert reports -1.
	 */
	public static boolean insertTag(Context paramContext,
			VoucherTag paramVoucherTag) {
		ContentValues localContentValues = toContentValues(paramVoucherTag);
		boolean bool = TagDbAccess.insertRow(paramContext, "tags",
				localContentValues) != -1L;
		localContentValues.clear();
		return bool;
	}

	public static boolean saveTags(Context paramContext,
			VoucherTagList paramVoucherTagList)
  {
    // Upserts each tag by tag_id: existing rows are updated and others inserted. Per-tag results
    // are ignored, so this always returns true. tags must be non-null.
    for (VoucherTag localVoucherTag : (List<VoucherTag>) paramVoucherTagList.tags)
    {
      if (hasTag(paramContext, localVoucherTag.tagId))
        updateTag(paramContext, localVoucherTag);
      else
        insertTag(paramContext, localVoucherTag);
    }
    return true;
  }

	/**
	 * Returns true when at least one row has this tag_id. A query exception is printed and
	 * reported as false, which makes saveTags insert instead. The cursor is closed on every path.
	 */
	private static boolean hasTag(Context context, String tagId) {
		boolean found = false;
		String[] arrayOfString = new String[1];

		Cursor localCursor = null;
		try {
			arrayOfString[0] = tagId;
			localCursor = TagDbAccess.queryTable(context, "tags", null,
					"tag_id=?", arrayOfString, null, null, null);
			if (localCursor != null) {
				localCursor.moveToFirst();
				if (!localCursor.isAfterLast()) {
					found = true;
					return found;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			return false;
		} finally {
			if (localCursor != null)
				localCursor.close();
		}
		return found;
	}

	public static boolean updateTag(Context context, VoucherTag tag) {
		boolean bool = false;
		String[] arrayOfString = new String[1];
		arrayOfString[0] = tag.tagId;
		ContentValues localContentValues = toContentValues(tag);
		int i = TagDbAccess.updateTable(context, "tags", localContentValues,
				"tag_id=?", arrayOfString);
		// update returns an affected-row count, so this is true even when no row matched.
		if (i != -1) {
			bool = true;
		}
		localContentValues.clear();
		return bool;
	}
}
