/*
 * Order detail response that holds the ErrorCode fields plus the order payload, read from the JSON
 * key order.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.OrderDetailItem;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 订单详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderDetailResp extends ErrorCode {
    private OrderDetailItem order;
}
