/*
 * Wraps plain message text in a single content field, nested under a text key by the types that
 * hold it.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import java.io.Serializable;

import lombok.Data;

/**
 * 消息文本内容
 */
@Data
public class Text implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 消息文本内容
     */
    private String content;
}
