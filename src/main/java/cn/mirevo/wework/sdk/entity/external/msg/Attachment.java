/*
 * Wraps one message attachment: msgType names which content object is used, and the matching field
 * among image, link, miniProgram, video and file holds the data. For an image attachment, msgType
 * is image and only image is set.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 附件，msgtype为image、link、miniprogram、video或file
 */
@Data
public class Attachment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 附件类型
     */
    @JsonProperty("msgtype")
    private String msgType;
    /**
     * 图片
     */
    private Image image;
    /**
     * 图文
     */
    private Link link;
    /**
     * 小程序
     */
    @JsonProperty("miniprogram")
    private MiniProgram miniProgram;
    /**
     * 视频
     */
    private Video video;
    /**
     * 文件
     */
    private File file;
}
