/*
 * Base for responses whose JSON body carries an integer result field. parse reads it with
 * org.json; a bad body, a missing key or a non-integer value gives false and leaves result
 * unchanged, which is 0 for a fresh instance.
 */
package com.lorsatec.business.tcp.protocol;

import com.lorsatec.framework.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultResponse extends Packet {
    private static final String TAG = ResultResponse.class.getSimpleName();

    protected int result;

    @Override
    public boolean parse(String content) {
        boolean isParse;
        try {
            JSONObject o = new JSONObject(content);

            result = o.getInt("result");
            isParse = true;
        } catch (JSONException e) {
            Logger.error(TAG, "FileTransferBeginRsp parse occurs exception:" + e.getMessage());
            isParse = false;
        }
        return isParse;
    }
}
