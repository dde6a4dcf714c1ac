/*
 * Next read the parser expects: stage 0 for a length, 1 for a command and body, 2 for raw data,
 * plus its byte count.
 */
package com.lorsatec.business.tcp.protocol.client;

public class ParseState {
    public int stage;
    public long expectedBytes;

    public ParseState(int stage, long bytes) {
        this.stage = stage;
        this.expectedBytes = bytes;
    }
}
