/*
 * Registers the member routes in the server's route map, each a function from a request to a
 * result, and holds helpers that these routes and Orders share. Routes change the JSON objects in
 * the users list in place. Sign-in goes through code and then session; registration also goes
 * through create, which puts the new user under an inviter and so builds the tree that friends
 * walks. Grade, spend and achievement are worked out again on each call from the caller's paid
 * orders. Withdrawals here and balance payments in Orders both write turnover entries through
 * bill.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import static stubserver.StubServer.*;

/**
 * Part of the backend stand-in (see StubServer): users, SMS codes and sign-in, profile, grade, addresses,
 * agent and shop applications, friends, wallet, withdrawals and the turnover bills.
 */
final class Members {
    final StubServer s;
    final JsonObject d;
    /**
     * Draws the six-digit SMS codes.
     */
    private final Random random = new Random();

    Members(StubServer s) {
        this.s = s;
        d = s.d;
        // Seeded bills give their age in daysAgo. Each one gets a fresh id and an absolute
        // createTime here, before any route can read it. Example: daysAgo 2 gives the current time
        // minus 172,800,000 ms.
        for (JsonObject u : list(d, "users"))
            for (JsonObject b : list(u, "bills")) {
                b.addProperty("id", s.nextId("b"));
                b.addProperty("createTime", System.currentTimeMillis() - (long) (n(b, "daysAgo") * 86400000L));
            }
        Map<String, Function<Req, Object>> m = s.routes;
        // The code is the random number zero-padded to six digits, so 4321 becomes 004321. It is
        // stored by phone number, so a new code replaces any earlier one and only the latest will
        // match. The code is only printed to standard output.
        m.put("mobile/code", r -> {
            String mobile = r.s("mobile");
            // Accepts 11 digits starting with 1.
            if (!mobile.matches("1\\d{10}")) throw no("Please enter a valid phone number");
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            System.out.println("[stub-sms] to " + mobile + ": your verification code is " + code);
            return null;
        });
        // The code is checked before the user lookup, so a wrong code fails even for a number that
        // is not registered.
        m.put("security/login", r -> {
            code(r);
            JsonObject u = byMobile(r.s("mobile"));
            if (u == null) throw no("This phone number is not registered");
            return session(r, u);
        });
        // A number may register only once, and create then also needs a valid invitation code.
        m.put("security/registerByMobile", r -> {
            code(r);
            if (byMobile(r.s("mobile")) != null) throw no("This phone number is already registered");
            return session(r, create(r));
        });
        // Signs in with a bound third-party account alone, with no SMS code. Source and username
        // must both match an account already bound to a user; any other pair fails with -2.
        m.put("security/authorizationLogin", r -> {
            JsonObject u = byAccount(r.s("source"), r.s("username"));
            if (u == null) throw new No(-2, "Please bind a phone number to this account", null);
            return session(r, u);
        });
        // The checks run in this order: username present, pair not yet bound, then the SMS code.
        // If the phone number is already registered, the account is bound to that user; otherwise
        // a new user is created, which needs an invitation code.
        m.put("security/authorizationRegister", r -> {
            if (r.s("username").isEmpty()) throw no("The account is missing");
            if (byAccount(r.s("source"), r.s("username")) != null) throw no("This account is already bound");
            code(r);
            JsonObject u = byMobile(r.s("mobile"));
            if (u == null) u = create(r);
            add(u, "accounts", o("source", r.s("source"), "username", r.s("username")), false);
            return session(r, u);
        });
        // The session is dropped on the server, and the cookie is replaced by an empty one with
        // Max-Age=0, which tells the client to delete it.
        m.put("security/logout", r -> {
            s.sessions.remove(r.sid);
            r.cookie = "JSESSIONID=; Path=/; Max-Age=0";
            return null;
        });
        m.put("my/info", r -> info(r.me()));
        m.put("my/index", r -> {
            JsonObject u = r.me();
            // The counters are: c[0] unpaid orders (status 0), c[1] shipped (2), c[2] received (3)
            // with at least one item still unreviewed, and c[3] refund asked (5). Example: a
            // received order whose items have status 1 and 0 counts in c[2]; once both are 1 it no
            // longer does.
            int[] c = new int[4];
            for (JsonObject ord : s.orders.of(u)) {
                int st = (int) n(ord, "payStatus");
                boolean open = false;
                for (JsonObject it : list(ord, "items")) open |= n(it, "status") == 0;
                c[0] += st == 0 ? 1 : 0;
                c[1] += st == 2 ? 1 : 0;
                c[2] += st == 3 && open ? 1 : 0;
                c[3] += st == 5 ? 1 : 0;
            }
            // Both agent flags are read from isAgent, while agentApply in this class changes only
            // agentStatus.
            return o("unpaidOrderNumber", c[0], "dispatchedOrderNumber", c[1], "notCommentOrderNumber", c[2], "afterSaleOrderNumber", c[3],
                    "unreadMessageNumber", 0, "isQueryMyCode", t(u, "isAgent"), "isShowApplyAgent", !t(u, "isAgent"),
                    "userInfo", o("nickname", u.get("nickname"), "headerImg", u.get("headerImg"), "showName", grade(u).get("showName")));
        });
        m.put("my/editInfo", r -> {
            JsonObject u = r.me();
            // sex is checked only when it is sent, and then it must be 0, 1 or 2.
            if (!r.s("sex").isEmpty() && !r.s("sex").matches("[012]")) throw no("Please choose a sex");
            // Only fields sent non-empty overwrite the stored ones, so none of them can be cleared
            // through this route.
            for (String k : new String[]{"headerImg", "nickname", "sex"})
                if (!r.s(k).isEmpty()) u.add(k, el(k.equals("sex") ? (Object) r.i(k, 0) : r.s(k)));
            return info(u);
        });
        m.put("upload/avatar", r -> {
            // Unlike upload/image, this route calls r.me() before the upload and drops its result.
            r.me();
            return s.upload(r);
        });
        m.put("upload/image", s::upload);
        m.put("my/queryGrade", r -> {
            JsonObject u = r.me(), g = grade(u), next = g;
            // The next grade is the one numbered one above the current grade. At the top grade
            // nothing matches, so next stays the current grade and its own welfare is returned.
            // Example: at grade 2 with grades 1 to 3, the welfare of grade 3 is shown.
            for (JsonObject x : list(d, "grades")) if (n(x, "grade") == n(g, "grade") + 1) next = x;
            return o("grade", g.get("showName"), "welfare", next.get("welfare"), "headerImg", u.get("headerImg"));
        });
        m.put("my/shopApply", r -> {
            JsonObject u = r.me();
            if (r.s("realName").isEmpty() || r.s("contactWay").isEmpty()) throw no("Please fill in your name and contact");
            // A user holds at most one shop application, and no route in this class removes it, so
            // every later attempt fails. The images are taken from the name field.
            if (u.has("shopApply")) throw no("Your application is being reviewed");
            u.add("shopApply", o("realName", r.s("realName"), "contactWay", r.s("contactWay"), "address", r.s("address"),
                    "content", r.s("content"), "images", r.s("name"), "createTime", time(System.currentTimeMillis())));
            return null;
        });
        m.put("orderAddress/list", r -> page(r, list(r.me(), "addresses"), "addressList"));
        m.put("orderAddress/create", r -> {
            JsonObject u = r.me(), a = address(r, o("id", s.nextId("a-")));
            // The first address a user saves becomes the default (fixed 1); later ones start at 0.
            a.addProperty("fixed", list(u, "addresses").isEmpty() ? 1 : 0);
            add(u, "addresses", a, false);
            return null;
        });
        m.put("orderAddress/edit", r -> {
            JsonObject a = address(r, myAddress(r));
            // Sending fixed 1 makes this address the default. Any other value leaves the defaults
            // as they are, since address never writes fixed.
            if (r.i("fixed", 0) == 1) fix(r.me(), a);
            return null;
        });
        m.put("orderAddress/delete", r -> {
            JsonObject u = r.me(), a = myAddress(r);
            // The default is never removed here; it can only move to another address through fix.
            if (n(a, "fixed") == 1) throw no("The default address cannot be deleted");
            u.getAsJsonArray("addresses").remove(a);
            return null;
        });
        m.put("orderAddress/fixed", r -> {
            fix(r.me(), myAddress(r));
            return null;
        });
        // agentStatus 0 means no application and 1 means under review; any other value is answered
        // as already an agent.
        m.put("my/queryAgentApply", r -> o("status", (int) n(r.me(), "agentStatus")));
        m.put("activity/agentApply", r -> {
            JsonObject u = r.me();
            int st = (int) n(u, "agentStatus");
            if (st != 0) throw no(st == 1 ? "Your application is being reviewed" : "You are already an agent");
            if (r.s("realName").isEmpty() || r.s("idCardNumber").isEmpty() || r.s("address").isEmpty()) throw no("Please fill in every field");
            if (!r.s("mobile").matches("1\\d{10}")) throw no("Please enter a valid phone number");
            // Every check comes before this line, so a rejected application leaves agentStatus at
            // 0. r.b is stored as a deep copy, detached from the request object.
            u.add("agentApply", r.b.deepCopy());
            u.addProperty("agentStatus", 1);
            return null;
        });
        m.put("my/friends", this::friends);
        m.put("my/invitationCode", r -> {
            String code = s(r.me(), "invitationCode");
            // The QR image and share link are relative paths built from the code, so code TEA7
            // gives img/qr-TEA7.png.
            return o("invitationCode", code, "qrCode", "img/qr-" + code + ".png", "shareLink", "media/share.html?code=" + code);
        });
        m.put("my/wallet", r -> o("balance", r.me().get("balance")));
        m.put("cash/apply", r -> {
            JsonObject u = r.me();
            double amount;
            // An amount that does not parse becomes 0, and then fails the whole-yuan check below.
            try {
                amount = Double.parseDouble(r.s("cashAmount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Only positive whole amounts pass. 50 is accepted; 50.5 is not, since rint(50.5) is
            // 50.
            if (amount <= 0 || amount != Math.rint(amount)) throw no("Please enter the amount in whole yuan");
            if (amount > n(u, "balance")) throw no("Your balance is not enough");
            if (r.s("bankBelong").isEmpty() || r.s("bankName").isEmpty()) throw no("Please fill in the card holder and bank");
            if (!r.s("bankNumber").matches("\\d{12,19}")) throw no("Please check the card number");
            // Every check comes before this line, so a failed withdrawal changes nothing. The
            // balance is taken at once, the withdrawal is recorded at status 0, and a method 4
            // bill is written for the same amount.
            u.add("balance", el(n(u, "balance") - amount));
            long now = System.currentTimeMillis();
            add(u, "cash", o("id", s.nextId("w"), "bankName", r.s("bankName"), "bankNumber", r.s("bankNumber"), "bankBelong", r.s("bankBelong"),
                    "cashAmount", amount, "status", 0, "createTime", now), true);
            bill(u, 4, "Withdrawal to " + r.s("bankName"), amount, null);
            return o("balance", u.get("balance"));
        });
        m.put("cash/list", r -> {
            JsonObject out = page(r, dated(r, list(r.me(), "cash"), "createTime"), "financeCashList");
            // The page flag is copied to hasNext, so the result carries both isHasNext and
            // hasNext.
            out.add("hasNext", out.get("isHasNext"));
            return out;
        });
        // Each bill is cut down to id, method, productName, createTime and amount. This leaves out
        // norms and any extra fields that bill copied in.
        m.put("turnover/list", r -> page(r, Shop.map(dated(r, list(r.me(), "bills"), "createTime"), b -> o("id", b.get("id"),
                "method", b.get("method"), "productName", b.get("productName"), "createTime", b.get("createTime"), "amount", b.get("amount"))), "bills"));
        m.put("turnover/detail", r -> {
            // The record is deep-copied, so the formatDate and norms added below never reach the
            // stored bill. Withdrawal bills carry no norms and get an empty list.
            JsonObject out = lookup(r.me(), "bills", "id", r.s("id"), "This record does not exist").deepCopy();
            out.addProperty("formatDate", time((long) n(out, "createTime")));
            if (!out.has("norms")) out.add("norms", el(new ArrayList<>()));
            return out;
        });
    }

    JsonObject byId(String id) {
        return lookup(d, "users", "userId", id, null);
    }

    JsonObject byMobile(String mobile) {
        return lookup(d, "users", "mobile", mobile, null);
    }

    private JsonObject byAccount(String source, String username) {
        for (JsonObject u : list(d, "users"))
            for (JsonObject a : list(u, "accounts")) if (s(a, "source").equals(source) && s(a, "username").equals(username)) return u;
        return null;
    }

    /** Checks the SMS code sent to the request's mobile; a code serves one sign-in (see session). */
    private void code(Req r) {
        // A number that never asked for a code has no entry, and equals(null) is false, so it
        // fails like a wrong code.
        if (!r.s("mobile").matches("1\\d{10}")) throw no("Please enter a valid phone number");
        if (r.s("mobileCode").isEmpty() || !r.s("mobileCode").equals(s.smsCodes.get(r.s("mobile")))) throw no("The verification code is wrong");
    }

    private Object session(Req r, JsonObject u) {
        // r.sid is read after signIn, and it is returned under both jsessionid and JSESSIONID.
        s.signIn(r, u);
        s.smsCodes.remove(r.s("mobile"));
        return o("jsessionid", r.sid, "JSESSIONID", r.sid, "userId", u.get("userId"), "mobile", u.get("mobile"));
    }

    /** A new user, brought in by the inviter whose invitation code the request names. */
    private JsonObject create(Req r) {
        JsonObject inviter = null;
        // The code matches regardless of case. If several users share it, the last one in the list
        // wins.
        for (JsonObject u : list(d, "users")) if (s(u, "invitationCode").equalsIgnoreCase(r.s("invitationCode"))) inviter = u;
        if (inviter == null) throw no("The invitation code is not valid");
        String id = s.nextId("u"), mobile = r.s("mobile");
        // The mobile has passed code(), so it has 11 digits and substring(7) keeps the last four:
        // 13812345678 gives the nickname Tea5678. The invitation code drops the first character of
        // the id, so an id u12 gives TEA12. New users start with balance 0, agentStatus 0 and the
        // points in registerPoints.
        JsonObject u = o("userId", id, "mobile", mobile, "nickname", r.s("nickname").isEmpty() ? "Tea" + mobile.substring(7) : r.s("nickname"),
                "sex", 0, "headerImg", r.s("headerImg"), "balance", 0, "accumulatePoints", d.get("registerPoints"),
                "invitationCode", "TEA" + id.substring(1), "superiorId", inviter.get("userId"), "agentStatus", 0,
                "province", r.s("province"), "city", r.s("city"), "district", r.s("district"));
        add(d, "users", u, false);
        return u;
    }

    double spent(JsonObject u) {
        double sum = 0;
        // Sums payAmount over the orders that paid accepts. Freight is not counted, and orders
        // with a refund asked drop out.
        for (JsonObject ord : s.orders.of(u)) if (s.orders.paid(ord)) sum += n(ord, "payAmount");
        return sum;
    }

    JsonObject grade(JsonObject u) {
        JsonObject g = null;
        // Keeps the last grade, in list order, whose minSpend is reached, so the grades list must
        // run from the lowest minSpend up. Example: with minSpend 0, 500 and 2000 and 800 spent,
        // the second grade is returned.
        for (JsonObject x : list(d, "grades")) if (spent(u) >= n(x, "minSpend")) g = x;
        return g;
    }

    private double achievement(JsonObject u, long since) {
        // With since 0, the stored achievement is the base and every paid order adds to it. Any
        // other since counts only paid orders at or after it, without the base. Example: a base of
        // 100 and paid orders of 50 (40 days ago) and 30 (5 days ago) give 180 overall and 30 for
        // the last 30 days.
        double sum = since == 0 ? n(u, "achievement") : 0;
        for (JsonObject ord : s.orders.of(u)) if (s.orders.paid(ord) && n(ord, "time") >= since) sum += n(ord, "payAmount");
        return sum;
    }

    private JsonObject info(JsonObject u) {
        JsonObject g = grade(u);
        // The mobile is also sent as username, and the userId as userNumber. mobileCode and
        // accessToken are always empty.
        return o("userId", u.get("userId"), "username", u.get("mobile"), "mobile", u.get("mobile"), "nickname", u.get("nickname"),
                "sex", u.get("sex"), "headerImg", u.get("headerImg"), "grade", g.get("grade"), "showName", g.get("showName"),
                "accumulatePoints", u.get("accumulatePoints"), "achievement", achievement(u, 0), "balance", u.get("balance"),
                "userNumber", u.get("userId"), "invitationCode", u.get("invitationCode"), "qrCode", "img/qr-" + s(u, "invitationCode") + ".png",
                "superiorId", u.get("superiorId"), "province", u.get("province"), "city", u.get("city"), "district", u.get("district"),
                "mobileCode", "", "accessToken", "");
    }

    private JsonObject myAddress(Req r) {
        // The id is searched only among the caller's own addresses, so another user's address id
        // fails as not found.
        return lookup(r.me(), "addresses", "id", r.s("id"), "This address does not exist");
    }

    private JsonObject address(Req r, JsonObject a) {
        // The receiver, the street address and an 11-digit phone starting with 1 are required;
        // province, city and district are copied as given. id and fixed are never written here.
        if (r.s("linkman").isEmpty() || r.s("address").isEmpty()) throw no("Please fill in the receiver and the address");
        if (!r.s("linkmanMobile").matches("1\\d{10}")) throw no("Please enter a valid phone number");
        for (String k : new String[]{"linkman", "linkmanMobile", "province", "city", "district", "address"}) a.addProperty(k, r.s(k));
        return a;
    }

    private void fix(JsonObject u, JsonObject chosen) {
        // Ids are compared as text: the matching address gets 1 and every other address gets 0.
        for (JsonObject a : list(u, "addresses")) a.addProperty("fixed", s(a, "id").equals(s(chosen, "id")) ? 1 : 0);
    }

    void bill(JsonObject u, int method, String name, double amount, JsonObject extra) {
        JsonObject b = o("id", s.nextId("b"), "method", method, "productName", name, "amount", amount, "createTime", System.currentTimeMillis());
        // Entries of extra are copied onto the bill and replace any key of the same name, such as
        // amount. Method 4 is used for withdrawals here, and method 1 for balance payments in
        // Orders.
        if (extra != null) for (Map.Entry<String, com.google.gson.JsonElement> e : extra.entrySet()) b.add(e.getKey(), e.getValue());
        add(u, "bills", b, true);
    }

    private List<JsonObject> dated(Req r, List<JsonObject> l, String key) {
        long from = date(r.s("startTime"), false, 0), to = date(r.s("endTime"), true, Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        // Both ends of the range are included.
        for (JsonObject x : l) if (n(x, key) >= from && n(x, key) <= to) out.add(x);
        return out;
    }

    /** Friends of the caller, or of a user below the caller in the invitation tree. */
    private Object friends(Req r) {
        JsonObject me = r.me(), of = r.s("userId").isEmpty() ? me : byId(r.s("userId"));
        // Walks up from the target through superiorId until it reaches the caller. Running out of
        // superiors first means the target is outside the caller's tree. Example: if B's superior
        // is the caller and C's is B, asking for C steps C, B, caller and passes. With no userId
        // the loop does not run.
        for (JsonObject up = of; up != me; up = byId(s(up, "superiorId")))
            if (up == null) throw no("This user is not among your friends");
        List<JsonObject> rows = new ArrayList<>();
        double total = 0, month = 0;
        // Marks thirty days back from now, for achievementByOneMonth.
        long since = System.currentTimeMillis() - 30L * 86400000L;
        for (JsonObject u : list(d, "users"))
            if (s(u, "superiorId").equals(s(of, "userId"))) {
                double a = achievement(u, 0), am = achievement(u, since);
                total += a;
                month += am;
                rows.add(o("userId", u.get("userId"), "nickname", u.get("nickname"), "mobile", u.get("mobile"), "headerImg", u.get("headerImg"),
                        "isAgent", t(u, "isAgent"), "achievement", a, "achievementByOneMonth", am));
            }
        // The totals are summed over every listed friend before paging, so they cover all pages,
        // not just the returned one.
        JsonObject out = page(r, rows, "users");
        out.add("totalAchievement", el(total));
        out.add("totalAchievementByOneMonth", el(month));
        return out;
    }
}
