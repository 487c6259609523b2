package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 素材上传结果信息
 */
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class PicFile {

    /**
     *  素材标识
     */
    @JsonProperty("media_id")
    private String mediaId;

    /**
     * 支付用素材标识
     */
    @JsonProperty("pay_media_id")
    private String payMediaId;

    /**
     * 临时图片URL
     */
    @JsonProperty("temp_img_url")
    private String tempImgUrl;
}
