// Stand-in for okhttputils' PersistentCookieStore: cookies kept in SharedPreferences, so they outlive an app restart.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * 键为 domain|path|name，值为 Set-Cookie 格式；过期的（含 max-age=0）即删除
     */
    public void add(List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) editor.remove(key);
            else editor.putString(key, cookie.toString());
        }
        editor.commit();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    /**
     * 所有未过期的 cookie，过期的同时从存储中删掉
     */
    public List<Cookie> getCookies() {
        // Reads SharedPreferences again on every call in this stub, unlike okhttputils, which
        // loads the stored cookies once into an in-memory map when the store is built.
        List<Cookie> cookies = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // 按所属域名重建，toString 里没写 domain 的（host-only）也落回这个域名
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(key.substring(0, key.indexOf('|'))).build();
            Cookie cookie = Cookie.parse(url, (String) entry.getValue());
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) editor.remove(key);
            else cookies.add(cookie);
        }
        editor.commit();
        return cookies;
    }

    public void removeAll() {
        prefs.edit().clear().commit();
    }
}
