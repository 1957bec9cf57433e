/*
 * Serves the library's HTTP calls from memory on localhost. StartSession stores the request body
 * under a fresh random UUID token and returns that token. Each later path finds its session by the
 * a query parameter, or else by the body's accessToken, and refuses an unknown token with 403.
 * Update checks compare the session's starting appVersion with the configured latest version.
 * Every request, whether refused or malformed, adds one line to log.
 */
package sesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics server, which can't be had here. It keeps in memory the sessions,
 * events and customers that the library sends, answers from them, and prints one line a request.
 * Run: mvn -q test-compile exec:java [-Dexec.args="PORT LATEST_VERSION DOWNLOAD_URL MANDATORY"]
 */
public class SesServer {

    /** What one session, under the token that StartSession issued, was sent. */
    public static class Session {
        public final JSONObject start;
        public final List<JSONObject> events = new CopyOnWriteArrayList<>();
        public volatile JSONObject customer;
        public volatile JSONObject end;
        public volatile String endTime;

        Session(JSONObject start) {
            this.start = start;
        }
    }

    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final String latestVersion;
    private final String downloadUrl;
    private final boolean mandatory;

    public SesServer(int port, String latestVersion, String downloadUrl, boolean mandatory) throws IOException {
        this.latestVersion = latestVersion;
        this.downloadUrl = downloadUrl;
        this.mandatory = mandatory;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply = new JSONObject();
        String line;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            JSONObject json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            String token = query.containsKey("a") ? query.get("a") : json.optString("accessToken");
            Session session = sessions.get(token);
            if (path.equals("StartSession")) {
                token = UUID.randomUUID().toString();
                sessions.put(token, new Session(json));
                reply.put("AccessToken", token);
                line = "StartSession: opened " + token + " for " + json.optString("appName") + " "
                        + json.optString("appVersion") + " on " + json.optString("osName") + " " + json.optString("osVersion");
            } else if (session == null) {
                status = 403;
                line = path + ": refused, unknown token " + token;
            } else if (path.equals("EventRecord")) {
                session.events.add(json);
                reply.put("Events", session.events.size());
                line = "EventRecord " + token + ": " + json.optString("EventName") + " " + json.optString("EventDirection");
            } else if (path.equals("CustomerIntegration")) {
                session.customer = json;
                reply.put("CustomerId", json.optString("customerId"));
                line = "CustomerIntegration " + token + ": " + json.optString("name") + " " + json.optString("surname")
                        + " <" + json.optString("email") + ">";
            } else if (path.equals("CheckUpdateWithToken")) {
                boolean exists = isLower(session.start.optString("appVersion"), latestVersion);
                reply.put("DownloadUrl", downloadUrl).put("LatestVersion", latestVersion)
                        .put("UpdateExists", exists).put("IsMandatory", mandatory);
                line = "CheckUpdateWithToken " + token + ": " + reply;
            } else if (path.equals("SessionEnd")) {
                session.end = json;
                session.endTime = query.get("t");
                reply.put("Ended", session.endTime);
                line = "SessionEnd " + token + ": at " + session.endTime + " for " + json.optString("appName")
                        + ", " + session.events.size() + " events";
            } else {
                status = 404;
                line = path + ": no such path";
            }
        } catch (Exception ex) {
            status = 400;
            line = "bad request: " + ex;
        }
        log.add(line);
        System.out.println(line);
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Dotted numbers, part by part; a version that is missing counts as lower. */
    static boolean isLower(String version, String latest) {
        if (version.isEmpty()) {
            return true;
        }
        String[] a = version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String latest = args.length > 1 ? args[1] : "1.1";
        String url = args.length > 2 ? args[2] : "http://localhost:" + port + "/app.apk";
        boolean mandatory = args.length > 3 && Boolean.parseBoolean(args[3]);
        SesServer server = new SesServer(port, latest, url, mandatory);
        System.out.println("SesServer: listening at " + server.url() + ", latest version " + latest);
    }
}
