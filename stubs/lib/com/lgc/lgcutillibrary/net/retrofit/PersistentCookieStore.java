package com.lgc.lgcutillibrary.net.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.lgc.lgcutillibrary.net.retrofit.PersistentCookieStore (private library
 * com.lgc.lgcutillibrary): a java.net.CookieStore kept in SharedPreferences, so cookies survive a
 * restart of the app. Expired cookies are dropped when read.
 */
public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    private final Map<String, HttpCookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            HttpCookie cookie = decode(String.valueOf(e.getValue()));
            if (cookie != null && !cookie.hasExpired()) {
                cookies.put(e.getKey(), cookie);
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            cookie.setPath("/");
        }
        String key = cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
        if (cookie.hasExpired()) {
            cookies.remove(key);
            prefs.edit().remove(key).apply();
        } else {
            cookies.put(key, cookie);
            prefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        String host = uri.getHost();
        for (HttpCookie cookie : getCookies()) {
            if (host != null && (host.equalsIgnoreCase(cookie.getDomain()) || HttpCookie.domainMatches(cookie.getDomain(), host))) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (String key : new ArrayList<>(cookies.keySet())) {
            HttpCookie cookie = cookies.get(key);
            if (cookie.hasExpired()) {
                cookies.remove(key);
                prefs.edit().remove(key).apply();
            } else {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            try {
                result.add(new URI("http", cookie.getDomain(), cookie.getPath(), null));
            } catch (URISyntaxException ignored) {
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String key = cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
        prefs.edit().remove(key).apply();
        return cookies.remove(key) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !cookies.isEmpty();
        cookies.clear();
        prefs.edit().clear().apply();
        return had;
    }

    private static String encode(HttpCookie c) {
        try {
            return new JSONObject().put("name", c.getName()).put("value", c.getValue())
                    .put("domain", c.getDomain()).put("path", c.getPath())
                    .put("expiry", c.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + c.getMaxAge() * 1000)
                    .put("secure", c.getSecure()).put("httpOnly", c.isHttpOnly())
                    .put("version", c.getVersion()).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static HttpCookie decode(String s) {
        try {
            JSONObject o = new JSONObject(s);
            HttpCookie c = new HttpCookie(o.getString("name"), o.optString("value"));
            c.setDomain(o.optString("domain", null));
            c.setPath(o.optString("path", "/"));
            long expiry = o.optLong("expiry", -1);
            c.setMaxAge(expiry < 0 ? -1 : Math.max(0, (expiry - System.currentTimeMillis()) / 1000));
            c.setSecure(o.optBoolean("secure"));
            c.setHttpOnly(o.optBoolean("httpOnly"));
            c.setVersion(o.optInt("version"));
            return c;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
