/*
 * Formats user names, clerk names and order numbers for display. Empty names are replaced with
 * string resources. User names are shortened through DateValidator.ellipsize unless limit is
 * false.
 */
package com.lorsatec.business.pay.util;

import android.content.Context;

import com.lorsatec.common.util.DateValidator;
import com.lorsatec.business.R;

public class PayTextUtils {
	public static String formatUserName(Context context, String username) {
		return formatUserName(context, username, true);
	}

	public static String formatUserName(Context context, String username,
			boolean limit) {
		if (DateValidator.isEmpty(username)) {
			username = context.getString(R.string.pay_user_name_null);
		} else {
			// The single-argument overload always passes limit as true, so only callers of this
			// overload can skip ellipsizing.
			username = limit ? DateValidator.ellipsize(username, 10, 4) : username;
		}
		
		return username;
	}
	
	/**
	 * 获取流水号后三位数
	 * @param orderId
	 */
	public static String formatNoSuffix(String orderId) {
		    String strNo = "";
		    try {
				// For orderId A123456 this gives No.456. An id shorter than three characters makes
				// substring throw, and a null id throws a NullPointerException; both fall into the
				// catch, giving No. plus the whole id, or No.null.
				strNo = "No."
				        + orderId.substring(orderId.length() - 3, orderId.length());
			} catch (Exception e) {
				strNo = "No."+orderId;
			}
		
		return strNo;
	}

	/**
	 * 店员姓名检查
	 * 
	 * @param context
	 * @param clerkName
	 */
	public static String formatClerkName(Context context, String clerkName) {
		if (DateValidator.isEmpty(clerkName)) {
			return context.getString(R.string.pay_history_clerk_empty);
		}
		return clerkName;
	}

	public static String prefixNo(String orderNo) {
		return "No." + orderNo;
	}
	
	

}
