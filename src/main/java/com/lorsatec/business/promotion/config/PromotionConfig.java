package com.lorsatec.business.promotion.config;

import android.content.Context;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.b.a.voucher.VoucherTagListRequest;
import com.lorsatec.business.R;

public class PromotionConfig {
	private static PromotionConfig instance = null;
	Context context = null;

	private PromotionConfig() {
	}

	/**
	 * Type 2 uses the first flag pair. Every other type, including unknown ones, uses the second
	 * pair.
	 */
	public static int queryResultCode(int paramInt, boolean paramBoolean) {
		if (2 == paramInt)
			return vipQueryCode(paramBoolean);
		return discountQueryCode(paramBoolean);
	}

	/**
	 * Builds a drawable name and resolves it at runtime. For example, (1, 0) gives "ad_icon_01_1".
	 * A first argument of 4 always gives "ad_icon_05_1". getIdentifier returns 0 when no drawable
	 * has that name.
	 */
	public static int getAdIconRes(Context paramContext, int paramInt1,
			int paramInt2) {
		String str;
		if (paramInt1 == 4)
			str = "ad_icon_05_1";
		else {
			str = "ad_icon_0" + paramInt1 + "_"+ (paramInt2 + 1);
		}
		return paramContext.getResources().getIdentifier(str, "drawable",
				"com.lorsatec.business");
	}

	/**
	 * Types 2 and 3 also depend on whether voucherId is nonzero. Type 4 ignores voucherId. Any
	 * other type returns 0.
	 */
	public static int saveSucceededCode(AdCoupon paramAdCoupon) {
		int i = paramAdCoupon.type;
		if (2 == i)
			return vipSavedCode(paramAdCoupon);
		if (3 == i)
			return discountSavedCode(paramAdCoupon);
		if (4 == i)
			return 335544321;
		return 0;
	}

	/**
	 * Only type 2 uses the first pair. All other types use the second.
	 */
	public static int deleteResultCode(AdCoupon paramAdCoupon, boolean paramBoolean) {
		if (2 == paramAdCoupon.type)
			return vipDeleteCode(paramBoolean);
		return discountDeleteCode(paramBoolean);
	}

	public static int vipDeleteCode(boolean paramBoolean) {
		if (paramBoolean)
			return 1610612739;
		return 1610612740;
	}

	/**
	 * The instance is created lazily, and synchronized so concurrent first calls share one
	 * instance. context stays null until setContext, and the effective-day methods need it.
	 */
	public static synchronized PromotionConfig getInstance() {
		if (instance == null)
			instance = new PromotionConfig();
		return instance;
	}

	public static int saveFailedCode(AdCoupon paramAdCoupon) {
		int i = paramAdCoupon.type;
		if (2 == i)
			return vipSaveFailedCode(paramAdCoupon);
		if (3 == i)
			return discountSaveFailedCode(paramAdCoupon);
		if (4 == i)
			return 335544322;
		return 0;
	}

	/**
	 * true delegates to saveSucceededCode and false to saveFailedCode. Both still vary by type
	 * and voucherId.
	 */
	public static int saveResultCode(AdCoupon paramAdCoupon, boolean paramBoolean) {
		if (paramBoolean)
			return saveSucceededCode(paramAdCoupon);
		return saveFailedCode(paramAdCoupon);
	}

	public static int discountDeleteCode(boolean paramBoolean) {
		if (paramBoolean)
			return 1879048195;
		return 1879048196;
	}

	private static int vipSavedCode(AdCoupon paramAdCoupon) {
		if (paramAdCoupon.voucherId != 0)
			return 1610612743;
		return 1610612741;
	}

	private static int vipQueryCode(boolean paramBoolean) {
		if (paramBoolean)
			return 1610612737;
		return 1610612738;
	}

	private static int discountSavedCode(AdCoupon paramAdCoupon) {
		if (paramAdCoupon.voucherId != 0)
			return 1879048199;
		return 1879048197;
	}

	private static int discountQueryCode(boolean paramBoolean) {
		if (paramBoolean)
			return 1879048193;
		return 1879048194;
	}

	private static int vipSaveFailedCode(AdCoupon paramAdCoupon) {
		if (paramAdCoupon.voucherId != 0)
			return 1610612744;
		return 1610612742;
	}

	private static int discountSaveFailedCode(AdCoupon paramAdCoupon) {
		if (paramAdCoupon.voucherId != 0)
			return 1879048200;
		return 1879048198;
	}

	/**
	 * paramInt is an index into the array, not a day value. Out-of-range indices throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getEffectiveDay(int paramInt) {
		return this.context.getResources().getIntArray(R.array.effective_days_values)[paramInt];
	}

	public void setContext(Context paramContext) {
		this.context = paramContext;
	}

	/**
	 * Only starts the request. The result arrives later through TagSyncCallback.
	 */
	public void loadTags(TagSyncListener paramTagSyncListener) {
		new VoucherTagListRequest(new TagSyncCallback(this,
				paramTagSyncListener)).execute();
	}

	public int indexOfEffectiveDay(int paramInt) {
		int[] arrayOfInt = this.context.getResources().getIntArray(
				R.array.effective_days_values);
		for (int i = 0; i < arrayOfInt.length; i++) {
			if (paramInt == arrayOfInt[i])
				return i;
		}
		// unknown values fall back to the first entry
		return 0;
	}

	public String getEffectiveDayType(int paramInt) {
		return this.context.getResources().getStringArray(
				R.array.effective_days_types)[paramInt];
	}

	/**
	 * Maps a day value to its label. effective_days_types must line up index by index with
	 * effective_days_values.
	 */
	public String getEffectiveDayLabel(int paramInt) {
		return getEffectiveDayType(indexOfEffectiveDay(paramInt));
	}
}
