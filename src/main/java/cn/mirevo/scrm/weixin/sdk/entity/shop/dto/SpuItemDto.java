/*
 * Maps the product object inside a spu/get response: Jackson fills it from snake_case keys, and
 * Lombok adds accessors, equality and constructors. Nested types carry description, categories,
 * attributes, shipping, SKUs and coupon-code data, and minPrice is in fen.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.spu.CouponCodeInfoResp;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * spu/get响应中的商品信息
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class SpuItemDto {

    /**
     * JsonAlias only adds a name accepted when reading, so product_id is read but writing emits
     * productId; the same holds for status, edit_status, min_price, shopcat and couponcode_info.
     */
    @JsonAlias("product_id")
    private Long productId;

    @JsonAlias("status")
    private Integer status;

    @JsonAlias("edit_status")
    private Integer editStatus;

    /**
     * min_price 单位为分
     */
    @JsonAlias("min_price")
    private Long minPrice;

    @JsonAlias("shopcat")
    private List<ShopCatDto> shopCat;

    /**
     * With no annotation, Jackson uses the field name path for both reading and writing.
     */
    private String path;

    @JsonProperty("out_product_id")
    protected String outProductId;

    protected String title;

    @JsonProperty("sub_title")
    protected String subTitle;

    @JsonProperty("head_img")
    protected List<String> headImg;

    @JsonProperty("desc_info")
    protected SpuDescInfo descInfo;

    @JsonProperty("brand_id")
    protected String brandId;

    @JsonProperty("cats")
    protected List<CategoryLevelDto> cats;

    protected List<AttrItem> attrs;

    protected String model;

    @JsonProperty("express_info")
    protected ExpressInfo expressInfo;

    protected List<SkuItem> skus;

    @JsonProperty("product_type")
    protected Integer productType;

    /**
     * 券码信息
     */
    @JsonAlias("couponcode_info")
    private CouponCodeInfoResp couponcodeInfo;
}
