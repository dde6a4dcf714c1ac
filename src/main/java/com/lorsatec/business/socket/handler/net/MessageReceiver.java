/*
 * Background thread that reads messages from a SocketConnection's input stream. For each message
 * it asks the listener for a type and a length, reads the body in chunks of at most 16384 bytes,
 * and hands each chunk to onData with its offset and the total length. A negative length, a short
 * read or a cleared running flag ends the loop. An exception reports error 101, and every exit
 * closes the whole connection.
 */
package com.lorsatec.business.socket.handler.net;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.socket.handler.io.StreamUtils;

class MessageReceiver extends Thread {

    final SocketConnection connection;
    private volatile boolean running = true;

    public MessageReceiver(SocketConnection connection) {
        this.connection = connection;
        // The thread starts here and immediately reads the connection's stream and listener. If
        // either is null, the loop ends at once and the connection is closed.
        start();
    }

    public void shutdown() {
        running = false;
    }

    @Override
    public void run() {
        try {
            Logger.debug(SocketConnection.TAG, "MessageReceiver run");
            while (running && connection.inputStream != null && connection.listener != null) {
                int what = connection.listener.getMessageType();
                long length = connection.listener.getMessageLength();

                if (length < 0) {
                    return;
                }
                long offset = 0;

                boolean isFail = false;

                // 按块读取消息体，每块最多16384字节
                while (running) {
                    // Example: length 40000 reads 16384, 16384, then 7232 bytes, at offsets 0,
                    // 16384 and 32768.
                    long remain = length - offset;
                    if (remain > 16384) {
                        remain = 16384;
                    }

                    byte[] data = StreamUtils.readBytes(connection.inputStream, (int) remain);
                    // readBytes returns fewer bytes only when the stream ends, so a short array
                    // means the input closed mid-message.
                    if (data.length != remain) {
                        Logger.debug(SocketConnection.TAG, "MessageReceiver try read " + remain + ", get " + data.length);
                        isFail = true;
                        break;
                    }

                    connection.listener.onData(what, offset, length, data);
                    offset += remain;
                    if (offset >= length) {
                        break;
                    }
                }

                if (isFail) {
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error(SocketConnection.TAG, "MessageReceiver occurs exception:" + e + ", handle error disconnect");
            connection.listener.onError(101);
        } finally {
            Logger.debug(SocketConnection.TAG, "MessageReceiver finally close");
            connection.close();
        }
    }

}
