/*
 * Builds a drawable resource name from a payment type and two state values, then looks up its
 * resource id at runtime.
 */
package com.lorsatec.business.pay.util;

import android.content.Context;

public class PayIconResolver {
	public static int getIconId(Context context, int payType,
			int signState, int authState) {
		String iconName = "";
		if (payType != 4) {
			// String concatenation joins the digits rather than adding them: type 1, sign 0, auth
			// 2 gives pay_icon_102. getIdentifier returns 0 when no such drawable exists.
			iconName = "pay_icon_" + payType + signState + authState;
		} else {
			// Type=4无特殊状态
			iconName = "pay_icon_" + payType;
		}
		return context.getResources().getIdentifier(iconName, "drawable", "com.lorsatec.business");
	}

	

}
