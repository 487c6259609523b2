/*
 * Carries the extra details sent when creating a coupon; unlike ExtInfo, the validity bounds are
 * Long Unix timestamps in seconds, such as 1700000000.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates accessors; any field left unset stays null.
 */
@Data
public class ExtInfoByCreate {
    /**
     * 绑定的商品id
     */
    @JsonProperty("jump_product_id")
    private Long jumpProductId;
    /**
     * 优惠券用途说明
     */
    private String notes;
    /**
     * 有效期开始时间，秒级unix时间戳
     */
    @JsonProperty("valid_time")
    private Long validTime;

    /**
     * 有效期结束时间，秒级unix时间戳
     */
    @JsonProperty("invalid_time")
    private Long invalidTime;
}
