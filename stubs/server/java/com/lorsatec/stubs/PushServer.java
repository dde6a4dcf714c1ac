// Stand-in for the push server (TCP, port 8089), written for local runs and tests; not the real server.
//
// Frames both ways: [int32 BE payload length N][int32 BE cmd][N payload bytes].
// The client opens with cmd 8 {"token":...}; the answer is cmd 9 {"clientver":"1","version":"1"}.
// Then: cmd 16 (empty) = new payment, cmd 18 / 20 with a 4-byte BE order id = order revoked / done.
package com.lorsatec.stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PushServer {
    static final int CMD_INIT = 8, CMD_INIT_RSP = 9, CMD_NEW_PAYMENT = 16, CMD_REVOKED = 18, CMD_DONE = 20;

    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    private static final class Client {
        final Socket socket;
        final DataOutputStream out;
        volatile String token;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int cmd, byte[] payload) throws IOException {
            out.writeInt(payload.length);
            out.writeInt(cmd);
            out.write(payload);
            out.flush();
        }
    }

    void start(String host, int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread reader = new Thread(() -> serve(s), "stand-in-push-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    if (server.isClosed()) {
                        return;
                    }
                }
            }
        }, "stand-in-push-" + port);
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket) {
        Client client = null;
        try {
            client = new Client(socket);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length = in.readInt();
                int cmd = in.readInt();
                if (length < 0 || length > 1 << 20) {
                    break;
                }
                String payload = new String(in.readNBytes(length), "GBK");
                if (cmd == CMD_INIT) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"").matcher(payload);
                    client.token = m.find() ? m.group(1) : null;
                    client.send(CMD_INIT_RSP, "{\"clientver\":\"1\",\"version\":\"1\"}".getBytes(StandardCharsets.US_ASCII));
                    if (!clients.contains(client)) {
                        clients.add(client);
                    }
                }
                // other frames from the client are read and ignored
            }
        } catch (IOException ignored) {
            // closed by the client
        } finally {
            if (client != null) {
                clients.remove(client);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Sends one frame to every client that has sent its init frame; drops the ones that fail. */
    void broadcast(int cmd, byte[] payload) {
        for (Client c : clients) {
            try {
                c.send(cmd, payload);
            } catch (IOException e) {
                clients.remove(c);
            }
        }
    }

    /** cmd 18 / 20: the order id as 4 big-endian bytes. */
    void broadcastOrder(int cmd, int orderId) {
        broadcast(cmd, ByteBuffer.allocate(4).putInt(orderId).array());
    }

    int clientCount() {
        return clients.size();
    }
}
