package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 提交审核素材上传结果
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class UploadMediaResp extends ErrorCode {
    /**
     * 文件类型
     */
    @JsonAlias("type")
    private String type;

    /**
     * 媒体id
     */
    @JsonAlias("mediaid")
    private String mediaId;
}
