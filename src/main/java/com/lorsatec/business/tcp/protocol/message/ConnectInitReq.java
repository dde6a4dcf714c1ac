/*
 * Connect-init request, command id 8, carrying a session token. The token constructor builds the
 * JSON body {"token": ...}, turns it into bytes with ByteUtils.toGbkBytes and sets the header
 * length to that byte count. The no-argument constructor, which the parser uses, leaves header and
 * payload unset, and only parse fills the token field.
 */
package com.lorsatec.business.tcp.protocol.message;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.net.codec.ByteUtils;
import com.lorsatec.business.net.json.JsonUtils;
import com.lorsatec.business.tcp.protocol.CountedPacket;
import com.lorsatec.business.tcp.protocol.Header;
import com.lorsatec.business.tcp.protocol.Payload;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectInitReq extends CountedPacket {

    private static final String TAG = ConnectInitReq.class.getSimpleName();

    public String token;

    public ConnectInitReq() {

    }

    /**
     * @param token 会话令牌
     */
    public ConnectInitReq(String token) {

        Map map = new HashMap();

        map.put("token", token);

        byte[] bytes = ByteUtils.toGbkBytes(JsonUtils.toJson(map));

        this.payload = new Payload(bytes);

        // Runs after the payload is set, since setLength reads payloadLength, and after the
        // superclass constructor, so getCounter already counts this packet.
        this.header = new Header(this.getCommandId(), getCounter());

        this.header.setLength(this.payloadLength());
    }

    @Override
    public boolean parse(String content) {
        boolean isParse;
        try {
            JSONObject o = new JSONObject(content);

            this.token = o.getString("token");
            isParse = true;
        } catch (JSONException e) {
            Logger.error(TAG, "ConnectInitReq parse occurs exception:" + e.getMessage());
            isParse = false;
        }
        return isParse;
    }

    public int getCommandId() {
        return 8;
    }
}
