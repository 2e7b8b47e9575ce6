// Stand-in for the app's remote servers (app meta, source square, TVBox configs and their video
// sites, a Douban-like title search, a web source, a parse endpoint and media files). No real host
// is reachable: this plain JDK HTTP server answers the same requests from the data files beside
// it (stubs/stubserver/data), filtering and paging them per request. It binds to 127.0.0.1 only.
// usage: StubServer [port] [data folder]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    static final int PAGE_SIZE = 4;
    static final int COMMENT_PAGE_SIZE = 2;
    static final String[][] TYPES = {{"1", "电影"}, {"2", "电视剧"}, {"3", "综艺"}, {"4", "动漫"}};

    private final Path data;
    private final HttpServer server;
    private final byte[] spiderJar;
    private final String spiderMd5;

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        this.spiderJar = buildJar();
        this.spiderMd5 = md5(spiderJar);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/stubserver/data");
        StubServer s = new StubServer(port, data);
        System.out.println("stub server on " + s.baseUrl() + " serving " + data.toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            if (path.equals("/app/version")) json(ex, meta(base).get("version"));
            else if (path.equals("/app/announcement")) json(ex, meta(base).get("announcement"));
            else if (path.equals("/app/square")) json(ex, meta(base).get("square"));
            else if (path.startsWith("/tvbox/") && path.endsWith(".json")) {
                Path f = data.resolve("tvbox").resolve(path.substring(7));
                if (!Files.exists(f)) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "application/json", fill(Files.readString(f), base).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".jar")) send(ex, 200, "application/java-archive", spiderJar);
            else if (path.startsWith("/api/")) json(ex, site(path.substring(5), q, base));
            else if (path.equals("/douban/search")) json(ex, doubanSearch(q.getOrDefault("q", ""), base));
            else if (path.equals("/douban/comments")) json(ex, comments(q.get("id"), intOf(q.get("page"), 1), base));
            else if (path.equals("/web/source.json")) json(ex, JsonParser.parseString(fill(read("web-source.json"), base)));
            else if (path.equals("/web/search")) html(ex, webSearch(q.getOrDefault("wd", ""), base));
            else if (path.startsWith("/web/detail/")) webDetail(ex, path.substring(12).replace(".html", ""), base);
            else if (path.startsWith("/web/play/")) html(ex, "<html><body><video src=\"" + base + "/media/" + path.substring(10).replace(".html", ".mp4") + "\"></video></body></html>");
            else if (path.equals("/jx")) json(ex, parse(q.getOrDefault("url", ""), base));
            else if (path.startsWith("/media/")) media(ex, path.substring(7), base);
            else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- app meta ----------------------------------------------------------------------------

    private JsonObject meta(String base) throws IOException {
        return JsonParser.parseString(fill(read("meta.json"), base)).getAsJsonObject();
    }

    // ---- video site API (TVBox JSON API shapes) ------------------------------------------------

    /** Videos of a site ("a", "b", "c"), each with its play lines filled in. */
    private List<JsonObject> videos(String site, String base) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(read("videos.json")).getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            if (!v.getAsJsonArray("sites").contains(new com.google.gson.JsonPrimitive(site))) continue;
            String id = v.get("vod_id").getAsString();
            v.addProperty("vod_pic", base + "/media/cover-" + id + ".jpg");
            v.addProperty("type_name", typeName(v.get("type_id").getAsString()));
            List<String> from = new ArrayList<>(), urls = new ArrayList<>();
            for (JsonElement l : v.getAsJsonArray("lines")) {
                String kind = l.getAsJsonObject().get("kind").getAsString();
                from.add(l.getAsJsonObject().get("from").getAsString());
                List<String> parts = new ArrayList<>();
                for (int p = 1; p <= v.get("parts").getAsInt(); p++) {
                    String name = "v" + id + "-" + p;
                    String url = kind.equals("page") ? base + "/web/play/" + name + ".html" : base + "/media/" + name + "." + kind;
                    parts.add("第" + p + "集$" + url);
                }
                urls.add(String.join("#", parts));
            }
            v.addProperty("vod_play_from", String.join("$$$", from));
            v.addProperty("vod_play_url", String.join("$$$", urls));
            out.add(v);
        }
        return out;
    }

    private JsonElement site(String site, Map<String, String> q, String base) throws IOException {
        List<JsonObject> all = videos(site, base);
        String ac = q.getOrDefault("ac", "");
        JsonObject r = new JsonObject();
        if (ac.equals("class")) {
            JsonArray classes = new JsonArray();
            JsonObject filters = new JsonObject();
            for (String[] t : TYPES) {
                List<JsonObject> ofType = filter(all, t[0], "", "", "");
                if (ofType.isEmpty()) continue;
                JsonObject c = new JsonObject();
                c.addProperty("type_id", t[0]);
                c.addProperty("type_name", t[1]);
                classes.add(c);
                JsonArray groups = new JsonArray();
                for (String[] g : new String[][]{{"class", "类型"}, {"area", "地区"}, {"year", "年份"}}) {
                    JsonObject group = new JsonObject();
                    group.addProperty("key", g[0]);
                    group.addProperty("name", g[1]);
                    JsonArray values = new JsonArray();
                    values.add(value("全部", ""));
                    for (String s : distinct(ofType, g[0])) values.add(value(s, s));
                    group.add("value", values);
                    groups.add(group);
                }
                filters.add(t[0], groups);
            }
            r.add("class", classes);
            r.add("filters", filters);
            return r;
        }
        if (ac.equals("detail")) {
            Set<String> ids = Set.of(q.getOrDefault("ids", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject v : all) if (ids.contains(v.get("vod_id").getAsString())) list.add(v);
            r.add("list", list);
            return r;
        }
        if (q.containsKey("wd")) {
            JsonArray list = new JsonArray();
            for (JsonObject v : all) if (v.get("vod_name").getAsString().contains(q.get("wd"))) list.add(brief(v));
            r.add("list", list);
            return r;
        }
        // ac=list (TVBox category page) or ac=cat (the app's category-data shape)
        String type = q.getOrDefault("t", "1");
        List<JsonObject> found = filter(all, type, q.getOrDefault("class", ""), q.getOrDefault("area", ""), q.getOrDefault("year", ""));
        int page = intOf(q.get("pg"), 1);
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) list.add(brief(found.get(i)));
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("pagecount", pages);
        body.addProperty("total", found.size());
        body.add("list", list);
        if (!ac.equals("cat")) return body;
        JsonObject filter = new JsonObject();
        List<JsonObject> ofType = filter(all, type, "", "", "");
        for (String key : new String[]{"class", "area", "year"}) filter.add(key, new Gson().toJsonTree(distinct(ofType, key)));
        body.add("filter", filter);
        r.add("data", body);
        return r;
    }

    private static List<JsonObject> filter(List<JsonObject> all, String type, String cls, String area, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : all) {
            if (!v.get("type_id").getAsString().equals(type)) continue;
            if (!cls.isEmpty() && !v.get("class").getAsString().equals(cls)) continue;
            if (!area.isEmpty() && !v.get("vod_area").getAsString().equals(area)) continue;
            if (!year.isEmpty() && !v.get("vod_year").getAsString().equals(year)) continue;
            out.add(v);
        }
        return out;
    }

    private static Set<String> distinct(List<JsonObject> videos, String key) {
        Set<String> out = key.equals("year") ? new TreeSet<String>((a, b) -> b.compareTo(a)) : new LinkedHashSet<>();
        for (JsonObject v : videos) out.add(v.get(key.equals("class") ? "class" : "vod_" + key).getAsString());
        return out;
    }

    /** A list row: the video without its play lines. */
    private static JsonObject brief(JsonObject v) {
        JsonObject b = v.deepCopy();
        for (String k : new String[]{"vod_play_from", "vod_play_url", "lines", "sites", "parts"}) b.remove(k);
        return b;
    }

    private static JsonObject value(String n, String v) {
        JsonObject o = new JsonObject();
        o.addProperty("n", n);
        o.addProperty("v", v);
        return o;
    }

    private static String typeName(String id) {
        for (String[] t : TYPES) if (t[0].equals(id)) return t[1];
        return "";
    }

    // ---- Douban-like search and comments -------------------------------------------------------

    private JsonArray doubanSearch(String name, String base) throws IOException {
        JsonArray out = new JsonArray();
        JsonObject db = JsonParser.parseString(fill(read("douban.json"), base)).getAsJsonObject();
        for (JsonElement s : db.getAsJsonArray("subjects")) {
            if (!name.isEmpty() && s.getAsJsonObject().get("title").getAsString().contains(name)) out.add(s);
        }
        return out;
    }

    private JsonArray comments(String id, int page, String base) throws IOException {
        JsonArray out = new JsonArray();
        JsonObject byId = JsonParser.parseString(read("douban.json")).getAsJsonObject().getAsJsonObject("comments");
        if (id == null || !byId.has(id)) return out;
        JsonArray all = byId.getAsJsonArray(id);
        for (int i = (page - 1) * COMMENT_PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * COMMENT_PAGE_SIZE); i++) {
            JsonObject c = all.get(i).getAsJsonObject().deepCopy();
            c.addProperty("headUrl", base + "/media/head-" + i + ".jpg");
            out.add(c);
        }
        return out;
    }

    // ---- web ("super") source pages ------------------------------------------------------------

    private String webSearch(String keyword, String base) throws IOException {
        StringBuilder sb = new StringBuilder("<html><head><title>搜索 ").append(keyword).append("</title></head><body><ul>");
        for (JsonObject v : videos("a", base)) {
            if (keyword.isEmpty() || !v.get("vod_name").getAsString().contains(keyword)) continue;
            String id = v.get("vod_id").getAsString();
            sb.append("<li class=\"video\"><img src=\"").append(v.get("vod_pic").getAsString()).append("\">")
              .append("<a class=\"title\" href=\"/web/detail/").append(id).append(".html\">").append(v.get("vod_name").getAsString()).append("</a>")
              .append("<span class=\"note\">").append(v.get("vod_remarks").getAsString()).append("</span></li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    private void webDetail(HttpExchange ex, String id, String base) throws IOException {
        for (JsonObject v : videos("a", base)) {
            if (!v.get("vod_id").getAsString().equals(id)) continue;
            StringBuilder sb = new StringBuilder("<html><body><h1>").append(v.get("vod_name").getAsString()).append("</h1>");
            sb.append("<p class=\"des\">").append(v.get("vod_content").getAsString()).append("</p><div class=\"line\" title=\"网页\">");
            for (int p = 1; p <= v.get("parts").getAsInt(); p++) {
                sb.append("<a href=\"/web/play/v").append(id).append('-').append(p).append(".html\">第").append(p).append("集</a>");
            }
            html(ex, sb.append("</div></body></html>").toString());
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes());
    }

    // ---- parse (jx) endpoint -------------------------------------------------------------------

    /** A page url becomes the media url behind it: our own play pages map to their video, any other page to a file named by its hash. */
    private JsonObject parse(String url, String base) {
        JsonObject r = new JsonObject();
        if (!url.startsWith("http")) {
            r.addProperty("code", 400);
            r.addProperty("msg", "url required");
            return r;
        }
        int i = url.indexOf("/web/play/");
        String name = i >= 0 ? url.substring(i + 10).replace(".html", "") : "p" + md5(url.getBytes(StandardCharsets.UTF_8)).substring(0, 8);
        r.addProperty("code", 200);
        r.addProperty("url", base + "/media/" + name + ".mp4");
        return r;
    }

    // ---- media -------------------------------------------------------------------------------

    private void media(HttpExchange ex, String name, String base) throws IOException {
        if (name.endsWith(".m3u8")) {
            String stem = name.substring(0, name.length() - 5);
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) sb.append("#EXTINF:10.0,\n").append(base).append("/media/").append(stem).append('-').append(i).append(".ts\n");
            send(ex, 200, "application/vnd.apple.mpegurl", sb.append("#EXT-X-ENDLIST\n").toString().getBytes());
            return;
        }
        // placeholder bytes, a different but fixed content per file name (nothing here decodes video)
        byte[] body = new byte[name.endsWith(".jpg") ? 256 : 32 * 1024];
        long seed = name.hashCode();
        for (int i = 0; i < body.length; i++) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            body[i] = (byte) (seed >>> 56);
        }
        String type = name.endsWith(".ts") ? "video/mp2t" : name.endsWith(".jpg") ? "image/jpeg" : "video/mp4";
        // byte ranges as a file server answers them ("bytes=a-b", b optional), so a download can resume
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, body);
            return;
        }
        String[] ab = range.substring(6).split("-", 2);
        // A suffix range such as bytes=-100 leaves the start empty, which reads as 0, so this
        // answers bytes 0 to 100; an HTTP server following the range standard sends the last 100
        // bytes instead.
        int from = intOf(ab[0].trim(), 0), to = Math.min(intOf(ab[1].trim(), body.length - 1), body.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        // A start past the end of the body, or after the stop, makes Arrays.copyOfRange throw, and
        // handle then answers 500. A start exactly at the end gives an empty 206. A standard HTTP
        // server answers all of these with 416.
        send(ex, 206, type, Arrays.copyOfRange(body, from, to + 1));
    }

    // ---- helpers -----------------------------------------------------------------------------

    private String read(String file) throws IOException {
        return Files.readString(data.resolve(file));
    }

    private String fill(String text, String base) {
        return text.replace("{base}", base).replace("{spiderMd5}", spiderMd5);
    }

    /** The spider jar: a jar with a manifest and a class list, built once at start. */
    private static byte[] buildJar() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\nCreated-By: StubServer\n".getBytes());
            zip.putNextEntry(new ZipEntry("spider.txt"));
            zip.write("csp_Demo\n".getBytes());
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int intOf(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
