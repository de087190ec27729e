// Stands in for the app's server: serves data.json (wallpapers, categories, tabs, configs, rewards) and placeholder media.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers {"code":200,"msg":"ok","data":...}; a request it cannot answer gets 404 or 400 with the
 * same envelope. Media URLs in data.json are relative and answered with this server's base URL.
 * Start: main [port] (0 = a free port, default 8080), or start(port) from a test.
 */
public final class AppServer {
    public static final String CATEGORIES = "/api/wallpaper/categories";
    public static final String PAGE = "/api/wallpaper/page";
    public static final String RECORDS = "/api/wallpaper/records";
    public static final String MAIN_TABS = "/api/main/tabs";
    public static final String MINE_TAB = "/api/main/mine-tab";
    public static final String GUIDE_REWARD = "/api/main/guide-reward";
    public static final String MY_VIEW_POPUPS = "/api/abtest/my-view-popups";
    public static final String PROJECT_CONFIG = "/api/project/config";
    public static final String RED_PACKET_REWARD = "/api/red-packet/reward";
    public static final String MEDIA = "/media/";

    private final JSONObject data;

    private AppServer(JSONObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening at http://"
                + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
    }

    /** Starts a server on the loopback address and returns its port. */
    public static int start(int port) throws IOException {
        AppServer app = new AppServer(JSON.parseObject(new String(read("data.json"), StandardCharsets.UTF_8)));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", app::handle);
        http.start();
        return http.getAddress().getPort();
    }

    // data.json and media/ from the classpath, else from stubs/server/ under the working directory
    private static byte[] read(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        Path file = Paths.get("stubs", "server", name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(MEDIA)) {
                String name = path.substring(MEDIA.length());
                byte[] bytes = name.matches("[\\w-]+\\.\\w+") ? read("media/" + name) : null;
                if (bytes == null) {
                    throw new Failure(404, "no such file: " + name);
                }
                send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/png", bytes);
                return;
            }
            Object result = answer(exchange.getRequestMethod() + " " + path, params(exchange), baseUrl(exchange));
            sendJson(exchange, 200, "ok", result);
        } catch (Failure failure) {
            sendJson(exchange, failure.status, failure.getMessage(), null);
        }
    }

    private Object answer(String route, Map<String, String> params, String baseUrl) {
        JSONArray wallpapers = data.getJSONArray("wallpapers");
        switch (route) {
            case "GET " + CATEGORIES:
                int type = intParam(params, "type");
                return filter(data.getJSONArray("categories"), c -> c.getIntValue("type") == type);
            case "GET " + PAGE:
                return page(params, baseUrl);
            case "GET " + RECORDS:
                String tag = param(params, "tag");
                return withUrls(filter(wallpapers, w -> tag.equals(w.getString("tag"))), baseUrl);
            case "GET " + MAIN_TABS:
                return data.get("mainTabs");
            case "GET " + MINE_TAB:
                return data.get("mineTabConfig");
            case "POST " + GUIDE_REWARD:
                return data.get("guideReward");
            case "GET " + MY_VIEW_POPUPS:
                return data.get("abTestMyViewPopUps");
            case "GET " + PROJECT_CONFIG:
                return data.get("projectConfig");
            case "POST " + RED_PACKET_REWARD:
                param(params, "type");
                return data.get("redPacketReward");
            default:
                throw new Failure(404, "no such route: " + route);
        }
    }

    // One page (from 1) of a category's wallpapers; a page past the end has no records
    private JSONObject page(Map<String, String> params, String baseUrl) {
        String categoryId = param(params, "categoryId");
        int page = intParam(params, "page");
        int size = intParam(params, "size");
        if (page < 1 || size < 1) {
            throw new Failure(400, "page and size must be 1 or more");
        }
        if (filter(data.getJSONArray("categories"), c -> categoryId.equals(c.getString("categoryId"))).isEmpty()) {
            throw new Failure(404, "no such category: " + categoryId);
        }
        List<JSONObject> all = filter(data.getJSONArray("wallpapers"), w -> categoryId.equals(w.getString("categoryId")));
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        JSONObject result = new JSONObject();
        result.put("records", withUrls(all.subList(from, Math.min(from + size, all.size())), baseUrl));
        result.put("total", all.size());
        result.put("size", size);
        result.put("current", page);
        result.put("pages", (all.size() + size - 1) / size);
        return result;
    }

    private static List<JSONObject> filter(JSONArray items, Predicate<JSONObject> test) {
        return items.stream().map(item -> (JSONObject) item).filter(test).collect(Collectors.toList());
    }

    private static List<JSONObject> withUrls(List<JSONObject> wallpapers, String baseUrl) {
        return wallpapers.stream().map(w -> {
            JSONObject copy = (JSONObject) w.clone();
            copy.put("sourceUrl", baseUrl + w.getString("sourceUrl"));
            copy.put("sourceUrlSmall", baseUrl + w.getString("sourceUrlSmall"));
            return copy;
        }).collect(Collectors.toList());
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    // Query params, and for a body {"<key>": {params}} as BaseHttpClient sends it, the inner params
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isBlank()) {
            try {
                for (Object wrapped : JSON.parseObject(body).values()) {
                    if (wrapped instanceof JSONObject) {
                        ((JSONObject) wrapped).forEach((k, v) -> params.put(k, String.valueOf(v)));
                    }
                }
            } catch (RuntimeException e) {
                throw new Failure(400, "body is not a JSON object");
            }
        }
        return params;
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "missing parameter: " + name);
        }
        return value;
    }

    private static int intParam(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(param(params, name));
        } catch (NumberFormatException e) {
            throw new Failure(400, "parameter " + name + " is not a number");
        }
    }

    private static void sendJson(HttpExchange exchange, int code, String msg, Object result) throws IOException {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", result);
        send(exchange, code, "application/json; charset=utf-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
