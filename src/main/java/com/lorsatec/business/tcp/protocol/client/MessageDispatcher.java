/*
 * Holds the static table from command id to packet class, plus the parse state shared with its
 * MessageParser. The parser reads listener and state directly, writes state after each chunk, and
 * creates packets from the table by reflection, so each registered class needs an accessible
 * no-argument constructor.
 */
package com.lorsatec.business.tcp.protocol.client;

import android.util.SparseArray;

import com.lorsatec.business.net.response.AckRsp;
import com.lorsatec.business.net.response.ChecksumRsp;
import com.lorsatec.business.net.response.ConnectInitRsp;
import com.lorsatec.business.net.response.DigestRsp;
import com.lorsatec.business.net.response.EmptyRsp;
import com.lorsatec.business.tcp.protocol.message.ConnectInitReq;
import com.lorsatec.business.tcp.protocol.message.DisconnectReq;

public class MessageDispatcher {
    /**
     * A later register call with the same id replaces the earlier class.
     */
    final static SparseArray typeRegistry;

    // 命令ID与报文类的对应关系
    static {
        typeRegistry = new SparseArray();
        register(8, ConnectInitReq.class);
        register(9, ConnectInitRsp.class);
        register(10, DisconnectReq.class);
        register(11, EmptyRsp.class);
        register(16, AckRsp.class);
        register(18, ChecksumRsp.class);
        register(20, DigestRsp.class);
    }

    ReceiveCallback listener;
    ParseState state;
    private MessageParser parser;

    public MessageDispatcher(ReceiveCallback listener) {
        this.listener = listener;
        this.parser = new MessageParser(this);
    }

    public MessageParser getParser() {
        return this.parser;
    }

    public final static void register(int cmdResultCode, Class packet) {
        typeRegistry.put(cmdResultCode, packet);
    }
}
