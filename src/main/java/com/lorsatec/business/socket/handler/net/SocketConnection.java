/*
 * Owns one socket and three worker threads, which share its streams and listener through
 * package-private fields. attach stores a connected socket, takes its streams and starts the
 * MessageSender, StreamWriter and MessageReceiver. send checks that the socket and streams exist,
 * then queues data on the sender. close stops all three workers, shuts down and closes the socket,
 * and can be called repeatedly, since each worker calls it when its loop ends.
 */
package com.lorsatec.business.socket.handler.net;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.socket.handler.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketConnection {

    final static String TAG = SocketConnection.class.getSimpleName();

    private Socket socket;

    InputStream inputStream;
    OutputStream outputStream;

    MessageListener listener;

    private MessageReceiver receiver;
    private MessageSender sender;
    private StreamWriter writer;

    /**
     * The sender copies InputStream payloads into buffer, and the writer drains that buffer to
     * the socket. All three threads start in their constructors.
     */
    private void startWorkers() {
        ByteStreamBuffer buffer = new ByteStreamBuffer();

        sender = new MessageSender(this, buffer);
        writer = new StreamWriter(this, buffer);
        receiver = new MessageReceiver(this);
    }

    public void setListener(ConnectionMarker marker, MessageListener listener) {
        // Set the listener before attach: the receiver thread starts there and exits at once if
        // the listener is still null.
        this.listener = listener;
    }

    public synchronized void close() {
        Logger.debug(TAG, "SocketHandler close");
        if (sender != null) {
            sender.shutdown();
        }

        if (writer != null) {
            writer.shutdown();
        }

        if (receiver != null) {
            receiver.shutdown();
        }

        if (socket != null) {
            try {
                // Shutdown errors are only printed. The finally block still closes the socket and
                // clears the field, so later close calls skip this block.
                socket.shutdownInput();
                socket.shutdownOutput();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                StreamUtils.closeQuietly(socket);
                socket = null;
            }
        }
    }

    public synchronized void send(Object sendData) {
        if (socket == null) {
            throw new IllegalStateException("SocketHandler:send connection is null");
        }

        if (outputStream == null) {
            throw new IllegalStateException("SocketHandler:send outputstream is null");
        }

        if (inputStream == null) {
            throw new IllegalStateException("SocketHandler:send inputStream is null");
        }

        // sender exists only after attach. Before that, the socket check above throws first.
        sender.enqueue(sendData);
    }

    public void attach(Socket connection) throws IOException {
        socket = connection;
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();

        // The streams are assigned before the workers start because each worker reads them as soon
        // as its constructor runs.
        startWorkers();
    }
}
