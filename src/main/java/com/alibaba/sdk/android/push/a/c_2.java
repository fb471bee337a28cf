package com.alibaba.sdk.android.push.a;

import java.util.HashMap;

/** Map building that the compiler moved out of its callers: a map of two entries. */
public final class c_2 {

    public static HashMap a(String key1, Object value1, String key2, Object value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
