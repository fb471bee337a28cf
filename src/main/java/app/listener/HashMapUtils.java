/*
 * Puts three int values into a HashMap in one call.
 */
package app.listener;

import java.util.HashMap;

/**
 * HashMap使用工具类，主要是put多个键值对
 */
public final class HashMapUtils {

    /**
     * Arguments interleave values and keys: first goes under key1, second under key2, third under
     * key3; a repeated key keeps the last value put.
     */
    public static void putValues(int first, HashMap values, String key1, int second,
                                 String key2, int third, String key3) {
        values.put(key1, first);
        values.put(key2, second);
        values.put(key3, third);
    }
}
