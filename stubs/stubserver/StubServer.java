/*
 * Stands in for the app's backend (the *.example hosts): a small HTTP server on loopback. Start the
 * app with -Dljweather.server=http://127.0.0.1:<port> and ServerRedirect sends every request here as
 * /<original-host>/<original-path>?<query>. State is kept in memory.
 * Run: java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/stubserver/StubServer.java [port]
 * (port 18080 by default); tests call StubServer.start(port) / stop().
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    /** Login tokens this server has issued, to the user id they belong to. */
    static final Map<String, Long> tokens = new HashMap<>();
    /** Device token handed out for each device id (Login/Device). */
    static final Map<String, String> deviceTokens = new HashMap<>();
    /** Photo contests (ShareStub answers Matchs/GetMatchListShow and GetMatchListLoad). */
    static final List<Map<String, Object>> matches = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("StubServer listening on http://127.0.0.1:" + port);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        // stopped outside the lock: a request still being answered waits for it
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        if (running != null)
            running.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (ShareStub.serveFile(exchange))
            return;
        // "/main.service.example//Updates/Deploy/IsDeploy" -> host + "Updates/Deploy/IsDeploy"
        String[] parts = exchange.getRequestURI().getRawPath().replaceAll("/+", "/").split("/", 3);
        String host = parts.length > 1 ? parts[1] : "";
        String path = parts.length > 2 ? parts[2] : "";
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String token = exchange.getRequestHeaders().getFirst("Token");
        Object answer;
        synchronized (StubServer.class) {
            answer = IndexStub.answer(host, path, params);
            if (answer == null)
                answer = SkyStub.answer(host, path, params, tokens.get(token));
            if (answer == null)
                answer = TravelStub.answer(host, path, params, token);
            if (answer == null)
                answer = host.endsWith(".example") ? backend(path, params, token == null ? "" : token) : null;
        }
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = map("ErrorCode", 404, "ErrorMessage", "no stub for " + host + "/" + path);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app's own backend; the hosts are one family, so only the path decides. Null: unknown. */
    private static Object backend(String path, Map<String, String> params, String token) {
        // the me tab (accounts, profile, VIP, orders, points, feedback, notices) answers first
        Object me = MeStub.answer(path, params, token);
        if (me != null)
            return me;
        switch (path) {
            case "Updates/Deploy/IsDeploy":
                // the fields SplashPresenter copies into Global (IsDeployEntity): no ads, no service stop, 50 place searches a day
                return map("weatherType", 0, "ZW_Version", "1", "YWC_Version", "1", "Cloud_Version", "1",
                        "EnableAD", 0, "Show318Entrance", 0, "addressReserved", 0, "quota", 50,
                        "QueryPending", 0, "QueryMinCount", 0, "isDeploy", 0, "ShowAuroraAE", 0,
                        "url", "", "width", "0", "height", "0", "SkyLiveArea", new ArrayList<>());
            case "Login/Device": {
                String device = params.getOrDefault("Device", "");
                String deviceToken = deviceTokens.computeIfAbsent(device, d -> UUID.randomUUID().toString());
                return envelope(map("Status", true, "token", deviceToken));
            }
            case "Login/Token": {
                // auto login: a token this server issued is swapped for a new one
                Long userId = tokens.remove(token);
                if (userId == null)
                    return expired();
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, userId);
                return envelope(map("token", newToken));
            }
            case "VIP/GetState": {
                // nobody is VIP here, unless a test made them so
                Long until = MeStub.vipUntil.get(tokens.get(token));
                return envelope(map("isVIP", until != null, "expiresTime", until == null ? 0 : until, "isLifelong", 0));
            }
            case "UserSharing/GetSharngLink": {
                Long userId = tokens.get(token);
                String link = "https://share.example/app" + (userId == null ? "" : "?userCode=" + userId);
                return envelope(map("sharingLink", link, "shortLink", link));
            }
            case "UserSharing/BindUser":
                // only a known user code binds
                return envelope(map("Status", tokens.containsValue(parseLong(params.get("UserCode")))));
            case "NoticeActivities/GetList":
                return envelope(map("alert", new ArrayList<>(), "suspen", new ArrayList<>(),
                        "floatingHead", new ArrayList<>(), "menu", new ArrayList<>()));
            case "AD/AddADRecord":
                return envelope(map());
            default:
                Object seat = MapStub.answer(path, params, tokens.get(token));
                return seat != null ? seat : ShareStub.answer(path, params, tokens.get(token));
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** HttpReasultCode reads 1100 as an expired login. */
    private static Map<String, Object> expired() {
        return map("ErrorCode", 1100, "ErrorMessage", "token expired", "ServerTime", System.currentTimeMillis());
    }

    /** The wrapper the entities parse: ErrorCode 0 is success. */
    static Map<String, Object> envelope(Object result) {
        return map("ErrorCode", 0, "ErrorMessage", "", "Result", result, "ServerTime", System.currentTimeMillis());
    }

    private static Long parseLong(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
