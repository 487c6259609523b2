package cn.mirevo.scrm.weixin.sdk.entity.material.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 上传永久视频素材的描述信息
 */
@Data
public class AddVideoReq {

    /**
     * 视频素材的标题
     */
    @JsonProperty("title")
    String title;

    /**
     * 视频素材的描述
     */
    @JsonProperty("introduction")
    String introduction;
}
