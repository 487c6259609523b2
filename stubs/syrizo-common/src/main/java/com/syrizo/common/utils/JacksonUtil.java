// Stand-in for the maker's common library (com.syrizo.common), which can't be had:
// only the members this project calls.
package com.syrizo.common.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 工具
 */
public final class JacksonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
        .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private JacksonUtil() {
    }

    /**
     * 对象转 JSON 字符串
     */
    public static String obj2Str(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("serialize to json failed", e);
        }
    }
}
