// Stand-in for the app's backend (MOBAPI, partsapi, LISMOB) and its SMS gateway: a small HTTP server on
// 127.0.0.1 that does the real work on the data in data.json / catalogue.json, kept in memory.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    private final HttpServer http;
    private final JsonObject data;
    private final CategoryApi category;
    private final MobApi mob;
    private final byte[] placeholder;
    private final List<String> sms = Collections.synchronizedList(new ArrayList<String>());
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());

    private StandInServer(int port) throws IOException {
        data = readJson("/data.json");
        placeholder = readBytes("/placeholder.png");
        category = new CategoryApi(this, readJson("/catalogue.json"));
        mob = new MobApi(this, data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts the server on 127.0.0.1:port, with data.json and catalogue.json read from the class path. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("lis.port", 18080);
        StandInServer server = start(port);
        System.out.println("Stand-in server on " + server.address() + " (Ctrl-C to stop)");
    }

    /** Stops the server and releases its port. */
    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The base address, e.g. http://127.0.0.1:18080 */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The catalogue part (LISMOB/API/Value and Upload). */
    public CategoryApi category() {
        return category;
    }

    /** data.json as it is now (what the app stored is in it). */
    public JsonObject data() {
        return data;
    }

    /** Records and prints a gateway message, as if the gateway had been called. */
    public void sendSms(String mobile, String text) {
        String line = "SMS to " + mobile + ": " + text;
        sms.add(line);
        System.out.println(line);
    }

    /** Makes the next call of that endpoint (its last path segment, any case) answer HTTP 500, as a failing backend does. */
    public void failNext(String endpoint) {
        failing.add(endpoint.toLowerCase(Locale.ROOT));
    }

    /** Every gateway message, as "SMS to <number>: <text>". */
    public List<String> sms() {
        synchronized (sms) {
            return new ArrayList<>(sms);
        }
    }

    /** The text of the last message sent to that number, or null. */
    public String lastSmsTo(String mobile) {
        String prefix = "SMS to " + mobile + ": ";
        List<String> all = sms();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).startsWith(prefix)) {
                return all.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** The registered accounts and the master records of that user type, for the catalogue part to read. */
    List<JsonObject> usersOfType(String userType) {
        return mob.usersOfType(userType);
    }

    // ---- HTTP core ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), fields);
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = readBody(type, raw, fields, files);

            if (lower.equals("/bulksms/bulksms")) {
                // The gateway request is never forwarded: its destination and message go only to
                // sendSms, which records and prints them, and the answer is always "OK" whether or
                // not either field was given, so no text message reaches a phone as it would
                // through a real SMS gateway.
                sendSms(fields.get("destination"), fields.get("message"));
                reply(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (lower.contains("/imageupload/") || lower.endsWith(".png") || lower.endsWith(".jpg")
                    || lower.endsWith(".jpeg")) {
                // Every image URL, whatever its name or whatever was uploaded under it, answers
                // the same placeholder bytes as image/png, so the app never gets back the picture
                // a real server would hold for that path.
                reply(exchange, 200, "image/png", placeholder);
                return;
            }
            // An HTTP 500 here is injected by failNext rather than caused by a backend fault: the
            // name is removed as it fires, so only the next call to an endpoint of that last
            // segment fails, and the ones after it are routed normally.
            if (failing.remove(lower.substring(lower.lastIndexOf('/') + 1))) {
                reply(exchange, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = route(lower, fields, body, files);
            if (answer == null) {
                reply(exchange, 404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "application/json; charset=utf-8",
                        answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Picks the handler by base path (lower-cased) and hands it the last path segment. */
    private JsonObject route(String path, Map<String, String> fields, JsonObject body, Map<String, byte[]> files) {
        int slash = path.lastIndexOf('/');
        String base = path.substring(0, slash + 1);
        String endpoint = path.substring(slash + 1);
        synchronized (this) {
            if (path.equals("/lismob/api/value/poptext")) {
                return mob.handle(endpoint, fields, body);
            }
            if (base.equals("/lismob/api/value/")) {
                return category.handle("value", endpoint, fields, body, files);
            }
            if (base.equals("/lismob/api/upload/")) {
                return category.handle("upload", endpoint, fields, body, files);
            }
            if (base.equals("/mobapi/api/value/") || base.equals("/partsapi/api/parts/")) {
                return mob.handle(endpoint, fields, body);
            }
        }
        return null;
    }

    /** Fills fields from a form or multipart body; returns any other body when it is a JSON object, else null. */
    private static JsonObject readBody(String type, byte[] raw, Map<String, String> fields, Map<String, byte[]> files) {
        String lowerType = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lowerType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(raw, StandardCharsets.ISO_8859_1), fields);
            return null;
        }
        if (lowerType.startsWith("multipart/")) {
            parseMultipart(type, raw, fields, files);
            return null;
        }
        try {
            return new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart body: parts with a filename go to files, the others to fields. */
    private static void parseMultipart(String type, byte[] raw, Map<String, String> fields, Map<String, byte[]> files) {
        int at = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the round trip.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fields.put(name + ".filename", fileName);
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- data files ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] readBytes(String resource) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException(resource + " is not on the class path");
        }
        return readAll(in);
    }

    private static JsonObject readJson(String resource) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException(resource + " is not on the class path");
        }
        JsonElement parsed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        in.close();
        return parsed.getAsJsonObject();
    }

    /** The value of key as text, or "" when it is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The envelope every endpoint answers with. */
    static JsonObject envelope(String result, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.add("data", data);
        return o;
    }
}
