/*
 * Base for outgoing request packets; every construction, including the no-argument one the parser
 * uses, bumps one counter shared by all subclasses, and getCounter reads that shared value at call
 * time.
 */
package com.lorsatec.business.tcp.protocol;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求报文，每次创建时递增序列号计数器
 */
public abstract class CountedPacket extends Packet {

    protected static AtomicInteger counter = new AtomicInteger();

    public CountedPacket() {
        counter.incrementAndGet();
    }

    /**
     * 取得当前的序列号计数器
     *
     * @return 计数器内当前保存的序列号
     */
    public int getCounter() {
        return counter.get();
    }
}
