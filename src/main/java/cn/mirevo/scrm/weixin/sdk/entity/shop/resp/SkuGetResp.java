/*
 * Single SKU query response: the ErrorCode fields plus the SkuItem found, under data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuItem;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * sku 信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SkuGetResp extends ErrorCode {
    private SkuItem data;
}
