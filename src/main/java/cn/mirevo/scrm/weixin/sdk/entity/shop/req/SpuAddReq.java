package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.AttrItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.CategoryLevelDto;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.CouponCodeInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ExpressInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuDescInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 添加商品请求实体
 */
@Data
public class SpuAddReq {
    /** 外部商品 id（商品的 spu id） */
    @JsonProperty("out_product_id")
    protected String outProductId;
    /** 标题 */
    protected String title;
    /** 子标题 */
    @JsonProperty("sub_title")
    protected String subTitle;
    /** 轮播图列表 */
    @JsonProperty("head_img")
    protected List<String> headImg;
    /** 商品描述。 */
    @JsonProperty("desc_info")
    protected SpuDescInfo descInfo;
    /** 品牌 id */
    @JsonProperty("brand_id")
    protected String brandId;
    /** 商品所属类目列表 */
    @JsonProperty("cats")
    protected List<CategoryLevelDto> cats;
    /** 商品属性列表。 */
    protected List<AttrItem> attrs;
    /** 自定义商品型号 */
    protected String model;
    /** 运费模板信息 */
    @JsonProperty("express_info")
    protected ExpressInfo expressInfo;
    /** sku 列表 */
    protected List<SkuItem> skus;
    /** 商品类型整型值。 */
    @JsonProperty("product_type")
    protected Integer productType;
    /** 商家码商品信息。 */
    @JsonProperty("couponcode_info")
    private CouponCodeInfo couponcodeInfo;
}
