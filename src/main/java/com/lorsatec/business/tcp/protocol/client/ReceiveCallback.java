/*
 * Callbacks MessageParser uses for decoded packets, stage-2 raw data and errors; a returned
 * ParseState sets the next read, and null restarts at the length prefix.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.business.tcp.protocol.Packet;

public interface ReceiveCallback {

    ParseState route(int type, Packet packet);

    ParseState onData(long startPos, long endPos, byte[] data);

    void onError(int err);
}
