/*
 * Describes one SKU for Jackson, binding each field to a snake_case JSON key, with Lombok
 * generating accessors, equality, toString and both constructors; prices are Long amounts in fen.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class SkuItemDto {

    @JsonProperty("out_product_id")
    String outProductId;
    @JsonProperty("out_sku_id")
    String outSkuId;

    /**
     * 通过图片接口图片转化成的图片路径
     */
    @JsonProperty("thumb_img")
    String thumbImg;

    /**
     * 单位分
     */
    @JsonProperty("sale_price")
    Long salePrice;
    /**
     * 单位分
     */
    @JsonProperty("market_price")
    Long marketPrice;

    @JsonProperty("stock_num")
    Long stockNum;

    @JsonProperty("sku_code")
    String skuCode;

    /**
     * The JSON key is lowercase barcode, so renaming the field barCode leaves the wire name
     * unchanged.
     */
    @JsonProperty("barcode")
    String barCode;

    /**
     * 如果sku中有销售属性这里填写真实的销售属性的信息(必须包括销售属性的属性ID，全量属性也支持)
     */
    @JsonProperty("sku_attrs")
    List<AttrItem> skuAttrs;

}
