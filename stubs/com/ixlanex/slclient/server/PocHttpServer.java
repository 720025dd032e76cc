// Stand-in for the dispatch platform's HTTP side (upgrade, media files, logs, records): a small loopback server over PocServer.
package com.ixlanex.slclient.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Listens on 127.0.0.1 (port from poc-server.json, "http_port") while the server model exists. Routes map a path to a
 * {@link Handler}; JSON answers have the platform's shape {"code":200,"msg":"ok","data":...}.
 */
public class PocHttpServer {

    /** One request: method, path, query and form fields (multipart fields too), uploaded files and the raw body. */
    public static class Request {
        public String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public byte[] body = new byte[0];

        public String param(String name) {
            return params.get(name);
        }
    }

    /** An answer: status, content type and bytes. */
    public static class Response {
        final int status;
        final String type;
        final byte[] bytes;

        public Response(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        /** {"code":code,"msg":msg,"data":data} with HTTP 200. */
        public static Response json(int code, String msg, Object data) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", code);
            body.put("msg", msg);
            body.put("data", data);
            return new Response(200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        public static Response ok(Object data) {
            return json(200, "ok", data);
        }

        public static Response notFound() {
            return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final Gson GSON = new Gson();
    private static PocHttpServer sInstance;

    private final Map<String, Handler> routes = new HashMap<>();
    private final ServerSocket socket;

    /**
     * Starts the loopback server once per process; later calls return the running one. While another process (a
     * parallel test JVM) holds the port, it listens on a free one, which the app's default server setting reads
     * (system property "poc.http.port").
     */
    public static synchronized PocHttpServer start(int port) {
        if (sInstance == null) {
            try {
                sInstance = new PocHttpServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return sInstance;
    }

    private PocHttpServer(int port) throws IOException {
        ServerSocket bound;
        try {
            bound = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
        } catch (java.net.BindException inUse) {
            bound = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        }
        socket = bound;
        System.setProperty("poc.http.port", String.valueOf(socket.getLocalPort()));
        Thread accept = new Thread(this::acceptLoop, "poc-http");
        accept.setDaemon(true);
        accept.start();
    }

    public synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private synchronized Handler handler(String path) {
        return routes.get(path);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "poc-http-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            Request request = read(in);
            Handler h = request == null ? null : handler(request.path);
            Response response;
            try {
                response = h == null ? Response.notFound() : h.handle(request);
            } catch (RuntimeException | IOException e) {
                response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            out.write(("HTTP/1.1 " + response.status + " " + (response.status == 200 ? "OK" : "Error") + "\r\n"
                    + "Content-Type: " + response.type + "\r\nContent-Length: " + response.bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(response.bytes);
            out.flush();
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static Request read(InputStream in) throws IOException {
        String first = line(in);
        if (first == null || first.isEmpty()) {
            return null;
        }
        Request r = new Request();
        String[] parts = first.split(" ");
        r.method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        int q = target.indexOf('?');
        r.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            form(target.substring(q + 1), r.params);
        }
        Map<String, String> headers = new HashMap<>();
        String h;
        while ((h = line(in)) != null && !h.isEmpty()) {
            int c = h.indexOf(':');
            if (c > 0) {
                headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
        }
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        r.body = in.readNBytes(length);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(r, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return r;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8.name());
    }

    private static void form(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            int e = pair.indexOf('=');
            if (e > 0) {
                into.put(URLDecoder.decode(pair.substring(0, e), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(e + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body at the boundary; parts with a filename go to files, others to params. */
    private static void multipart(Request r, String boundary) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) {
                continue;
            }
            if (file != null) {
                r.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                r.params.put(name, file);
            } else {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }
}
