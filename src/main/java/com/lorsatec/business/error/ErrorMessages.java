/*
 * Maps numeric server error codes to string resource ids, building the table on the first lookup.
 */
package com.lorsatec.business.error;

import android.util.SparseIntArray;

import com.lorsatec.business.R;

/**
 * 错误消息
 *
 */
public class ErrorMessages
{
    private static SparseIntArray messageMap;

    public static int getMessageResId(int code)
    {
        if (messageMap == null)
        {
            initMessages();
        }
        // Codes missing from the table return 0 instead of a resource id; for example, code 601
        // returns 0.
        return messageMap.get(code, 0);
    }

    private static void initMessages()
    {
        // The whole table is filled in this one call, and every later lookup reuses it.
        messageMap = new SparseIntArray();
        messageMap.put(602, R.string.login_error_msg_602);
        messageMap.put(606, R.string.login_error_msg_606);
        messageMap.put(607, R.string.login_error_msg_607);
        messageMap.put(608, R.string.login_error_msg_608);
        messageMap.put(640, R.string.login_error_msg_640);
        messageMap.put(650, R.string.login_error_msg_650);

        messageMap.put(20008, R.string.error_msg_20008);
        messageMap.put(30000, R.string.error_msg_30000);
        messageMap.put(30008, R.string.error_msg_30008);
        messageMap.put(60007, R.string.error_msg_80003);
        messageMap.put(80003, R.string.error_msg_80003);
    }
}
