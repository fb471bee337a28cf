package net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import helper.DomainUtils;

import r3.j_2;

import text.StringFormatter;

import u8.r_2;

import util.JsonUtils;

import v8.m_2;
import v8.o_2;
import v8.y_2;

/**
 * Keeps one JSON map per host in the "cookie" preferences; only two fields of each cookie are
 * stored.
 */
public class SharedPrefCookieJar implements o_2 {

    public final HttpManager manager;

    public SharedPrefCookieJar(HttpManager manager) {
        this.manager = manager;
    }

    @Override
    public List<m_2> a(y_2 url) {
        // A null url or host gives an empty list.
        String host = url == null ? null : url.e;
        Map<String, String> cookieMaps = host == null ? null
                : JsonUtils.fromJson(manager.context.getSharedPreferences("cookie", 0).getString(host, ""), HashMap.class);
        List<m_2> cookies = new ArrayList<>();
        Set<Map.Entry<String, String>> set = cookieMaps == null ? null : cookieMaps.entrySet();
        if (set != null) {
            for (Map.Entry<String, String> entry : set) {
                // Entries with a null key or value are skipped.
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    String canonicalDomain = DomainUtils.toDomain(host);
                    // A host that DomainUtils cannot map throws, failing the whole load.
                    if (canonicalDomain == null) {
                        String message = StringFormatter.format("unexpected domain: ", host);
                        throw new IllegalArgumentException(message);
                    }
                    String keyUnsafe = entry.getKey();
                    String name = keyUnsafe;
                    // Any stored name or value failing these checks throws, and no cookie for the
                    // host is returned.
                    if (!j_2.a(r_2.j0(name).toString(), name)) {
                        String message = "name is not trimmed".toString();
                        throw new IllegalArgumentException(message);
                    }
                    String valueUnsafe = entry.getValue();
                    String value = valueUnsafe;
                    if (!j_2.a(r_2.j0(value).toString(), value)) {
                        String message = "value is not trimmed".toString();
                        throw new IllegalArgumentException(message);
                    }
                    Objects.requireNonNull(name, "builder.name == null");
                    Objects.requireNonNull(value, "builder.value == null");
                    Objects.requireNonNull(canonicalDomain, "builder.domain == null");
                    //过期时间设为最大值
                    m_2 cookie = new m_2(name, value, 253402300799999L, canonicalDomain, "/", false, false, false, false, null);
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

    @Override
    public void b(y_2 url, List<m_2> cookies) {
        Map<String, String> mapCachedCookie = new LinkedHashMap<>();
        for (m_2 c : cookies) {
            // Entries with a null a or b are skipped; a later cookie with the same a overwrites
            // the earlier one.
            if (c != null && c.a != null && c.b != null) {
                mapCachedCookie.put(c.a, c.b);
            }
        }
        String host = url.e;
        String json = JsonUtils.toJson(mapCachedCookie);
        if (host != null) {
            // Replaces the host's whole stored map, so cookies absent from this list are dropped;
            // commit() writes synchronously.
            manager.context.getSharedPreferences("cookie", 0).edit().remove(host).putString(host, json).commit();
        }
    }
}
