/*
 * Describes one SKU to add under a product, identified by product id or external code, with its
 * thumbnail media id, prices, stock, codes and attributes, each field mapped to a snake_case JSON
 * key by Jackson. Lombok's @Data adds accessors, equals, hashCode and toString, and SkuBatchAddReq
 * wraps a list of these.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.AttrItem;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes fields in declaration order, so reordering fields changes its
 * parameters and breaks positional callers; fields are protected so subclasses can read them
 * directly.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SkuAddReq {

    /** 商品的ID */
    @JsonProperty(value = "product_id")
    protected Long productId;
    /** 商品外部编码 */
    @JsonProperty(value = "out_product_id")
    protected String outProductId;
    /** 外部sku编码 */
    @JsonProperty(value = "out_sku_id")
    protected String outSkuId;
    /**
     * sku缩略图，需要填写mediaID，mediaID需要调用【素材管理-上传素材文件】接口获得。(图片URL1:3，750px*250px) 注意，若使用自定义SKU，则thumb_img与sku_id一一对应，且跟商品缩略图也需要保持映射关系。
     * 自定义sku失败原因：前端缩略图必须和商品缩略图保持映射关系
     */
    @JsonProperty(value = "thumb_img")
    protected String thumbImg;
    /** 销售价格 售价以分为单位，比如200分，表示2块钱。 */
    @JsonProperty(value = "sale_price")
    protected Long salePrice;
    /** 市场价格 */
    @JsonProperty(value = "market_price")
    protected Long marketPrice;
    /** sku库存 */
    @JsonProperty(value = "stock_num")
    protected Long stockNum;
    /** 商家编码 */
    @JsonProperty(value = "sku_code")
    protected String skuCode;
    /** 商品条形编码 */
    @JsonProperty(value = "barcode")
    protected String barCode;
    /** sku属性，需要和商品外链的属性一致。 */
    @JsonProperty(value = "sku_attrs")
    protected List<AttrItem> skuAttrs;

}
