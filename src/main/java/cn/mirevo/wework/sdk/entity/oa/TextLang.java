/*
 * A piece of text and its language tag. Both are Strings serialized under their Java names.
 */
package cn.mirevo.wework.sdk.entity.oa;

import java.io.Serializable;

import lombok.Data;

/**
 * 多语言文本
 */
@Data
public class TextLang implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;

    private String lang;
}
