package util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** fastjson helpers that give null for text that is not the expected JSON. */
public class JsonUtils {

    public static JSONObject parseObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
