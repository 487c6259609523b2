/*
 * Response to fetching permanent material: the error-code envelope, a numeric type, and holders
 * for article, video or file content.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.NewsContent;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.VideoMaterialDto;
import cn.mirevo.scrm.weixin.sdk.entity.media.Attachment;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>获取永久素材响应对象</p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetMaterialResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 素材类型：1图文，2视频，3其他文件
     */
    Integer type;

    /**
     * None of these fields carry Jackson name annotations, so any JSON binding uses their Java
     * names.
     */
    NewsContent news;

    VideoMaterialDto video;

    Attachment attachment;
}
