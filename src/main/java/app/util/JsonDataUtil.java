/*
 * Pulls the data member out of a JSON string, either as an object or as a string. It returns null
 * when JsonUtils.parseObject gives null.
 */
package app.util;

import com.alibaba.fastjson.JSONObject;

import util.JsonUtils;

public class JsonDataUtil {

    public static JSONObject getDataObject(String data) {
        JSONObject json = JsonUtils.parseObject(data);
        if (json != null) {
            return json.getJSONObject("data");
        }
        return null;
    }

    public static String getDataString(String data) {
        JSONObject json = JsonUtils.parseObject(data);
        if (json != null) {
            return json.getString("data");
        }
        return null;

    }
}
