package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * @ClassName : SubBuyInfoDto
 */
@Data
public class SubBuyInfoDto extends BuyInfoDto {
    /**
     * 子订单ID
     */
    @JsonProperty("sub_order_id")
    private String subOrderId;
}
