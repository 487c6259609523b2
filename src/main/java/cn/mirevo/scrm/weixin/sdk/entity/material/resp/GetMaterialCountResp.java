/*
 * Decodes the material count response: four per-type totals on top of the fields inherited from
 * ErrorCode, which Lombok equality also compares.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>获取素材总数响应对象</p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetMaterialCountResp extends ErrorCode {

    private static final long serialVersionUID = 4913954514733696691L;
    /**
     * Counts are Integer rather than int, so a count missing from the JSON stays null instead of
     * reading as zero.
     */
    @JsonProperty("voice_count")
    Integer voiceCount;

    @JsonProperty("video_count")
    Integer videoCount;

    @JsonProperty("image_count")
    Integer imageCount;

    @JsonProperty("news_count")
    Integer newsCount;
}
