/*
 * After-sale order read from JSON. Aliases map snake_case keys on input only, and status, openid,
 * details, reason and type bind by their field names. Product, return and merchant upload data
 * arrive as nested objects.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ProductInfo;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 售后单
 */
@Data
public class AfterSaleOrder {
    @JsonAlias("after_sale_order_id")
    private Long afterSaleOrderId;

    /**
     * 售后单状态
     */
    private Integer status;

    private String openid;

    /**
     * 原订单ID
     */
    @JsonAlias("original_order_id")
    private Long originalOrderId;

    @JsonAlias("product_info")
    private ProductInfo productInfo;

    private DetailDto details;

    @JsonAlias("return_info")
    private ReturnInfo returnInfo;

    @JsonAlias("merchant_upload_info")
    private MerchantUploadInfo merchantUploadInfo;

    /**
     * Times here are Long values, unlike the string times in OrderItem and CouponDto.
     */
    @JsonAlias("create_time")
    private Long createTime;

    @JsonAlias("update_time")
    private Long updateTime;

    /**
     * 退款原因
     */
    private String reason;

    /**
     * 售后类型（REFUND：退款，RETURN：退货退款）
     */
    private String type;
}
