package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * sku 标识符请求实体
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SkuIdReq extends SpuProductIdReq {
    /** 外部 sku id */
    @JsonProperty("out_sku_id")
    protected String outSkuId;
    /** sku id */
    @JsonProperty("sku_id")
    protected Long skuId;
}
