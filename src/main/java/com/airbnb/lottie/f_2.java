package com.airbnb.lottie;

import java.util.HashMap;

/** Map filling that the compiler moved out of its callers: two values under their keys. */
public final class f_2 {

    public static void a(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
