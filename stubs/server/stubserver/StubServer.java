// Stand-in for the app's backend, which can't be had: a small HTTPS server on this machine (127.0.0.1:443, plain
// HTTP on :80, unless -Dstub.host / -Dstub.port / -Dstub.httpPort say otherwise) that answers every host name the app
// names. The tests and the README's start command point those names here with -Djdk.net.hosts.file and trust its
// certificate (target/stub-server.jks).
// Each part of the app registers the API paths it calls in its own *Routes class; the data they read and
// change lives in the plain JSON files of stubs/server/data (one per part), loaded into Db at start.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** One API path's answer. Returns a JSON-able object (see {@link #ok}, {@link #err}) or byte[] for a file. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static StubServer instance;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Db db;
    /** API paths answered as a backend in trouble answers (HTTP 500) while they are in this set; reset() empties it. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private HttpsServer server;

    private StubServer(Db db) {
        this.db = db;
    }

    /** Starts the one server of this JVM (again: returns it). */
    public static synchronized StubServer start() {
        if (instance != null) return instance;
        try {
            StubServer s = new StubServer(Db.load(dataDir()));
            StartRoutes.register(s);
            LoginRoutes.register(s);
            HomeRoutes.register(s);
            CourseRoutes.register(s);
            MineRoutes.register(s);
            XyRoutes.register(s);
            LiveRoutes.register(s);
            s.listen();
            instance = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static synchronized StubServer get() {
        return start();
    }

    /** Drops every change and loads the data files again (for tests that need a fresh store). */
    public synchronized void reset() throws Exception {
        db.reload(dataDir());
        failing.clear();
    }

    static Path dataDir() {
        String d = System.getProperty("stub.data");
        if (d != null) return Paths.get(d);
        Path p = Paths.get("stubs/server/data");
        return Files.isDirectory(p) ? p : Paths.get(System.getProperty("user.dir"), "stubs", "server", "data");
    }

    public void route(String path, Route r) {
        if (routes.containsKey(path)) throw new IllegalStateException("path registered twice: " + path);
        routes.put(path, r);
    }

    private void listen() throws Exception {
        String host = System.getProperty("stub.host", "127.0.0.1");
        int port = Integer.getInteger("stub.port", 443);
        String ks = System.getProperty("stub.keystore", System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks"));
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(host, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.start();
        // the app's one plain http:// upload endpoint (an OSS one) is answered the same way on port 80
        HttpServer plain = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("stub.httpPort", 80)), 50);
        plain.createContext("/", this::serve);
        plain.setExecutor(threads);
        plain.start();
    }

    private void serve(HttpExchange ex) {
        try {
            Req req = parse(ex);
            Route r = routes.get(req.path);
            Object answer;
            int code = 200;
            if (failing.contains(req.path)) {
                code = 500;
                answer = err(500, "server error");
            } else if (r != null) {
                synchronized (db) {
                    answer = r.handle(req);
                }
            } else {
                // the app's static files (/static/... on its hosts, or a path of its own on its static.* host, as its
                // share icons) are kept in data/files/static
                byte[] file = db.file(req.path.startsWith("/static/") ? "/files" + req.path : req.path);
                if (file == null && req.host != null && req.host.startsWith("static.")) file = db.file("/files/static" + req.path);
                if ("PUT".equals(req.method)) {
                    // object storage (the app's OSS uploads): keep the bytes, later GETs return them
                    synchronized (db) {
                        db.putFile(req.path, req.body);
                    }
                    answer = new JSONObject();
                } else if (file != null) {
                    answer = file;
                } else {
                    code = 404;
                    answer = err(404, "no such path: " + req.path);
                }
            }
            byte[] body;
            String type;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                // a file goes with its type (by its name), text with the charset of the data files
                type = URLConnection.guessContentTypeFromName(req.path);
                if (type == null) type = "application/octet-stream";
                else if (type.startsWith("text/") || type.equals("application/json")) type += "; charset=utf-8";
            } else {
                String s = answer instanceof String ? (String) answer
                        : JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
                body = s.getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                byte[] b = JSON.toJSONString(err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex) throws Exception {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        // the request line's own text: java.net.URI reads a leading "//api" as an authority
        String target = ex.getRequestURI().toString();
        int qm = target.indexOf('?');
        req.path = URLDecoder.decode(qm < 0 ? target : target.substring(0, qm), "UTF-8").replaceAll("/{2,}", "/");
        req.host = ex.getRequestHeaders().getFirst("Host");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, req.params);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        }
        req.body = bo.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (req.body.length > 0 && (ct == null || ct.startsWith("application/x-www-form-urlencoded"))) {
            form(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (req.body.length > 0 && ct.startsWith("application/json")) {
            JSONObject o = JSON.parseObject(new String(req.body, StandardCharsets.UTF_8));
            for (String k : o.keySet()) req.params.put(k, o.getString(k));
        }
        return req;
    }

    private static void form(String s, Map<String, String> into) throws Exception {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** {"status":0,"message":"success","data":data} */
    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("message", "success");
        o.put("data", data);
        return o;
    }

    /** {"status":status,"message":message} */
    public static JSONObject err(int status, String message) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        return o;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on " + System.getProperty("stub.host", "127.0.0.1") + ":"
                + Integer.getInteger("stub.port", 443));
        Thread.currentThread().join();
    }
}
