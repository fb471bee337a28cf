/*
 * Stand-in for the app's backend API (the real server can't be had): a JDK HTTP server on 127.0.0.1 that answers
 * every path the app calls (../shared/notes/api.md) from an in-memory store (Store, Routes), in the envelope
 * net/HttpManager reads, and serves the files the app downloads (reader bundle, fonts, resources, book files).
 * Start it, then point the app at it with the system property app.api.base (ApiPaths reads it).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {
    public final Store store = new Store();
    private final List<Object[]> routes = new ArrayList<>();
    public final java.util.Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;
    public String apiBase;

    /** What a handler gets: method, path, merged parameters, path variables and the caller's user id (0 if none). */
    public static class Req {
        public String method;
        public String path;
        public JSONObject params = new JSONObject(true);
        public List<String> vars = new ArrayList<>();
        public int uid;

        public int id() {
            return Integer.parseInt(vars.get(0));
        }

        public String str(String key) {
            String value = params.getString(key);
            return value == null ? "" : value;
        }

        public int num(String key, int fallback) {
            try {
                return params.containsKey(key) && !str(key).isEmpty() ? params.getIntValue(key) : fallback;
            } catch (Exception e) {
                return fallback;
            }
        }

        public int user() {
            if (uid == 0) throw new ApiError(401, "认证出错,必须带上Token");
            return uid;
        }
    }

    /** A refused call: code and message go into the envelope. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(500, msg);
        }
    }

    /** A reply that is a web page (for the app's web views) instead of the envelope. */
    public static class Html {
        public final String page;

        public Html(String title, String body) {
            page = Files.page(title, body);
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    /** Registers a path; "{}" stands for one path segment, handed to the handler in Req.vars. */
    public void on(String path, Handler handler) {
        routes.add(new Object[]{Pattern.compile(Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q")), handler});
    }

    /**
     * Starts on the port of the app.api.base setting when the build set one (a free port it reserved), else on any
     * free port, and sets app.api.base to this server.
     */
    public String start() throws IOException {
        String configured = System.getProperty("app.api.base", "");
        Matcher port = Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/").matcher(configured);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port.find() ? Integer.parseInt(port.group(1)) : 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store.filesBase = host + "files/";
        store.seed();
        Routes.register(this);
        server.createContext("/api/", this::api);
        server.createContext("/files/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/files/".length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                // object-storage uploads (the OBS stand-in PUTs to <endpoint>/<bucket>/<key>) are kept and served back
                uploads.put(path, readAll(exchange.getRequestBody()));
                send(exchange, 200, new byte[0], "text/plain");
                return;
            }
            byte[] body = uploads.containsKey(path) ? uploads.get(path) : Files.content(path);
            send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body, "application/octet-stream");
        });
        server.start();
        apiBase = host + "api/";
        System.setProperty("app.api.base", apiBase);
        return apiBase;
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getRawPath().substring("/api/".length());
        parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            req.params.putAll(JSON.parseObject(body));
        } else if (!body.isEmpty()) {
            parseQuery(body, req.params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        Integer uid = token == null ? null : store.tokens.get(token);
        req.uid = uid == null ? 0 : uid;
        JSONObject envelope = new JSONObject(true);
        try {
            Handler handler = match(req);
            if (handler == null) throw new ApiError(404, "HTTP状态 404 - 未找到");
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            if (data instanceof Html) {
                send(exchange, 200, ((Html) data).page.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
                return;
            }
            envelope.put("status", "true");
            envelope.put("msg", "成功");
            envelope.put("code", 200);
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("status", "false");
            envelope.put("msg", e.getMessage());
            envelope.put("code", e.code);
        }
        send(exchange, 200, JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private Handler match(Req req) {
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[0]).matcher(req.path);
            if (m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) req.vars.add(m.group(i));
                return (Handler) route[1];
            }
        }
        return null;
    }

    private static void parseQuery(String query, JSONObject into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
