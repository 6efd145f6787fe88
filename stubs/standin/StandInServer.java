/*
 * Stand-in for the app API and the report servers, on 127.0.0.1. It serves the flash-sale
 * sessions of sessions.json (beside this file) and counts tickets put on their items; it decrypts,
 * checks and records the activation and behavior reports, and records the KS binds and the eCPM
 * events. interceptor() routes every request of the app's client here, whatever its host.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * handle picks a branch by request path; every reply except the image and the 404 is JSON with
 * status 200, and a RuntimeException or decryption failure is answered as code 2 with resultCode 0
 * rather than an error status. The sessions object is read once at construction and putTicket
 * changes it in place, so an item's drawCount and allDrawCount each rise by one per ticket for the
 * life of this server, and a copy of the item as it then stood joins received. Reports and KS
 * binds join received only when they carry appId and channel; each addCpm body that parses as an
 * object joins it. The server listens on a port the system picks, which port() and interceptor()
 * read back.
 */
public class StandInServer {

    /** The report protocol's body key. */
    private static final String REPORT_KEY = "lanrotroReport16";
    private static final Path DIR = Paths.get("stubs", "standin");

    /** One request that reached the server: its path, its token header and its (decrypted) body. */
    public static class Received {
        public final String path;
        public final String token;
        public final JsonObject body;

        Received(String path, String token, JsonObject body) {
            this.path = path;
            this.token = token;
            this.body = body;
        }
    }

    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject sessions;
    private final HttpServer server;

    public StandInServer() throws IOException {
        sessions = JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve("sessions.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sends each request to this server, keeping its path and query. */
    public Interceptor interceptor() {
        return chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = exchange.getRequestHeaders().getFirst("token");
        try {
            if (path.startsWith("/img/")) {
                reply(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("goods.png")));
            } else if (path.equals("/snapUpNew/getNewDetails")) {
                JsonElement list = sessions.get(String.valueOf(query.get("appId")));
                json(exchange, list == null ? "{\"code\":0,\"msg\":\"unknown appId\"}"
                        : "{\"code\":1,\"data\":{\"list\":" + list + "}}");
            } else if (path.equals("/snapUpNew/putTicket")) {
                JsonObject item = findItem(query.get("appId"), query.get("id"));
                if (item == null) {
                    json(exchange, "{\"resultCode\":0,\"msg\":\"no such item\"}");
                } else {
                    item.addProperty("drawCount", item.get("drawCount").getAsInt() + 1);
                    item.addProperty("allDrawCount", item.get("allDrawCount").getAsInt() + 1);
                    received.add(new Received(path, token, item.deepCopy()));
                    json(exchange, "{\"resultCode\":1,\"data\":" + item + "}");
                }
            } else if (path.matches("/behaviors/(ks|jl_v2|app_store)/active|/behaviors/(ks|jl_v2)/behavior")) {
                JsonObject report = JsonParser.parseString(decrypt(body)).getAsJsonObject();
                boolean ok = report.has("appId") && report.has("channel");
                if (ok) {
                    received.add(new Received(path, token, report));
                }
                json(exchange, ok ? "{\"code\":0,\"msg\":\"ok\"}" : "{\"code\":1,\"msg\":\"appId and channel are required\"}");
            } else if (path.equals("/miniapp/app/bindKsInfo")) {
                JsonObject bind = JsonParser.parseString(body).getAsJsonObject();
                boolean ok = bind.has("appId") && bind.has("channel");
                if (ok) {
                    received.add(new Received(path, token, bind));
                }
                json(exchange, "{\"resultCode\":" + (ok ? 1 : 0) + "}");
            } else if (path.equals("/miniapp/app/addCpm")) {
                JsonObject upload = JsonParser.parseString(body).getAsJsonObject();
                JsonArray events = upload.getAsJsonArray("list");
                received.add(new Received(path, token, upload));
                json(exchange, "{\"resultCode\":1,\"data\":" + events.size() + "}");
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            json(exchange, "{\"code\":2,\"resultCode\":0,\"msg\":\"bad request: " + e.getClass().getSimpleName() + "\"}");
        }
    }

    private synchronized JsonObject findItem(String appId, String id) {
        JsonElement list = sessions.get(String.valueOf(appId));
        if (list == null) {
            return null;
        }
        for (JsonElement session : list.getAsJsonArray()) {
            for (JsonElement item : session.getAsJsonObject().getAsJsonArray("list")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String decrypt(String body) throws java.security.GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(REPORT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static void json(HttpExchange exchange, String json) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
