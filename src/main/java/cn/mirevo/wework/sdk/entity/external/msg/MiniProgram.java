/*
 * Holds a mini program card: title, cover media id, appid and page path. JsonProperty renames
 * picMediaId and appId for reading and writing; title and page keep their names.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 小程序消息
 */
@Data
public class MiniProgram implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 小程序消息标题
     */
    private String title;
    /**
     * 小程序消息封面的mediaid
     */
    @JsonProperty("pic_media_id")
    private String picMediaId;
    /**
     * 小程序appid
     */
    @JsonProperty("appid")
    private String appId;
    /**
     * 小程序page路径
     */
    private String page;
}
