package com.lorsatec.business.socket.handler.net;

import com.lorsatec.business.socket.handler.io.StreamUtils;

/**
 * Drains the shared buffer to the socket. Each pass blocks in readAll, so shutdown interrupts that
 * wait.
 */
class StreamWriter extends Thread {

    final SocketConnection connection;
    private volatile boolean running = true;
    private ByteStreamBuffer buffer;

    public StreamWriter(SocketConnection connection, ByteStreamBuffer buffer) {
        this.connection = connection;
        this.buffer = buffer;
        start();
    }

    public void shutdown() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        while (running) {
            StreamUtils.writeFromBuffer(connection.outputStream, buffer);
        }
    }

}
