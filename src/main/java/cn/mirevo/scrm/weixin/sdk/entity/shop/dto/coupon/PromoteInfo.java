package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 推广信息
 */
@Data
public class PromoteInfo {

    /**
     * 推广渠道
     */
    @JsonProperty("customize_channel")
    private String customizeChannel;


    /**
     * 推广场景类型
     */
    @JsonProperty("promote_type")
    private String promoteType;
}
