// Stand-in for okhttputils' PersistentCookieStore: cookies in memory, and those with an expiry
// also in SharedPreferences (of the context given to OkHttpUtils.init), so they outlive the process.
package com.lzy.okhttputils.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "okhttputils_cookies";
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();
    private final SharedPreferences prefs;

    public PersistentCookieStore() {
        Context context = OkHttpUtils.getContext();
        prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                Cookie cookie = decode(String.valueOf(e.getValue()));
                if (cookie != null && !expired(cookie)) {
                    cookies.put(e.getKey(), cookie);
                }
            }
        }
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> newCookies) {
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        for (Cookie cookie : newCookies) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            if (expired(cookie)) {
                cookies.remove(key);
                if (editor != null) editor.remove(key);
            } else {
                cookies.put(key, cookie);
                if (editor != null && cookie.persistent()) editor.putString(key, encode(cookie));
            }
        }
        if (editor != null) editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (expired(cookie)) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static boolean expired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /** domain and path, then the cookie's Set-Cookie text. */
    private static String encode(Cookie cookie) {
        return cookie.domain() + "\n" + cookie.path() + "\n" + cookie.toString();
    }

    private static Cookie decode(String text) {
        String[] parts = text.split("\n", 3);
        if (parts.length < 3) {
            return null;
        }
        HttpUrl url = HttpUrl.parse("http://" + parts[0] + parts[1]);
        return url == null ? null : Cookie.parse(url, parts[2]);
    }
}
