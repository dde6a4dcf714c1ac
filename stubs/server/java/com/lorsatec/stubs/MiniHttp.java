// Stand-in for the platform server (HTTP layer), written for local runs and tests; not the real server.
//
// A minimal HTTP/1.1 listener on a ServerSocket: one request per connection. It is used instead of
// com.sun.net.httpserver because that server rewrites response header names ("TOKEN" -> "Token"),
// while the app reads the login token from the header map with the exact name "TOKEN".
package com.lorsatec.stubs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves HTTP one request per connection: a daemon thread accepts sockets and hands each to a
 * shared daemon pool, where read() takes the head up to the first blank line (at most 64 KiB) and
 * the body by Content-Length or chunked coding. It then fills Req from the query string and either
 * a urlencoded or a multipart body, with header names lowercased for lookup. The Handler's Reply
 * is written with Connection: close and the socket is closed, so there is no keep-alive. A handler
 * exception becomes a 500 reply carrying the exception text, and every status but 200 and 404 is
 * sent with the reason phrase "Error".
 */
final class MiniHttp {

    /** One parsed request: path without the leading slash; parameters from the query, a form body or multipart. */
    static final class Req {
        String method, path, host;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply of(int status, String type, byte[] body) {
            Reply r = new Reply();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-http");
        t.setDaemon(true);
        return t;
    });

    static ServerSocket listen(String host, int port, Handler handler) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    POOL.execute(() -> serve(s, handler));
                } catch (IOException e) {
                    if (server.isClosed()) {
                        return;
                    }
                }
            }
        }, "stand-in-http-" + port);
        t.setDaemon(true);
        t.start();
        return server;
    }

    private static void serve(Socket socket, Handler handler) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            Req req = read(new BufferedInputStream(s.getInputStream()));
            if (req == null) {
                return;
            }
            Reply reply;
            try {
                reply = handler.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.of(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            write(s.getOutputStream(), reply);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static Req read(InputStream in) throws IOException {
        String head = readHead(in);
        if (head == null || head.isEmpty()) {
            return null;
        }
        String[] lines = head.split("\r\n");
        String[] first = lines[0].split(" ");
        if (first.length < 2) {
            return null;
        }
        Req req = new Req();
        req.method = first[0].toUpperCase(Locale.ROOT);
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) {
                req.headers.put(lines[i].substring(0, c).trim().toLowerCase(Locale.ROOT), lines[i].substring(c + 1).trim());
            }
        }
        String target = first[1];
        int q = target.indexOf('?');
        req.path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8).replaceFirst("^/+", "");
        if (q >= 0) {
            parseForm(target.substring(q + 1), req.params);
        }
        String host = req.header("host");
        req.host = host == null ? null : host.replaceFirst(":\\d+$", "");
        byte[] body = readBody(in, req);
        String type = String.valueOf(req.header("content-type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, req.header("content-type"), req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int state = 0;
        for (int b; (b = in.read()) >= 0; ) {
            buf.write(b);
            state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) {
                return buf.toString(StandardCharsets.ISO_8859_1).trim();
            }
            if (buf.size() > 65536) {
                throw new IOException("header too large");
            }
        }
        return buf.size() == 0 ? null : buf.toString(StandardCharsets.ISO_8859_1).trim();
    }

    private static byte[] readBody(InputStream in, Req req) throws IOException {
        if ("chunked".equalsIgnoreCase(req.header("transfer-encoding"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String line = readLine(in);
                int size = Integer.parseInt(line.split(";")[0].trim(), 16);
                if (size == 0) {
                    readLine(in);
                    return out.toByteArray();
                }
                out.write(in.readNBytes(size));
                readLine(in);
            }
        }
        String length = req.header("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req req) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, content);
                    req.fileNames.put(name, fileName);
                } else {
                    req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status)
                .append(reply.status == 200 ? " OK" : reply.status == 404 ? " Not Found" : " Error").append("\r\n");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("Content-Type: ").append(reply.type).append("\r\n")
                .append("Content-Length: ").append(reply.body.length).append("\r\n")
                .append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(reply.body);
        out.flush();
    }
}
