/*
 * Parses JSON text into an object of the given class through fastjson.
 */
package app.json.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转对象 (fastjson)
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
