// Stand-in for two outside HTTP services the app calls, served locally on 127.0.0.1:
// the countries API (countriesnow.space, GET and POST states, from countries.json next to this
// class) and the FCM legacy send endpoint (checks the request, answers success, delivers nowhere).
package hilover.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {
    private static final String COUNTRIES = "/api/v0.1/countries/";

    /** JSON text of every push request the FCM endpoint accepted, oldest first. */
    public final List<String> fcmBodies = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final JsonObject countries;
    private final AtomicLong messageIds = new AtomicLong();

    private StandInServer(HttpServer server) throws IOException {
        this.server = server;
        try (Reader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("countries.json"), StandardCharsets.UTF_8)) {
            countries = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer standIn = new StandInServer(http);
        http.createContext(COUNTRIES + "states", standIn::states);
        http.createContext("/fcm/send", standIn::fcmSend);
        http.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's countries base URL and FCM URL at this server. */
    public void pointAppHere() {
        System.setProperty("hilover.countries.url", baseUrl() + COUNTRIES);
        System.setProperty("hilover.fcm.url", baseUrl() + "/fcm/send");
    }

    public void stop() {
        server.stop(0);
    }

    private void states(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            reply(exchange, 200, countries);
            return;
        }
        String wanted = null;
        for (String pair : body(exchange).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals("country")) {
                wanted = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        JsonObject answer = new JsonObject();
        for (JsonElement country : countries.getAsJsonArray("data")) {
            if (country.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(wanted)) {
                answer.addProperty("error", false);
                answer.addProperty("msg", "states in " + wanted + " retrieved");
                answer.add("data", country);
                reply(exchange, 200, answer);
                return;
            }
        }
        answer.addProperty("error", true);
        answer.addProperty("msg", "country not found");
        answer.add("data", null);
        reply(exchange, 404, answer);
    }

    private void fcmSend(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        JsonObject answer = new JsonObject();
        // Only the header's presence is checked here. The real FCM endpoint also rejects a wrong
        // server key with 401.
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            answer.addProperty("error", "missing Authorization header");
            reply(exchange, 401, answer);
            return;
        }
        JsonElement request;
        try {
            request = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            request = null;
        }
        // The real legacy endpoint also accepts registration_ids or condition instead of to, and a
        // notification payload without data. Here both to and data are required.
        if (request == null || !request.isJsonObject()
                || !request.getAsJsonObject().has("to") || !request.getAsJsonObject().has("data")) {
            answer.addProperty("error", "body must be a JSON object with \"to\" and \"data\"");
            reply(exchange, 400, answer);
            return;
        }
        fcmBodies.add(body);
        long id = messageIds.incrementAndGet();
        JsonObject result = new JsonObject();
        result.addProperty("message_id", "0:" + id);
        JsonArray results = new JsonArray();
        results.add(result);
        answer.addProperty("multicast_id", id);
        answer.addProperty("success", 1);
        answer.addProperty("failure", 0);
        answer.add("results", results);
        reply(exchange, 200, answer);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs alone: java hilover.standin.StandInServer [port]; prints the base address. */
    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.baseUrl() + COUNTRIES + "  and  " + standIn.baseUrl() + "/fcm/send");
    }
}
