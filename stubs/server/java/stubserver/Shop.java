/*
 * Builds the catalogue, home page, activity, video, feedback and plain-text routes over the
 * server's in-memory JSON data, registering each as a lambda in the server's route map. The
 * constructor first prepares that data: it tags each spec with its product id and indexes specs by
 * id, turns relative times such as "+3h" or "-2d" (and daysAgo) into "yyyy-MM-dd HH:mm:ss" times
 * from now, and indexes the category tree with fatherId links, so the routes can read these fields
 * later. Product lists pass through filter, then item (which sums the stock of the specs), then
 * page, which slices by pageNo and rows. Feedback and activity sign-ups are appended to the live
 * data; sign-up refuses activities of type 1, ended activities, missing required attributes and a
 * mobile number that has already signed up.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.*;

/**
 * Part of the backend stand-in (see StubServer): the catalogue (categories, products, specs, stock,
 * comments), the home page, activities with their sign-up, videos and the plain texts.
 */
final class Shop {
    final StubServer s;
    final JsonObject d;
    final Map<String, JsonObject> specs = new HashMap<>(), cats = new HashMap<>();

    Shop(StubServer s) {
        this.s = s;
        d = s.d;
        for (JsonObject p : list(d, "products")) {
            for (JsonObject sp : list(p, "specs")) {
                sp.addProperty("productId", s(p, "id"));
                specs.put(s(sp, "id"), sp);
            }
            relative(p, "limitStartTime", "limitEndTime");
            for (JsonObject c : list(p, "comments")) relative(c, "createTime");
        }
        for (JsonObject a : list(d, "activities")) relative(a, "startTime", "endTime");
        index(list(d, "categories"), null);
        Map<String, java.util.function.Function<Req, Object>> m = s.routes;
        m.put("index/home", r -> home());
        m.put("activity/list", r -> page(r, map(list(d, "activities"), a -> o("id", a.get("id"), "title", a.get("title"),
                "content", s(a, "content").replaceAll("<[^>]*>", ""), "coverImage", a.get("coverImage"),
                "startTime", a.get("startTime"), "endTime", a.get("endTime"))), "activitys"));
        m.put("activity/details", r -> {
            JsonObject a = activity(r.s("id"));
            return o("id", a.get("id"), "title", a.get("title"), "bannerSrcs", a.get("bannerSrcs"), "startTime", a.get("startTime"),
                    "endTime", a.get("endTime"), "content", a.get("content"), "type", a.get("type"));
        });
        m.put("activity/getAttributes", r -> o("attributes", activity(r.s("id")).get("attributes")));
        m.put("activity/signUp", this::signUp);
        m.put("product/marketPage", r -> {
            String father = r.s("fatherCatagory").isEmpty() ? s(list(d, "categories").get(0), "id") : r.s("fatherCatagory");
            JsonObject out = page(r, items(p -> cat(p, 0).equals(father)), "productList");
            out.add("catagorieList", el(map(list(d, "categories"), this::catItem)));
            return out;
        });
        m.put("product/classify", this::classify);
        m.put("product/search", this::search);
        m.put("productType/list", r -> {
            List<JsonObject> l = filter(p -> s(p, "productType").equals(r.s("type")));
            l.sort(Comparator.comparing(p -> s(p, "limitStartTime")));
            return page(r, map(l, this::item), "productList");
        });
        m.put("product/detail", r -> detail(product(r.s("id"))));
        m.put("product/standard", this::standard);
        m.put("comment/product/list", r -> page(r, map(list(product(r.s("id")), "comments"), c -> {
            JsonObject u = s.members.byId(s(c, "userId"));
            return o("nickname", u == null ? "" : u.get("nickname"), "headerImg", u == null ? "" : u.get("headerImg"),
                    "createTime", c.get("createTime"), "content", c.get("content"), "scr", c.get("scr"));
        }), "commentProductList"));
        m.put("product/servicePhone", r -> o("servicePhone", d.get("servicePhone")));
        m.put("video/list", r -> {
            JsonObject out = page(r, list(d, "videos"), "videoList");
            out.add("videoLive", d.get("live"));
            return out;
        });
        m.put("my/about", r -> o("content", d.get("about")));
        m.put("my/contact", r -> o("content", d.get("contact")));
        m.put("security/registerWelfare", r -> o("content", d.get("welfare")));
        m.put("order/freight", r -> d.get("freight"));
        m.put("feedback", r -> {
            if (r.s("textContent").isEmpty()) throw no("Please write your feedback");
            add(d, "feedback", o("userId", r.user == null ? null : r.user.get("userId"), "textContent", r.s("textContent"),
                    "images", r.s("images"), "contact", r.s("contact"), "createTime", time(System.currentTimeMillis())), false);
            return null;
        });
    }

    /** "+3h", "-2d": a time that far from now. */
    private static void relative(JsonObject j, String... keys) {
        for (String k : keys) {
            Matcher m = Pattern.compile("^([+-]\\d+)([hd])$").matcher(s(j, k));
            if (m.find()) j.addProperty(k, time(System.currentTimeMillis()
                    + Long.parseLong(m.group(1).replace("+", "")) * (m.group(2).equals("h") ? 3600000L : 86400000L)));
        }
        if (j.has("daysAgo")) j.addProperty("createTime", time(System.currentTimeMillis() - (long) (n(j, "daysAgo") * 86400000L)));
    }

    private void index(List<JsonObject> level, String father) {
        for (JsonObject c : level) {
            cats.put(s(c, "id"), c);
            c.addProperty("fatherId", father);
            index(list(c, "children"), s(c, "id"));
        }
    }

    static <T> List<JsonObject> map(List<T> l, java.util.function.Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T x : l) out.add(f.apply(x));
        return out;
    }

    List<JsonObject> filter(Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(d, "products")) if (f.test(p)) out.add(p);
        return out;
    }

    List<JsonObject> items(Predicate<JsonObject> f) {
        return map(filter(f), this::item);
    }

    JsonObject product(String id) {
        return lookup(d, "products", "id", id, "This product does not exist");
    }

    JsonObject activity(String id) {
        return lookup(d, "activities", "id", id, "This activity does not exist");
    }

    static String cat(JsonObject p, int level) {
        return p.getAsJsonArray("cat").get(level).getAsString();
    }

    static int stock(JsonObject p) {
        int n = 0;
        for (JsonObject sp : list(p, "specs")) n += (int) n(sp, "stock");
        return n;
    }

    JsonObject catItem(JsonObject c) {
        return o("id", c.get("id"), "catagory", c.get("catagory"), "catagoryImage", c.get("catagoryImage"),
                "fatherId", c.get("fatherId"), "sort", 0, "status", 1, "createTime", 0);
    }

    /** A product as the lists show it. */
    JsonObject item(JsonObject p) {
        List<String> imgs = new ArrayList<>();
        for (com.google.gson.JsonElement e : p.getAsJsonArray("images")) imgs.add(e.getAsString());
        return o("id", p.get("id"), "name", p.get("name"), "price", p.get("price"), "preferentialPrice", p.get("preferentialPrice"),
                "discount", p.get("discount"), "saleType", p.get("saleType"), "coverImg", p.get("coverImg"), "images", String.join(",", imgs),
                "limitStartTime", s(p, "limitStartTime"), "limitEndTime", s(p, "limitEndTime"), "saleQuantity", p.get("saleQuantity"),
                "quantity", stock(p), "quantityShow", stock(p), "fatherCatagory", cat(p, 0), "childCatagory", cat(p, 1),
                "secondChildCatagory", cat(p, 2), "createTime", p.get("createTime"), "status", 1, "number", p.get("id"),
                "hits", list(p, "comments").size(), "isNew", s(p, "id").equals(s(d, "newId")) ? 1 : 0);
    }

    JsonObject detail(JsonObject p) {
        JsonObject out = item(p);
        List<Object> imgs = new ArrayList<>(), seconds = new ArrayList<>();
        for (com.google.gson.JsonElement e : p.getAsJsonArray("images")) imgs.add(o("image", e));
        List<String> names = new ArrayList<>();
        // A spec without a secondType is that of a product with no sizes.
        for (JsonObject sp : list(p, "specs")) if (sp.has("secondType") && !names.contains(s(sp, "secondType"))) names.add(s(sp, "secondType"));
        for (String nm : names) seconds.add(o("secondType", nm));
        out.add("detail", p.get("detail"));
        out.addProperty("shareLink", "media/share.html?id=" + s(p, "id"));
        out.add("imageList", el(imgs));
        out.add("freight", d.get("freight"));
        out.add("allFirstTypes", p.get("firstTypes"));
        out.add("allSecondTypes", el(seconds));
        return out;
    }

    private Object home() {
        List<JsonObject> rolls = new ArrayList<>();
        for (JsonObject ord : list(d, "orders")) {
            int st = (int) n(ord, "payStatus");
            JsonObject u = s.members.byId(s(ord, "userId"));
            if (st >= 1 && st <= 3 && rolls.size() < 10) rolls.add(0, o("city", ord.get("city"), "nickname", u.get("nickname")));
        }
        List<JsonObject> tops = map(list(d, "categories"), this::catItem);
        List<JsonObject> rec = map(filter(p -> t(p, "recommend")), p -> o("id", p.get("id"), "name", p.get("name"),
                "price", p.get("price"), "coverImg", p.get("coverImg")));
        return o("bannerList", d.get("banners"), "orderrolls", rolls, "fathterCatagory", tops, "newId", d.get("newId"),
                "hot", d.get("hot"), "recommendList", rec);
    }

    private Object classify(Req r) {
        String father = r.s("fatherCatagory").isEmpty() ? s(list(d, "categories").get(0), "id") : r.s("fatherCatagory");
        String child = r.s("childCategory"), second = r.s("secondChildCatagory");
        JsonObject f = cats.get(father);
        if (f == null) throw no("This category does not exist");
        List<JsonObject> seconds = new ArrayList<>();
        for (JsonObject c : list(f, "children"))
            if (child.isEmpty() || s(c, "id").equals(child)) seconds.addAll(map(list(c, "children"), this::catItem));
        JsonObject out = page(r, items(p -> cat(p, 0).equals(father) && (child.isEmpty() || cat(p, 1).equals(child))
                && (second.isEmpty() || cat(p, 2).equals(second))), "productList");
        out.add("fatherCatagoryList", el(map(list(d, "categories"), this::catItem)));
        out.add("childCatagoryList", el(map(list(f, "children"), this::catItem)));
        out.add("secondChildCatagoryList", el(seconds));
        return out;
    }

    private Object search(Req r) {
        String kw = r.s("keyword").toLowerCase();
        double low = r.s("lowPrice").isEmpty() ? -1 : Double.parseDouble(r.s("lowPrice"));
        double high = r.s("highPrice").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.s("highPrice"));
        List<JsonObject> l = filter(p -> {
            String text = s(p, "name");
            for (int i = 0; i < 3; i++) text += " " + s(cats.get(cat(p, i)), "catagory");
            return text.toLowerCase().contains(kw) && n(p, "price") >= low && n(p, "price") <= high;
        });
        switch (r.s("orderStatus")) {
            case "1": l.sort(Comparator.comparingDouble(p -> -n(p, "saleQuantity"))); break;
            case "2": l.sort(Comparator.comparingInt(p -> -list(p, "comments").size())); break;
            case "3": l.sort(Comparator.comparingDouble(p -> -n(p, "price"))); break;
            case "4": l.sort(Comparator.comparingDouble(p -> n(p, "price"))); break;
        }
        return page(r, map(l, this::item), "productList");
    }

    /** Which first types and second types (with their stock) are to be had for the chosen ones. */
    private Object standard(Req r) {
        JsonObject p = product(r.s("id"));
        String first = r.s("firstTypeId"), second = r.s("secondType");
        List<JsonObject> firsts = new ArrayList<>(), seconds = new ArrayList<>();
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonObject ft : list(p, "firstTypes"))
            for (JsonObject sp : list(p, "specs"))
                if (s(sp, "firstTypeId").equals(s(ft, "id")) && n(sp, "stock") > 0 && (second.isEmpty() || s(sp, "secondType").equals(second))) {
                    firsts.add(ft);
                    break;
                }
        for (JsonObject sp : list(p, "specs")) {
            if (!first.isEmpty() && !s(sp, "firstTypeId").equals(first)) continue;
            JsonObject had = byName.get(s(sp, "secondType"));
            if (had == null) byName.put(s(sp, "secondType"), o("id", sp.get("id"), "secondType", sp.get("secondType"), "quantityShow", sp.get("stock")));
            else if (n(had, "quantityShow") == 0) had.add("id", sp.get("id"));
            if (had != null) had.addProperty("quantityShow", num(n(had, "quantityShow") + n(sp, "stock")));
        }
        for (JsonObject x : byName.values()) if (n(x, "quantityShow") > 0) seconds.add(x);
        return o("firstTypes", firsts, "secondTypes", seconds);
    }

    private Object signUp(Req r) {
        JsonObject a = activity(r.s("activityId"));
        if (n(a, "type") == 1) throw no("This activity takes no sign-ups");
        if (s(a, "endTime").compareTo(time(System.currentTimeMillis())) < 0) throw no("This activity has ended");
        for (JsonObject at : list(a, "attributes")) {
            int sort = (int) n(at, "sort");
            if (sort == 1 && r.s("realName").isEmpty() || sort == 3 && r.s("address").isEmpty()) throw no("Please fill in " + s(at, "viewName"));
            if (sort == 2 && !r.s("mobile").matches("1\\d{10}")) throw no("Please enter a valid phone number");
        }
        for (JsonObject su : list(a, "signUps")) if (s(su, "mobile").equals(r.s("mobile"))) throw no("This phone number has already signed up");
        JsonObject su = r.b.deepCopy();
        su.addProperty("userId", r.user == null ? null : s(r.user, "userId"));
        su.addProperty("createTime", time(System.currentTimeMillis()));
        add(a, "signUps", su, false);
        return null;
    }
}
