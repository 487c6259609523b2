/*
 * Reports how many of a coupon were issued, received and used, mapped from snake_case JSON keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Boxed Integers let a count that is absent from the JSON stay null rather than read as zero.
 */
@Data
public class StockInfo {

    /**
     * 优惠券的已发放数量
     */
    @JsonProperty("issued_num")
    private Integer issuedNum;

    /**
     * 优惠券的已领取数量
     */
    @JsonProperty("receive_num")
    private Integer receiveNum;

    /**
     * 优惠券的已使用数量
     */
    @JsonProperty("used_num")
    private Integer usedNum;
}
