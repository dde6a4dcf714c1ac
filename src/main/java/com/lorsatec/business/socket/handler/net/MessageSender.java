/*
 * Queue-driven sending thread for a SocketConnection. enqueue adds items under the object lock and
 * wakes the thread. run writes byte arrays directly to the output stream and copies InputStreams
 * into the shared ByteStreamBuffer for StreamWriter to drain. Items of other types are dequeued
 * with no effect. Nulling the queue in shutdown is the stop signal, and any failure ends the
 * thread and closes the connection.
 */
package com.lorsatec.business.socket.handler.net;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.socket.handler.io.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;

class MessageSender extends Thread {

    final SocketConnection connection;
    private ArrayList queue = new ArrayList<Object>();
    private boolean running = true;
    private ByteStreamBuffer buffer;

    public MessageSender(SocketConnection connection, ByteStreamBuffer buffer) {
        this.connection = connection;
        this.buffer = buffer;
        start();
    }

    public synchronized void shutdown() {

        running = false;
        // With the queue null, enqueue drops new data and the waiting loop in run returns.
        queue = null;
        notify();
    }

    public synchronized void enqueue(Object data) {
        // Throws before queuing if the output stream is missing. Null data is not queued but still
        // wakes the thread.
        if (connection.outputStream == null) {
            throw new IllegalStateException("outputString is null!");
        }

        if (queue != null) {
            if (data != null) {
                queue.add(data);
            }
        }
        notify();
    }

    public void run() {
        try {
            while (running) {
                Object data;
                synchronized (this) {
                    while (queue != null && queue.size() == 0) {
                        wait();
                    }

                    if (queue == null) {
                        return;
                    }

                    // The head item is only peeked here and removed after the write, outside the
                    // lock, so enqueue can keep adding while a slow write runs.
                    data = queue.get(0);
                }

                if (data instanceof byte[]) {
                    byte[] bytes = (byte[]) data;
                    StreamUtils.writeMessage(connection.outputStream, bytes);
                } else if (data instanceof InputStream) {
                    InputStream inputStream = (InputStream) data;
                    StreamUtils.readToBuffer(inputStream, buffer);
                }

                synchronized (this) {
                    queue.remove(0);
                }
            }
        } catch (Exception e) {
            Logger.error(SocketConnection.TAG, "sendMessage occurs exception:" + e.getMessage());
        } finally {
            Logger.debug(SocketConnection.TAG, "MessageSender finally close");
            connection.close();
        }
    }
}
