/*
 * Plain key/value string pair; Lombok supplies accessors, equals and hashCode.
 */
package cn.mirevo.wework.sdk.api.req;

import java.io.Serializable;

import lombok.Data;

/**
 * 筛选条件
 */
@Data
public class KeyValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;

    private String value;
}
