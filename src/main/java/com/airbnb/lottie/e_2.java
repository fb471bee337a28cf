package com.airbnb.lottie;

import java.util.HashMap;

/** Code the compiler moved out of its callers: puts the value under the key and starts a new builder. */
public final class e_2 {

    public static StringBuilder a(int value, HashMap map, String key) {
        map.put(key, value);
        return new StringBuilder();
    }
}
