/*
 * Registers the order routes and holds the order lifecycle, which Members reads through of and
 * paid. create checks every line against spec stock and sale start, prices goods and points by
 * saleType, takes the stock, and adds freight and a first event. pay, ship and step then move
 * payStatus, each adding a dated event. seed replays the data file's seeds through the same
 * create, pay, ship and step calls, so seeded orders look like live ones. Balance payment takes
 * balance and points and writes a bill through Members, while the WeChat and Alipay routes only
 * return signed parameters and leave the order as it is.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubserver.StubServer.*;

/**
 * Part of the backend stand-in (see StubServer): orders built from the products, specs and prices it
 * holds, payment from the user's balance (WeChat and Alipay get their order parameters only), and the
 * order states: 0 unpaid, 1 paid, 2 shipped, 3 received, 4 closed, 5 refund asked.
 */
final class Orders {
    final StubServer s;
    final JsonObject d;

    Orders(StubServer s) {
        this.s = s;
        d = s.d;
        Map<String, Function<Req, Object>> m = s.routes;
        m.put("order/submit", r -> {
            List<Object[]> lines = new ArrayList<>();
            // Each line is a spec id and a quantity. The quantity is cast to int, so any fraction
            // is dropped.
            for (JsonObject l : list(r.b, "productSecondTypes")) lines.add(new Object[]{s(l, "id"), (int) n(l, "quantity")});
            return o("orderId", create(r.me(), r.s("addressId"), r.s("message"), lines).get("id"));
        });
        m.put("balance/pay", r -> {
            JsonObject u = r.me(), ord = mine(r);
            // The total charged is goods plus freight; points are taken separately.
            double total = n(ord, "payAmount") + n(ord, "freight"), points = n(ord, "accumulatePoints");
            // The note values tell the outcomes apart: 2 not payable, 0 balance short, 3 points
            // short, and 1 on success. All three checks run before anything is taken. Example:
            // payAmount 120, freight 10 and balance 100 give note 0.
            if (n(ord, "payStatus") != 0) throw new No(0, "This order cannot be paid", o("note", 2));
            if (n(u, "balance") < total) throw new No(0, "Your balance is not enough", o("note", 0));
            if (n(u, "accumulatePoints") < points) throw new No(0, "Your points are not enough", o("note", 3));
            u.add("balance", el(n(u, "balance") - total));
            u.add("accumulatePoints", el(n(u, "accumulatePoints") - points));
            pay(ord, "balance");
            List<String> norms = new ArrayList<>();
            // Each item becomes a bill line such as "A 250g x2". The bill's name is the first
            // item's name, plus " and more" when there are several items.
            for (JsonObject it : list(ord, "items")) norms.add(s(it, "name") + " " + s(it, "norms") + " x" + s(it, "quantity"));
            s.members.bill(u, 1, s(list(ord, "items").get(0), "name") + (norms.size() > 1 ? " and more" : ""), total,
                    o("outTradeNo", ord.get("outTradeNo"), "accumulatePoints", points, "norms", norms));
            return o("note", 1, "balance", u.get("balance"));
        });
        m.put("wechat/pay", r -> {
            JsonObject ord = payable(r);
            // The nonce is the nanosecond clock in hex, and the timestamp is in seconds.
            String nonce = Long.toHexString(System.nanoTime()), ts = String.valueOf(System.currentTimeMillis() / 1000);
            // prepayId is "wx" plus outTradeNo, and the sign covers prepayId, nonce and timestamp
            // joined. This route does not mark the order paid.
            String prepay = "wx" + s(ord, "outTradeNo");
            return o("appId", "wx-stub-app", "mchId", "1900000109", "partnerId", "1900000109", "prepayId", prepay, "nonceStr", nonce,
                    "timestamp", ts, "package", "Sign=WXPay", "sign", sign(prepay + nonce + ts));
        });
        m.put("alipay/pay", r -> {
            JsonObject ord = payable(r);
            // total_amount is goods plus freight, and the subject is the first item's name. The
            // JSON is URL-encoded into orderString, while the sign is taken over the unencoded
            // text.
            String biz = o("out_trade_no", ord.get("outTradeNo"), "total_amount", n(ord, "payAmount") + n(ord, "freight"),
                    "subject", s(list(ord, "items").get(0), "name")).toString();
            try {
                return o("orderString", "app_id=stub&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&sign=" + sign(biz));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        m.put("balance/payCode", r -> o("code", "img/paycode-" + s(r.me(), "userId") + ".png"));
        m.put("order/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : of(r.me()))
                if (r.s("payStatus").isEmpty() || s(ord, "payStatus").equals(r.s("payStatus"))) l.add(0, listItem(ord));
            return page(r, l, "orderList");
        });
        m.put("order/detail", r -> {
            JsonObject ord = mine(r), out = new JsonObject();
            // Only these fields are copied, so userId, city, paidBy, events and waybill stay out
            // of the answer.
            for (String k : new String[]{"id", "outTradeNo", "createDate", "payStatus", "refundStatus", "freight", "freightType", "payAmount",
                    "accumulatePoints", "quantity", "message", "linkman", "linkmanMobile", "address"}) out.add(k, ord.get(k));
            return o("order", out, "productList", ord.get("items"));
        });
        m.put("order/cancel", r -> {
            JsonObject ord = mine(r);
            if (n(ord, "payStatus") != 0) throw no("Only an unpaid order can be cancelled");
            // Each item's quantity goes back to its spec's stock, undoing what create took.
            for (JsonObject it : list(ord, "items")) {
                JsonObject sp = s.shop.specs.get(s(it, "specId"));
                sp.add("stock", el(n(sp, "stock") + n(it, "quantity")));
            }
            step(ord, 4, "Order cancelled");
            return null;
        });
        m.put("order/extension", r -> {
            JsonObject ord = mine(r);
            // Receipt can be extended only while the order is shipped, and only once. step with
            // status 2 keeps the status and just adds the event.
            if (n(ord, "payStatus") != 2 || t(ord, "extended")) throw no("The receipt of this order cannot be extended");
            ord.addProperty("extended", true);
            step(ord, 2, "Receipt time extended by 7 days");
            return null;
        });
        m.put("order/confirm", r -> {
            JsonObject ord = mine(r);
            // Only a shipped order (2) moves to received (3).
            if (n(ord, "payStatus") != 2) throw no("This order has not been shipped");
            step(ord, 3, "Received, signed by " + s(ord, "linkman"));
            return null;
        });
        m.put("order/logistics", r -> {
            JsonObject ord = mine(r);
            // waybill is set only by ship, so only shipped orders pass. Every event is listed
            // newest first, including those before shipping.
            if (!ord.has("waybill")) throw no("This order has not been shipped yet");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : ord.getAsJsonArray("events")) l.add(0, e);
            return o("waybill", ord.get("waybill"), "list", l);
        });
        m.put("order/refund", r -> {
            JsonObject ord = mine(r);
            int st = (int) n(ord, "payStatus");
            // A refund is open from paid (1) to received (3). Status 5 then takes the order out of
            // paid, so it stops counting toward spend, grade and achievement, and a second request
            // fails.
            if (st < 1 || st > 3) throw no("This order cannot be refunded");
            if (r.s("refundReason").isEmpty()) throw no("Please give a reason");
            ord.add("refund", o("reason", r.s("refundReason"), "images", r.s("refundImage"), "contact", r.s("refundContact")));
            ord.addProperty("refundStatus", 1);
            step(ord, 5, "Refund requested: " + r.s("refundReason"));
            return null;
        });
        m.put("comment/product", r -> {
            JsonObject u = r.me();
            for (JsonObject ord : of(u))
                for (JsonObject it : list(ord, "items"))
                    if (s(it, "id").equals(r.s("itemId"))) {
                        // Needs a received order and an item still at status 0. Setting the item
                        // to 1 allows one review per item.
                        if (n(ord, "payStatus") != 3 || n(it, "status") != 0) throw no("This product cannot be reviewed now");
                        if (r.s("content").isEmpty()) throw no("Please write your review");
                        it.addProperty("status", 1);
                        add(s.shop.product(s(it, "productId")), "comments", o("userId", u.get("userId"), "content", r.s("content"),
                                "scr", r.s("name"), "createTime", time(System.currentTimeMillis())), true);
                        return null;
                    }
            // Reached only when no item in the caller's orders has that id.
            throw no("This product is not in your orders");
        });
    }

    /** Turns the data file's order seeds into orders and takes them to their status. */
    void seed() {
        // The seeds are read first, then the orders array is emptied so that create appends the
        // built orders in their place. Users come through members and specs through shop, so both
        // must hold their data before this runs.
        List<JsonObject> seeds = list(d, "orders");
        d.add("orders", new JsonArray());
        for (JsonObject sd : seeds) {
            List<Object[]> lines = new ArrayList<>();
            // Each seed line is a two-element array of spec id and quantity.
            for (JsonElement l : sd.getAsJsonArray("lines")) lines.add(new Object[]{l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsInt()});
            JsonObject ord = create(s.members.byId(s(sd, "userId")), s(sd, "addressId"), s(sd, "message"), lines);
            // to is the target status: 1 pays (paidBy seed), 2 also ships, and 3 also marks the
            // order received. Example: to 2 leaves events for submitted, paid and shipped. Stock
            // is taken just as for a live order.
            if (n(sd, "to") >= 1) pay(ord, "seed");
            if (n(sd, "to") >= 2) ship(ord);
            if (n(sd, "to") >= 3) step(ord, 3, "Received, signed by " + s(ord, "linkman"));
        }
    }

    List<JsonObject> of(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        // Returns orders in stored order, matching on userId as text.
        for (JsonObject ord : list(d, "orders")) if (s(ord, "userId").equals(s(u, "userId"))) l.add(ord);
        return l;
    }

    boolean paid(JsonObject ord) {
        // An order counts from payment until a refund is asked. Example: a shipped order paid by
        // balance counts, and once it reaches status 5 it no longer does.
        return ord.has("paidBy") && n(ord, "payStatus") != 5;
    }

    JsonObject find(String id) {
        return lookup(d, "orders", "id", id, "This order does not exist");
    }

    private JsonObject mine(Req r) {
        JsonObject ord = find(r.s("id"));
        // Another user's order fails with the same message as a missing id.
        if (!s(ord, "userId").equals(s(r.me(), "userId"))) throw no("This order does not exist");
        return ord;
    }

    private JsonObject payable(Req r) {
        JsonObject ord = mine(r);
        if (n(ord, "payStatus") != 0) throw no("This order cannot be paid");
        return ord;
    }

    private JsonObject create(JsonObject u, String addressId, String message, List<Object[]> lines) {
        // The address must be one of the user's own.
        JsonObject addr = lookup(u, "addresses", "id", addressId, "Please choose a delivery address");
        if (lines.isEmpty()) throw no("Please choose a product");
        double goods = 0, points = 0;
        int count = 0;
        List<JsonObject> items = new ArrayList<>();
        // This loop only checks and prices; stock changes wait for the second loop, so a failing
        // line leaves every spec as it was.
        for (Object[] l : lines) {
            JsonObject sp = s.shop.specs.get((String) l[0]);
            int q = (Integer) l[1];
            if (sp == null) throw no("This product is no longer sold");
            JsonObject p = s.shop.product(s(sp, "productId"));
            if (q < 1) throw no("Please choose a quantity");
            if (n(sp, "stock") < q) throw no("Only " + s(sp, "stock") + " left of " + s(p, "name") + " " + s(sp, "secondType"));
            // The start time is compared as text with time(now).
            if (!s(p, "limitStartTime").isEmpty() && s(p, "limitStartTime").compareTo(time(System.currentTimeMillis())) > 0)
                throw no("The sale of " + s(p, "name") + " has not started");
            int saleType = (int) n(p, "saleType");
            // saleType 7 costs points only, 6 costs price and points, and any other type costs
            // price only; discount is the points per unit. Example: saleType 6, preferentialPrice
            // 30, discount 5 and quantity 2 add 60 to goods and 10 to points.
            goods += (saleType == 7 ? 0 : n(p, "preferentialPrice")) * q;
            points += (saleType == 6 || saleType == 7 ? n(p, "discount") : 0) * q;
            count += q;
            String first = "";
            // When the spec's firstTypeId matches a first type, that type's name goes in front of
            // the norms label.
            for (JsonObject ft : list(p, "firstTypes")) if (s(ft, "id").equals(s(sp, "firstTypeId"))) first = s(ft, "firstType") + " ";
            items.add(o("id", s.nextId("i"), "productId", p.get("id"), "specId", sp.get("id"), "name", p.get("name"), "coverImg", p.get("coverImg"),
                    "norms", first + s(sp, "secondType"), "price", p.get("price"), "preferentialPrice", p.get("preferentialPrice"),
                    "discount", p.get("discount"), "quantity", q, "status", 0));
        }
        for (Object[] l : lines) {
            JsonObject sp = s.shop.specs.get((String) l[0]), p = s.shop.product(s(sp, "productId"));
            sp.add("stock", el(n(sp, "stock") - (Integer) l[1]));
            p.add("saleQuantity", el(n(p, "saleQuantity") + (Integer) l[1]));
        }
        JsonObject fr = d.getAsJsonObject("freight");
        int type = (int) n(fr, "type");
        // Freight type 3 is always free, type 2 is free once goods reach markPrice, and otherwise
        // price is charged. Example: type 2, markPrice 99 and goods 60 pay the price. Points play
        // no part.
        double freight = type == 3 || type == 2 && goods >= n(fr, "markPrice") ? 0 : n(fr, "price");
        long now = System.currentTimeMillis();
        String id = s.nextId("o");
        // outTradeNo is the creation time as yyyyMMddHHmmss, followed by the id without its first
        // character, so id o15 ends it with 15. The address is province, city, district and street
        // joined by spaces.
        JsonObject ord = o("id", id, "userId", u.get("userId"), "outTradeNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id.substring(1),
                "payStatus", 0, "refundStatus", 0, "freightType", type, "freight", freight, "payAmount", goods, "accumulatePoints", points,
                "quantity", count, "message", message, "createDate", time(now), "time", now, "linkman", addr.get("linkman"),
                "linkmanMobile", addr.get("linkmanMobile"), "city", addr.get("city"),
                "address", String.join(" ", s(addr, "province"), s(addr, "city"), s(addr, "district"), s(addr, "address")), "items", items, "events", new ArrayList<>());
        // Every order starts with a submitted event at status 0 before it is stored.
        step(ord, 0, "Order submitted");
        add(d, "orders", ord, false);
        return ord;
    }

    private void pay(JsonObject ord, String by) {
        // No checks are made here. balance/pay checks for status 0 first, and seed calls this on
        // new orders. paidBy is the field that paid reads.
        ord.addProperty("paidBy", by);
        step(ord, 1, "Paid, waiting for the warehouse");
    }

    void ship(JsonObject ord) {
        // The waybill number is TE plus outTradeNo, and the same number goes into the event
        // remark.
        if (n(ord, "payStatus") != 1) throw no("Only a paid order can be shipped");
        ord.addProperty("waybill", "TE" + s(ord, "outTradeNo"));
        step(ord, 2, "Shipped by Tea Express, waybill TE" + s(ord, "outTradeNo"));
    }

    private void step(JsonObject ord, int status, String remark) {
        // Every status change goes through here, so events hold the full history. extension calls
        // it with the unchanged status just to add an event.
        ord.addProperty("payStatus", status);
        add(ord, "events", o("datetime", time(System.currentTimeMillis()), "remark", remark), false);
    }

    private JsonObject listItem(JsonObject ord) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "outTradeNo", "createDate", "payStatus", "refundStatus", "freightType", "freight", "payAmount",
                "accumulatePoints", "quantity"}) out.add(k, ord.get(k));
        out.add("productList", ord.get("items"));
        return out;
    }

    /**
     * Returns the SHA-256 hash of the UTF-8 text as 64 upper-case hex characters.
     */
    private static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
