/*
 * Jackson-mapped holder for one order's ID and type, plus the cursor and more-data flag used to
 * page through its sub-orders; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @ClassName : OrderListDto
 */
@Data
public class OrderListDto implements Serializable {
    /**
     * Fixed so Java serialization does not derive an ID from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单ID
     */
    @JsonProperty("order_id")
    private String orderId;
    /**
     * 订单类型，1表示购买账号，2表示购买应用许可
     */
    @JsonProperty("order_type")
    private Integer orderType;
    /**
     * 分页游标，在循环分页拉取订单所有子订单的接口，需要用到该返回值
     */
    @JsonProperty("next_cursor")
    private String nextCursor;
    /**
     * 表示是否还有更多的订单号未返回（1表示还有数据，0表示没更多数据）
     * 如果为1，注意检查next_cursor是否为空
     */
    @JsonProperty("has_more")
    private Integer hasMore;
}
