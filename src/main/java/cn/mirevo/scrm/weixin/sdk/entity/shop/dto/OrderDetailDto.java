/*
 * Groups an order's product, pay, price, delivery and coupon parts for reading JSON.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;

@Data
public class OrderDetailDto {

    /**
     * JsonAlias only adds an accepted name when reading; on writing, Jackson by default uses the
     * Java names, such as deliveryInfoDto rather than delivery_info.
     */
    @JsonAlias("product_infos")
    private List<ProductInfo> productInfos;

    /**
     * 支付相关信息
     */
    @JsonAlias("pay_info")
    private PayInfoDto payInfo;

    /**
     * 价格相关信息
     */
    @JsonAlias("price_info")
    private PriceInfoDto priceInfo;

    /**
     * 配送相关信息
     */
    @JsonAlias("delivery_info")
    private DeliveryInfoDto deliveryInfoDto;

    /**
     * 优惠券相关信息
     */
    @JsonAlias("coupon_info")
    private CouponInfoDto couponInfo;

    /**
     * coupon code info
     */
    @JsonAlias("couponcode_info")
    private CouponCodeInfo couponCodeInfo;
}
