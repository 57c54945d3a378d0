/*
 * Runs an HTTP server on the loopback address whose /api/ routes come from a map that Shop,
 * Members and Orders fill, all working on one in-memory JsonObject parsed from
 * stubserver/shop.json; construction creates those three in that order and then seeds the orders.
 * Each exchange is handled while holding the server's lock. serve builds a Req, finds the user
 * from the JSESSIONID cookie, runs the route and wraps its value in the result/msg/data envelope,
 * or turns a thrown No into a refusal. Any img/ or media/ name in the outgoing JSON is prefixed
 * with the server root. Those paths are answered from uploads, from the data's pages, or with a
 * generated single-colour 120x120 PNG. The static helpers build and read JSON, page through lists
 * and format times for the other parts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the server behind ApiService) on loopback, for tests and local runs.
 * It keeps the shop's state in memory, seeded from the plain data file stubserver/shop.json on the class
 * path, and computes every answer from that state and the request. Answers use the envelope
 * {"result":1,"msg":..,"data":..}; a refusal has another result and a msg. Sessions go by the JSESSIONID
 * cookie. SMS codes are written to this process's log. Files the data names (img/.., media/..) are served
 * at the server root: images as plain placeholders, pages from the data file.
 */
public final class StubServer {
    static final Pattern FILE = Pattern.compile("(?<![\\w/.])((?:img|media)/[\\w.\\-]+)");
    final JsonObject d;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Shop shop;
    final Members members;
    final Orders orders;
    private HttpServer http;
    private int seq = 100;

    private StubServer(JsonObject data) {
        d = data;
        shop = new Shop(this);
        members = new Members(this);
        orders = new Orders(this);
        orders.seed();
    }

    /** Starts on 127.0.0.1 with the data of stubserver/shop.json; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        URL url = StubServer.class.getResource("/stubserver/shop.json");
        if (url == null) throw new IOException("stubserver/shop.json is not on the class path");
        JsonObject data;
        try (InputStream in = url.openStream()) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        StubServer s = new StubServer(data);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", ex -> {
            try {
                synchronized (s) {
                    s.serve(ex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                s.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
            } finally {
                ex.close();
            }
        });
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The balance of the user with this number. */
    public synchronized double balance(String mobile) {
        return n(members.byMobile(mobile), "balance");
    }

    /** Sets the balance of the user with this number (as the back office would). */
    public synchronized void setBalance(String mobile, double balance) {
        members.byMobile(mobile).add("balance", el(balance));
    }

    /** The warehouse ships a paid order (status 1 -> 2). */
    public synchronized void ship(String orderId) {
        orders.ship(orders.find(orderId));
    }

    /** The live state (the data file as changed since); arrange or inspect it while holding this server's lock. */
    public JsonObject data() {
        return d;
    }

    String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/") || path.startsWith("/media/")) {
            serveFile(ex, path.substring(1));
            return;
        }
        Function<Req, Object> route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
        if (route == null) {
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        Req r = new Req(ex);
        String user = sessions.get(r.sid);
        r.user = user == null ? null : members.byId(user);
        JsonObject out = o("result", 1, "msg", "success");
        try {
            Object data = route.apply(r);
            out.add("data", el(data));
        } catch (No no) {
            out = o("result", no.result, "msg", no.getMessage(), "data", no.data);
        }
        String json = FILE.matcher(out.toString()).replaceAll(Matcher.quoteReplacement(root()) + "$1");
        System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + out.get("result"));
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), r.cookie);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = files.get(name);
        JsonObject pages = d.getAsJsonObject("pages");
        if (b == null && name.startsWith("media/")) {
            String page = pages.has(name.substring(6)) ? s(pages, name.substring(6)) : null;
            if (page == null && !name.endsWith(".html")) page = "";
            if (page == null) {
                send(ex, 404, "text/html", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            send(ex, 200, name.endsWith(".html") ? "text/html; charset=utf-8" : "video/mp4", page.getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (b == null) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(name.hashCode() & 0x7f7f7f | 0x404040));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            files.put(name, b = bo.toByteArray());
        }
        send(ex, 200, b.length > 3 && b[0] == (byte) 0xFF ? "image/jpeg" : "image/png", b, null);
    }

    private void send(HttpExchange ex, int code, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", cookie);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, body.length == 0 || head ? -1 : body.length);
        if (body.length > 0 && !head) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- sessions, ids, files

    void signIn(Req r, JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(sid, s(user, "userId"));
        r.sid = sid;
        r.cookie = "JSESSIONID=" + sid + "; Path=/";
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** Keeps an uploaded picture and answers its name (what the app sends back) and its address. */
    JsonObject upload(Req r) {
        String data = r.s("data");
        if (data.isEmpty()) throw no("No picture received");
        byte[] b;
        try {
            b = java.util.Base64.getMimeDecoder().decode(data.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw no("The picture is not readable");
        }
        String name = "img/" + nextId("up-") + (b.length > 3 && b[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(name, b);
        return o("name", name, "src", name);
    }

    // ---- request

    static final class Req {
        final Map<String, String> q = new HashMap<>();
        JsonObject b = new JsonObject();
        String sid;
        String cookie;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int k; (k = in.read(buf)) > 0; ) bo.write(buf, 0, k);
            String body = new String(bo.toByteArray(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) b = new JsonParser().parse(body).getAsJsonObject();
            else parse(body);
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookies == null ? "" : cookies);
            if (m.find()) sid = m.group(1);
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String kv : form.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** A query, form or JSON body value as text, trimmed; "" when absent. */
        String s(String k) {
            if (q.containsKey(k)) return q.get(k).trim();
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject me() {
            if (user == null) throw new No(0, "Please log in first", null);
            return user;
        }
    }

    /** A refusal: an answer whose result is not 1. */
    static final class No extends RuntimeException {
        final int result;
        final JsonElement data;

        No(int result, String msg, Object data) {
            super(msg);
            this.result = result;
            this.data = el(data);
        }
    }

    static No no(String msg) {
        return new No(0, msg, null);
    }

    // ---- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive(num(((Number) v).doubleValue()));
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Whole amounts as integers (the app reads some into int fields), others to the cent. */
    static Number num(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double n(JsonObject j, String k) {
        try {
            return Double.parseDouble(s(j, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean t(JsonObject j, String k) {
        return "true".equals(s(j, k));
    }

    static List<JsonObject> list(JsonObject j, String k) {
        if (!j.has(k) || !j.get(k).isJsonArray()) j.add(k, new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : j.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    /** The first item of the list under k whose field has the value; refused with the message when none. */
    static JsonObject lookup(JsonObject j, String k, String field, String value, String missing) {
        for (JsonObject x : list(j, k)) if (s(x, field).equals(value)) return x;
        if (missing != null) throw no(missing);
        return null;
    }

    static void add(JsonObject j, String k, JsonObject item, boolean first) {
        list(j, k);
        JsonArray a = j.getAsJsonArray(k);
        if (!first) a.add(item);
        else {
            JsonArray b = new JsonArray();
            b.add(item);
            b.addAll(a);
            j.add(k, b);
        }
    }

    /** One page (pageNo from 1, rows) of the list under key, with isHasNext, allPages and count. */
    static JsonObject page(Req r, List<?> all, String key) {
        int rows = Math.max(1, r.i("rows", 20)), p = Math.max(1, r.i("pageNo", 1));
        int from = Math.min(all.size(), (p - 1) * rows), to = Math.min(all.size(), from + rows);
        return o(key, new ArrayList<>(all.subList(from, to)), "isHasNext", to < all.size(),
                "allPages", (all.size() + rows - 1) / rows, "count", all.size());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** A request date (yyyy-MM-dd, yyyy/MM/dd, yyyy年MM月dd日, with or without time) as ms, or def. */
    static long date(String v, boolean endOfDay, long def) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(v);
        if (!m.find()) return def;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        return c.getTimeInMillis() + (endOfDay ? 86400000L - 1 : 0);
    }
}
