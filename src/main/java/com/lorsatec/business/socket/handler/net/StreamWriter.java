package com.lorsatec.business.socket.handler.net;

import com.lorsatec.business.socket.handler.io.StreamUtils;

/**
 * Drains the shared buffer to the socket. Each pass blocks in readAll, so shutdown interrupts that
 * wait.
 */
class StreamWriter extends Thread {

    final SocketConnection connection;
    private volatile boolean running = true;
    private ByteStreamBuffer binder;

    public StreamWriter(SocketConnection connection, ByteStreamBuffer binder) {
        this.connection = connection;
        this.binder = binder;
        start();
    }

    public void shutdown() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        while (running) {
            StreamUtils.writeFromBuffer(connection.outputStream, binder);
        }
    }

}
