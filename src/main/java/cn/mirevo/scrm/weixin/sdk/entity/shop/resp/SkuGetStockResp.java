/*
 * SKU stock query response: the ErrorCode fields plus the stock payload, of type
 * SkuGetStockRespData, under data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuGetStockRespData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * sku 库存
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SkuGetStockResp extends ErrorCode {
    private SkuGetStockRespData data;
}
