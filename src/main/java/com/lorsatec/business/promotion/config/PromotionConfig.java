/*
 * Maps voucher types and outcomes to message ids, and reads effective-day and ad icon resources.
 * The static code helpers branch on voucher type and, for saves, on whether voucherId is nonzero.
 * The instance methods read effective-day arrays through a Context that setContext must supply
 * first. loadTags starts a tag list request, and TagSyncCallback stores its answer using this
 * instance's context.
 */
package com.lorsatec.business.promotion.config;

import android.content.Context;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.b.a.voucher.VoucherTagListRequest;
import com.lorsatec.business.R;

public class PromotionConfig {
	/**
	 * Created lazily by getInstance and shared by every caller after that.
	 */
	private static PromotionConfig instance = null;
	/**
	 * Null until setContext runs. Until then the effective-day readers throw NullPointerException,
	 * and tag saving has no context to use.
	 */
	Context context = null;

	private PromotionConfig() {
	}

	/**
	 * Only type 2 gets the VIP codes; every other type, including unknown ones, falls through to
	 * the discount codes.
	 */
	public static int queryResultCode(int type, boolean success) {
		if (2 == type)
			return vipQueryCode(success);
		return discountQueryCode(success);
	}

	public static int getAdIconRes(Context context, int type,
			int tag) {
		String str;
		if (type == 4)
			str = "ad_icon_05_1";
		else {
			// Example: type 2 with tag 0 gives ad_icon_02_1, because tag is shifted to start at 1.
			// Type 4 ignores tag.
			str = "ad_icon_0" + type + "_"+ (tag + 1);
		}
		// getIdentifier returns 0 when no drawable with that name exists in the package.
		return context.getResources().getIdentifier(str, "drawable",
				"com.lorsatec.business");
	}

	public static int saveSucceededCode(AdCoupon voucher) {
		int i = voucher.type;
		if (2 == i)
			return vipSavedCode(voucher);
		if (3 == i)
			return discountSavedCode(voucher);
		if (4 == i)
			return 335544321;
		// Types other than 2, 3 and 4 get 0.
		return 0;
	}

	/**
	 * As in queryResultCode, any type other than 2 gets the discount codes.
	 */
	public static int deleteResultCode(AdCoupon voucher, boolean success) {
		if (2 == voucher.type)
			return vipDeleteCode(success);
		return discountDeleteCode(success);
	}

	public static int vipDeleteCode(boolean success) {
		if (success)
			return 1610612739;
		return 1610612740;
	}

	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized PromotionConfig getInstance() {
		if (instance == null)
			instance = new PromotionConfig();
		return instance;
	}

	public static int saveFailedCode(AdCoupon voucher) {
		int i = voucher.type;
		if (2 == i)
			return vipSaveFailedCode(voucher);
		if (3 == i)
			return discountSaveFailedCode(voucher);
		if (4 == i)
			return 335544322;
		return 0;
	}

	/**
	 * true delegates to saveSucceededCode and false to saveFailedCode. Both still vary by type
	 * and voucherId.
	 */
	public static int saveResultCode(AdCoupon voucher, boolean success) {
		if (success)
			return saveSucceededCode(voucher);
		return saveFailedCode(voucher);
	}

	public static int discountDeleteCode(boolean success) {
		if (success)
			return 1879048195;
		return 1879048196;
	}

	private static int vipSavedCode(AdCoupon voucher) {
		if (voucher.voucherId != 0)
			return 1610612743;
		return 1610612741;
	}

	private static int vipQueryCode(boolean success) {
		if (success)
			return 1610612737;
		return 1610612738;
	}

	private static int discountSavedCode(AdCoupon voucher) {
		if (voucher.voucherId != 0)
			return 1879048199;
		return 1879048197;
	}

	private static int discountQueryCode(boolean success) {
		if (success)
			return 1879048193;
		return 1879048194;
	}

	private static int vipSaveFailedCode(AdCoupon voucher) {
		if (voucher.voucherId != 0)
			return 1610612744;
		return 1610612742;
	}

	private static int discountSaveFailedCode(AdCoupon voucher) {
		if (voucher.voucherId != 0)
			return 1879048200;
		return 1879048198;
	}

	/**
	 * position is an index into the array, not a day value. Out-of-range indices throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getEffectiveDay(int position) {
		return this.context.getResources().getIntArray(R.array.effective_days_values)[position];
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void loadTags(TagSyncListener listener) {
		// The reply goes to TagSyncCallback, which saves the tags using this instance's context,
		// so setContext must be called beforehand.
		new VoucherTagListRequest(new TagSyncCallback(this,
				listener)).execute();
	}

	public int indexOfEffectiveDay(int days) {
		int[] arrayOfInt = this.context.getResources().getIntArray(
				R.array.effective_days_values);
		// If the array holds a value twice, the earlier index is returned.
		for (int i = 0; i < arrayOfInt.length; i++) {
			if (days == arrayOfInt[i])
				return i;
		}
		// unknown values fall back to the first entry
		return 0;
	}

	/**
	 * Uses the same position as effective_days_values, so the two arrays must match in order and
	 * length.
	 */
	public String getEffectiveDayType(int position) {
		return this.context.getResources().getStringArray(
				R.array.effective_days_types)[position];
	}

	public String getEffectiveDayLabel(int days) {
		// Example: if days is the third entry of effective_days_values, the result is the third
		// entry of effective_days_types. An unknown days value gives the first type.
		return getEffectiveDayType(indexOfEffectiveDay(days));
	}
}
