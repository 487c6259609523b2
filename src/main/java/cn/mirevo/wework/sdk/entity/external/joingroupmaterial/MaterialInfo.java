/*
 * Holds a fetched group welcome material as a response extending ErrorCode, with the same six
 * content objects as the add and update parameters. Here miniprogram is only a JsonAlias, so that
 * key is accepted on input, but serializing this object writes the key miniProgram. equals and
 * hashCode include the inherited ErrorCode fields.
 */
package cn.mirevo.wework.sdk.entity.external.joingroupmaterial;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.msg.File;
import cn.mirevo.wework.sdk.entity.external.msg.Image;
import cn.mirevo.wework.sdk.entity.external.msg.Link;
import cn.mirevo.wework.sdk.entity.external.msg.MiniProgram;
import cn.mirevo.wework.sdk.entity.external.msg.Text;
import cn.mirevo.wework.sdk.entity.external.msg.Video;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 入群欢迎语素材
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MaterialInfo extends ErrorCode {

    private static final long serialVersionUID = 1L;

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
    @JsonAlias("miniprogram")
    private MiniProgram miniProgram;
    /**
     * 文件
     */
    private File file;
    /**
     * 视频
     */
    private Video video;
}
