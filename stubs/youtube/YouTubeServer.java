/*
 * Stand-in for www.youtube.com and img.youtube.com, which can't be reached here: a small HTTP
 * server on 127.0.0.1 that answers the app's three requests from videos.tsv beside this file, eight
 * videos a page, and serves a plain placeholder thumbnail. The app reaches it through the system
 * property youtube.url (see com.c.a.a.a_2) and the thumbnails through the JVM's HTTP proxy.
 *
 *   /results?search_query=Q&pbj=1          the videos whose titles hold every word of Q
 *   /results?...&ctoken=T&continuation=T   the page that T names
 *   /.../videos?pbj=1                      a channel's videos page: all the videos
 *   /vi/ID/0.jpg                           the placeholder thumbnail
 *
 * A token is "s" (search) or "c" (channel) and the offset of its page.
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YouTubeServer implements HttpHandler {
    static final int PAGE = 8;
    /** The URIs asked of this server, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String[]> videos = new ArrayList<>();
    private final HttpServer server;

    /** Starts the server at the given port, or at a free one for 0. */
    public YouTubeServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/youtube/videos.tsv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                videos.add(line.split("\t", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri.toString());
        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
        }
        try {
            if (path.startsWith("/vi/") && path.endsWith("/0.jpg")) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/youtube/thumbnail.png")));
            } else if (path.equals("/results") && query.containsKey("ctoken")) {
                String token = query.get("ctoken");
                List<String[]> list = token.startsWith("c") ? videos : search(query.get("search_query"));
                JSONObject section = page(list, Integer.parseInt(token.substring(1)), token.substring(0, 1), "videoRenderer", "contents");
                sendJson(exchange, wrap("continuationContents", wrap("itemSectionContinuation", section)));
            } else if (path.equals("/results")) {
                JSONObject section = page(search(query.get("search_query")), 0, "s", "videoRenderer", "contents");
                JSONObject sections = wrap("sectionListRenderer", wrap("contents",
                        new JSONArray().put(wrap("itemSectionRenderer", section))));
                sendJson(exchange, wrap("contents",
                        wrap("twoColumnSearchResultsRenderer", wrap("primaryContents", sections))));
            } else if (path.endsWith("/videos")) {
                JSONObject grid = page(videos, 0, "c", "gridVideoRenderer", "items");
                JSONObject content = wrap("itemSectionRenderer", wrap("contents",
                        new JSONArray().put(wrap("gridRenderer", grid))));
                JSONArray tabs = new JSONArray()
                        .put(wrap("tabRenderer", new JSONObject()))
                        .put(wrap("tabRenderer", wrap("content", wrap("sectionListRenderer",
                                wrap("contents", new JSONArray().put(content))))));
                sendJson(exchange, wrap("contents",
                        wrap("twoColumnBrowseResultsRenderer", wrap("tabs", tabs))));
            } else {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "text/plain", ("Bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The videos whose titles hold every word of the query. */
    private List<String[]> search(String q) {
        List<String[]> found = new ArrayList<>();
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (String[] video : videos) {
            boolean all = true;
            for (String word : words) {
                all &= video[1].toLowerCase(Locale.ROOT).contains(word);
            }
            if (all) {
                found.add(video);
            }
        }
        return found;
    }

    /**
     * The page of the list that starts at offset, as renderers of the given kind under itemsKey,
     * with the token of the next page when there is one.
     */
    private static JSONObject page(List<String[]> list, int offset, String scope, String renderer, String itemsKey)
            throws JSONException {
        JSONArray items = new JSONArray();
        for (String[] video : list.subList(offset, Math.min(offset + PAGE, list.size()))) {
            JSONObject item = new JSONObject()
                    .put("videoId", video[0])
                    .put("title", new JSONObject().put("simpleText", video[1]))
                    .put("publishedTimeText", new JSONObject().put("simpleText", video[3]));
            if (!video[2].isEmpty()) {
                item.put("viewCountText", new JSONObject().put("simpleText", video[2]));
            }
            items.put(wrap(renderer, item));
        }
        JSONObject page = new JSONObject().put(itemsKey, items);
        if (offset + PAGE < list.size()) {
            page.put("continuations", new JSONArray().put(wrap("nextContinuationData",
                    new JSONObject().put("continuation", scope + (offset + PAGE)))));
        }
        return page;
    }

    private static JSONObject wrap(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value);
    }

    private static void sendJson(HttpExchange exchange, JSONObject response) throws IOException, JSONException {
        JSONArray answer = new JSONArray().put(new JSONObject())
                .put(new JSONObject().put("response", response));
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
