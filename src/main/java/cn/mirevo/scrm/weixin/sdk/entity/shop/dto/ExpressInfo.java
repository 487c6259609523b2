package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商品的运费信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ExpressInfo {
    /**
     * 运费模板ID
     */
    @JsonProperty("template_id")
    private Long templateId;
}
