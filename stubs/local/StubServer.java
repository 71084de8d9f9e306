/*
 * Runs one localhost HTTP server: /query echoes the first query string, or gives a picture marker
 * for photo or pic, and /fcm/send reports success when the body has a non-null to and data.
 */
package local;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in, on this machine, for two servers that cannot be had here: the chat agent that libai's
 * text request posts to (POST /query, answered from the text it receives) and the FCM send
 * endpoint (POST /fcm/send, answering success from the body it receives).
 * Run: mvn -q compile exec:java -Dexec.mainClass=local.StubServer [-Dexec.args=PORT]
 */
public class StubServer {

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 48080);
        System.out.println("Stub agent and FCM send endpoint on http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/query", exchange -> {
            String text = read(exchange).getAsJsonArray("query").get(0).getAsString();
            String lower = text.toLowerCase();
            String speech = "You said \"" + text + "\". Tell me more!";
            if (lower.contains("photo") || lower.contains("pic")) {
                speech = lower.matches(".*\\bhot\\b.*") ? "show_user_hot_pic" : "show_user_ppic";
            }
            JsonObject fulfillment = new JsonObject();
            fulfillment.addProperty("speech", speech);
            JsonObject result = new JsonObject();
            result.addProperty("resolvedQuery", text);
            result.add("fulfillment", fulfillment);
            JsonObject status = new JsonObject();
            status.addProperty("code", 200);
            status.addProperty("errorType", "success");
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            answer.add("status", status);
            reply(exchange, 200, answer.toString());
        });
        server.createContext("/fcm/send", exchange -> {
            String key = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject body = read(exchange);
            // Only the key= prefix is checked; real FCM also rejects an unknown key with 401.
            if (key == null || !key.startsWith("key=")) {
                reply(exchange, 401, "{}");
                return;
            }
            int sent = body.has("to") && !body.get("to").isJsonNull() && body.has("data") ? 1 : 0;
            reply(exchange, 200, "{\"success\":" + sent + ",\"failure\":" + (1 - sent) + "}");
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonObject read(HttpExchange exchange) {
        return new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
