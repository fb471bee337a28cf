package com.alivc.live.biz.logreport.core;

import java.util.HashMap;

/** Map building that the compiler moved out of its callers: a map of one entry. */
public final class d_2 {

    public static HashMap a(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
