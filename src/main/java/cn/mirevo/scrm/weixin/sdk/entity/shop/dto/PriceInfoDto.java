/*
 * Price breakdown of an order, bound from JSON through snake_case aliases; amounts are boxed Longs
 * so a missing key stays null instead of zero.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * Lombok's getter for the Boolean isDiscounted is getIsDiscounted.
 */
@Data
public class PriceInfoDto {
    /**
     * 商品总价
     */
    @JsonAlias("product_price")
    private Long productPrice;

    /**
     * 订单价格
     */
    @JsonAlias("order_price")
    private Long orderPrice;

    /**
     * 运费
     */
    private Long freight;

    /**
     * 优惠价格
     */
    @JsonAlias("discounted_price")
    private Long discountedPrice;

    /**
     * 优惠标识
     */
    @JsonAlias("is_discounted")
    private Boolean isDiscounted;

    /**
     * 改价
     */
    @JsonAlias("change_down_price")
    private Long changeDownPrice;

}
