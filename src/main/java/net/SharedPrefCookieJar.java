/*
 * Stores cookies per host in the SharedPreferences file "cookie" as one JSON object of names and
 * values under each host key, so they outlive the OkHttp clients that are built for each request.
 * saveFromResponse merges a response's cookies into the host's stored map and drops the expired
 * ones. loadForRequest turns the stored map back into cookies for the request's host, each with
 * path "/" and a far-future expiry. Only names and values are kept, so attributes such as path,
 * the secure flag and the original expiry are lost.
 */
package net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.internal.HostnamesKt;

import kotlin.jvm.internal.Intrinsics;

import text.StringFormatter;

import kotlin.text.StringsKt;

import util.JsonUtils;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SharedPrefCookieJar implements CookieJar {

    public final HttpManager manager;

    public SharedPrefCookieJar(HttpManager manager) {
        this.manager = manager;
    }

    /** The host's stored cookies, name to value; null for a null host or when none are stored. */
    public final Map<String, String> storedCookies(String host) {
        return host == null ? null
                : JsonUtils.parseObject(manager.context.getSharedPreferences("cookie", 0).getString(host, ""), HashMap.class);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A null url gives a null host, for which no map is read and an empty list is returned.
        String host = url == null ? null : url.host();
        Map<String, String> cookieMaps = storedCookies(host);
        List<Cookie> cookies = new ArrayList<>();
        Set<Map.Entry<String, String>> set = cookieMaps == null ? null : cookieMaps.entrySet();
        if (set != null) {
            for (Map.Entry<String, String> entry : set) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    // A host that OkHttp cannot canonicalise makes the whole load throw
                    // IllegalArgumentException instead of skipping the entry.
                    String canonicalDomain = HostnamesKt.toCanonicalHost(host);
                    if (canonicalDomain == null) {
                        String message = StringFormatter.format("unexpected domain: ", host);
                        throw new IllegalArgumentException(message);
                    }
                    String keyUnsafe = entry.getKey();
                    String name = keyUnsafe;
                    // A stored name or value with leading or trailing whitespace also aborts the
                    // whole load rather than just that cookie.
                    if (!Intrinsics.areEqual(StringsKt.trim(name).toString(), name)) {
                        String message = "name is not trimmed".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String valueUnsafe = entry.getValue();
                    String value = valueUnsafe;
                    if (!Intrinsics.areEqual(StringsKt.trim(value).toString(), value)) {
                        String message = "value is not trimmed".toString();
                        throw new IllegalArgumentException(message);
                    }
                    Objects.requireNonNull(name, "builder.name == null");
                    Objects.requireNonNull(value, "builder.value == null");
                    Objects.requireNonNull(canonicalDomain, "builder.domain == null");
                    //过期时间设为最大值
                    Cookie cookie = new Cookie.Builder().name(name).value(value).expiresAt(253402300799999L).domain(canonicalDomain).path("/").build();
                    // domain() builds a domain cookie, so OkHttp also matches it for subdomains of
                    // the stored host.
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // LinkedHashMap keeps the stored entries first, in their order, with new names added after
        // them in arrival order.
        Map<String, String> mapCachedCookie = new LinkedHashMap<>();
        Map<String, String> storedCookie = storedCookies(url.host());
        if (storedCookie != null) {
            mapCachedCookie.putAll(storedCookie);
        }
        for (Cookie c : cookies) {
            // Entries with a null name or value are skipped; a later cookie with the same name
            // overwrites the earlier one.
            if (c != null && c.name() != null && c.value() != null) {
                // A cookie that has already expired removes its stored name. Worked: stored
                // {sid=a}, and a response with sid expired plus uid=b, gives {uid=b}.
                if (c.expiresAt() < System.currentTimeMillis()) {
                    mapCachedCookie.remove(c.name());
                } else {
                    mapCachedCookie.put(c.name(), c.value());
                }
            }
        }
        String host = url.host();
        // The merged map is serialised to JSON, which storedCookies parses back on the next load.
        String json = JsonUtils.toJson(mapCachedCookie);
        if (host != null) {
            // Writes the host's stored map merged with this list, without expired cookies;
            // commit() writes synchronously.
            manager.context.getSharedPreferences("cookie", 0).edit().remove(host).putString(host, json).commit();
        }
    }
}
