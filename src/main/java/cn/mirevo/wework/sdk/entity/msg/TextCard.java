/*
 * Body of a text card message: a title, a description, a link and the button text. Only the button
 * text has a fixed key, btntxt, set through JsonProperty; the rest keep their Java names.
 */
package cn.mirevo.wework.sdk.entity.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 文本卡片消息内容
 */
@Data
public class TextCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String description;

    private String url;

    @JsonProperty("btntxt")
    private String btnTxt;
}
