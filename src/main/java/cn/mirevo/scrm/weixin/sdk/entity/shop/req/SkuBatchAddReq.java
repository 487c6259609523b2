package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Sku的批量创建
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SkuBatchAddReq {

    /** 商品的sku列表 */
    @JsonProperty(value = "skus")
    private List<SkuAddReq> skus;
}
