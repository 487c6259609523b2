/*
 * Order record read from JSON: the aliases let snake_case keys fill the fields on input only,
 * while status and openid bind by their own names. The times are strings and the details sit in
 * nested objects.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 订单
 */
@Data
public class OrderItem {
    @JsonAlias("order_id")
    private Long orderId;

    /**
     * 订单状态
     */
    private Integer status;

    @JsonAlias("create_time")
    private String createTime;

    @JsonAlias("update_time")
    private String updateTime;

    @JsonAlias("order_detail")
    private OrderDetailDto orderDetail;

    @JsonAlias("aftersale_detail")
    private AfterSaleDetail afterSaleDetail;

    private String openid;

    @JsonAlias("ext_info")
    private ExtInfo extInfo;
}
