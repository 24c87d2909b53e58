package app.json.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON 与对象互转 (fastjson)
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
