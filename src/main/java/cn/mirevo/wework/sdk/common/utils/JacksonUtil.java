/*
 * Shares one ObjectMapper for all JSON conversions. Its checked Jackson exceptions become
 * IllegalArgumentException, except in readValue, which lets IOException through.
 */
package cn.mirevo.wework.sdk.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

/**
 * JSON 工具，全局共用一个 ObjectMapper
 */
public final class JacksonUtil {

    /**
     * Unknown JSON properties are ignored instead of failing, so extra fields in a response do not
     * break parsing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    /**
     * 对象转 JSON 字符串
     */
    public static String obj2Str(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // The JsonProcessingException is kept as the cause so the failing path is still
            // visible.
            throw new IllegalArgumentException("serialize to json failed", e);
        }
    }

    /**
     * JSON 字符串转对象
     */
    public static <T> T str2Obj(String json, Class<T> clazz) {
        try {
            // Delegates to readValue and converts its IOException into an unchecked exception.
            return readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("parse json failed", e);
        }
    }

    /**
     * JSON 字符串转对象，解析失败抛出 IOException
     */
    public static <T> T readValue(String json, Class<T> clazz) throws IOException {
        return MAPPER.readValue(json, clazz);
    }

    /**
     * 对象转 Map
     */
    public static Map<String, Object> toMap(Object obj) {
        // Converts in memory through the mapper, so nested objects become maps or lists, and the
        // same annotations apply as in serialization.
        return MAPPER.convertValue(obj, new TypeReference<Map<String, Object>>() {
        });
    }
}
