// Stand-in for the news content API, a server that can't be had here: it answers NewsApi's
// GET content?offset=&limit=[&language=] with that slice of the items, in that language, of a
// JSON data file ({"content": [items, each with a "language"]}), on a free port of this machine.
package contentapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {

    private final HttpServer server;
    private final JsonArray items;

    private ContentServer(File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            items = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("content");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/content", this::handle);
        server.start();
    }

    public static ContentServer start(File dataFile) throws IOException {
        return new ContentServer(dataFile);
    }

    /** The base URL to give NewsApiFactory through the content.api.url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        String language = query.get("language");

        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement item : items) {
            if (language != null && !language.equals(item.getAsJsonObject().get("language").getAsString())) {
                continue;
            }
            if (index >= offset && index < offset + limit) {
                page.add(item);
            }
            index++;
        }
        JsonObject response = new JsonObject();
        response.add("content", page);
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
