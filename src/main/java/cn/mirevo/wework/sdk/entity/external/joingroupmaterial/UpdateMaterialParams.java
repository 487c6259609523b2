/*
 * Carries the request body for editing a welcome material, picked out by templateId and written as
 * template_id. The content fields mirror the add parameters with the same msg types, and agentId
 * is written as agentid; there is no notify flag here. JsonProperty names apply when writing and
 * reading alike, so they are the exact keys sent.
 */
package cn.mirevo.wework.sdk.entity.external.joingroupmaterial;

import cn.mirevo.wework.sdk.entity.external.msg.File;
import cn.mirevo.wework.sdk.entity.external.msg.Image;
import cn.mirevo.wework.sdk.entity.external.msg.Link;
import cn.mirevo.wework.sdk.entity.external.msg.MiniProgram;
import cn.mirevo.wework.sdk.entity.external.msg.Text;
import cn.mirevo.wework.sdk.entity.external.msg.Video;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 编辑入群欢迎语素材参数
 */
@Data
public class UpdateMaterialParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 欢迎语素材id
     */
    @JsonProperty("template_id")
    private String templateId;
    /**
     * 文本
     */
    private Text text;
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
     * 文件
     */
    private File file;
    /**
     * 视频
     */
    private Video video;
    /**
     * 授权方安装的应用agentid
     */
    @JsonProperty("agentid")
    private Long agentId;
}
