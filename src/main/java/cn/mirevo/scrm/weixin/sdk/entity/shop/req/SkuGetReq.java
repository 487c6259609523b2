package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取 sku 请求实体
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SkuGetReq {
    /** 外部sku_id */
    @JsonProperty("out_sku_id")
    private String outSkuId;
    /** sku_id */
    @JsonProperty("sku_id")
    private Long skuId;
    /** 是否返回编辑(未发布)态sku字段 */
    @JsonProperty("need_edit_sku")
    private Integer needEditSku;
    /** 是否返回实时库存 */
    @JsonProperty("need_real_stock")
    private Integer needRealStock;
}
