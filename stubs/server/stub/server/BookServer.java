package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's book and ad server: answers the calls of com.norvivex.xs.api.XsApi and the
 * Dianrui ad calls, each computed from stubs/server/data.json and the request. Images are one placeholder PNG.
 */
public class BookServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] MODELS = {"", "今日推荐", "精品推荐", "人气最热", "完结热推", "本周热搜", "读者推荐"};

    /** Stats counts by action; Dianrui reports count as "dr/" + action. */
    public final Map<String, Integer> counts = new ConcurrentHashMap<>();
    /** Book names sent through findbook. */
    public final List<String> wantedBooks = new CopyOnWriteArrayList<>();
    /** All comments, those from the data first, then posted ones. */
    public final List<JsonObject> comments = new CopyOnWriteArrayList<>();

    private final JsonObject data;
    private final List<JsonObject> books = new ArrayList<>();
    private final Map<Integer, Integer> refreshOffsets = new HashMap<>();
    private final byte[] png;
    private final HttpServer server;

    private BookServer(int port) throws IOException {
        data = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8), JsonObject.class);
        data.getAsJsonArray("books").forEach(b -> books.add(b.getAsJsonObject()));
        data.getAsJsonArray("comments").forEach(c -> comments.add(c.getAsJsonObject()));
        png = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static BookServer start(int port) {
        try {
            BookServer s = new BookServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        boolean post = "POST".equals(ex.getRequestMethod());
        if (post) q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        try {
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png);
            } else if (path.equals("download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", ("APK " + baseUrl()).getBytes(UTF_8));
            } else if (path.startsWith("landing/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>点睛广告 " + path.substring(8) + "</h1></body></html>").getBytes(UTF_8));
            } else {
                JsonElement answer = answer(path, post, q);
                if (answer == null) send(ex, 404, "text/plain", ("no " + path).getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private JsonElement answer(String path, boolean post, Map<String, String> q) {
        switch (path) {
            case "channels": return ok(data.get("channels"));
            case "recommend": return ok(recommend(n(q, "channel_id")));
            case "guess": return ok(arr(page(books, n(q, "page"), n(q, "size"))));
            case "booklist/refresh": return ok(refresh(n(q, "channel_id"), n(q, "size")));
            case "booklist/more": return ok(more(n(q, "channel_id"), n(q, "model_id"), n(q, "page")));
            case "book": return book(n(q, "book_id")) == null ? null : out(book(n(q, "book_id")));
            case "book/together": return related(n(q, "book_id"), "channel_id");
            case "book/similar": return related(n(q, "book_id"), "cate_id");
            case "book/chapters": return book(n(q, "book_id")) == null ? null : chapters(book(n(q, "book_id")));
            case "comments": return post ? postComment(n(q, "book_id"), q.get("content")) : commentPage(n(q, "book_id"), n(q, "page"));
            case "categories": return ok(categories());
            case "category/books": return ok(arr(page(filter(b -> (n(b, "cate_id") == n(q, "cate_id") || n(b, "sub_id") == n(q, "cate_id"))
                    && state(b, n(q, "state"))), n(q, "page"), 10)));
            case "search/hot": return ok(data.get("hot"));
            case "search": return ok(arr(page(filter(b -> matches(b, q.get("keyword"))), n(q, "page"), 10)));
            case "ranks": return ok(ranks());
            case "findbook": wantedBooks.add(q.get("name")); return ok(null);
            case "stats": counts.merge(q.get("action"), 1, Integer::sum); return ok(null);
            case "dr/ad": return ad("slot", n(q, "slot"));
            case "dr/report": counts.merge("dr/" + q.get("action"), 1, Integer::sum); return ad("id", n(q, "id"));
            default: return null;
        }
    }

    private JsonObject recommend(int channelId) {
        List<JsonObject> cb = filter(b -> n(b, "channel_id") == channelId);
        JsonArray slides = new JsonArray();
        for (JsonObject b : slice(cb, 0, 3)) {
            JsonObject s = new JsonObject();
            s.addProperty("book_id", n(b, "book_id"));
            s.addProperty("img", baseUrl() + b.get("cover").getAsString());
            s.addProperty("title", b.get("book_name").getAsString());
            slides.add(s);
        }
        JsonObject r = new JsonObject();
        r.add("slide", slides);
        // Sections in model order (1-6, then 品质好书); each starts further along, bzrs keeps its ranking.
        String[] keys = {"jrtj", "jptj", "rqzr", "wjrt", "bzrs", "dztj", "pzhs"};
        int[] sizes = {3, 3, 3, 4, 4, 6, 7};
        for (int i = 0; i < keys.length; i++) {
            r.add(keys[i], arr(slice(modelBooks(cb, i + 1), i == 4 ? 0 : i * 3, sizes[i])));
        }
        return r;
    }

    private JsonObject refresh(int channelId, int size) {
        List<JsonObject> cb = filter(b -> n(b, "channel_id") == channelId);
        int offset = refreshOffsets.merge(channelId, size, Integer::sum) - size;
        return moreList("品质好书", arr(slice(cb, offset, size)));
    }

    private JsonObject more(int channelId, int modelId, int page) {
        List<JsonObject> cb = modelBooks(filter(b -> n(b, "channel_id") == channelId), modelId);
        return moreList(MODELS[modelId], arr(page(cb, page, 10)));
    }

    /** Model 4 (完结热推) keeps finished books, model 5 (本周热搜) sorts by readcount. */
    private List<JsonObject> modelBooks(List<JsonObject> cb, int modelId) {
        if (modelId == 4) return cb.stream().filter(b -> n(b, "status") == 1).collect(Collectors.toList());
        if (modelId == 5) return byReadcount(cb);
        return cb;
    }

    private JsonObject moreList(String title, JsonArray module) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.add("module", module);
        return m;
    }

    private JsonElement related(int bookId, String key) {
        JsonObject book = book(bookId);
        return book == null ? null : ok(arr(filter(b -> b != book && n(b, key) == n(book, key))));
    }

    private JsonArray chapters(JsonObject b) {
        JsonArray a = new JsonArray();
        int count = 2 + n(b, "book_id") % 2;
        for (int i = 1; i <= count; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("title", "第" + i + "章");
            c.addProperty("content", "《" + b.get("book_name").getAsString() + "》第" + i + "章。" + b.get("intro").getAsString()
                    + (i == count ? "全书完。" : "欲知后事如何，且看下回分解。"));
            a.add(c);
        }
        return a;
    }

    private JsonArray commentPage(int bookId, int page) {
        List<JsonObject> list = comments.stream().filter(c -> n(c, "book_id") == bookId)
                .sorted(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed()).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        page(list, page, 10).forEach(a::add);
        return a;
    }

    private synchronized JsonObject postComment(int bookId, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", comments.stream().mapToInt(x -> n(x, "id")).max().orElse(0) + 1);
        c.addProperty("book_id", bookId);
        c.addProperty("nickname", "书友");
        c.addProperty("content", content);
        c.addProperty("time", System.currentTimeMillis());
        comments.add(c);
        return c;
    }

    private JsonArray categories() {
        JsonArray groups = data.getAsJsonArray("categories").deepCopy();
        groups.forEach(g -> g.getAsJsonObject().getAsJsonArray("cates").forEach(c -> {
            countBooks(c.getAsJsonObject());
            c.getAsJsonObject().getAsJsonArray("subs").forEach(s -> countBooks(s.getAsJsonObject()));
        }));
        return groups;
    }

    private void countBooks(JsonObject cate) {
        int id = n(cate, "cate_id");
        cate.addProperty("book_count", filter(b -> n(b, "cate_id") == id || n(b, "sub_id") == id).size());
    }

    private JsonArray ranks() {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ranks")) {
            JsonObject r = new JsonObject();
            r.add("title", e.getAsJsonObject().get("title"));
            r.add("books", arr(byReadcount(filter(b -> state(b, n(e.getAsJsonObject(), "state"))))));
            a.add(r);
        }
        return a;
    }

    private JsonObject ad(String key, int value) {
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (n(ad, key) != value) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("id", n(ad, "id"));
            bean.addProperty("title", "点睛广告" + n(ad, "slot"));
            bean.addProperty("img", baseUrl() + ad.get("img").getAsString());
            bean.addProperty("gotourl", baseUrl() + (n(ad, "slot") == 25 ? "download/app.apk" : "landing/" + n(ad, "id")));
            return bean;
        }
        return null;
    }

    private static boolean matches(JsonObject b, String keyword) {
        String text = b.get("book_name").getAsString() + " " + b.get("author").getAsString();
        for (String word : keyword.trim().split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    private static boolean state(JsonObject b, int state) {
        return state == -1 || n(b, "status") == state;
    }

    private JsonObject book(int bookId) {
        return books.stream().filter(b -> n(b, "book_id") == bookId).findFirst().orElse(null);
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        return books.stream().filter(p).collect(Collectors.toList());
    }

    private static List<JsonObject> byReadcount(List<JsonObject> list) {
        return list.stream().sorted(Comparator.comparingInt((JsonObject b) -> n(b, "readcount")).reversed()).collect(Collectors.toList());
    }

    /** Up to size books from offset on, wrapping round the list. */
    private static List<JsonObject> slice(List<JsonObject> list, int offset, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(size, list.size()); i++) out.add(list.get((offset + i) % list.size()));
        return out;
    }

    /** Page from 1; past the end an empty list. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** A book as sent: its cover made absolute on this server. */
    private JsonObject out(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.addProperty("cover", baseUrl() + b.get("cover").getAsString());
        return o;
    }

    private JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(b -> a.add(out(b)));
        return a;
    }

    private static JsonObject ok(JsonElement rows) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        if (rows != null) o.add("rows", rows);
        return o;
    }

    private static int n(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static int n(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
