/*
 * Result of updating a SKU: the ErrorCode fields plus the updated SkuItem under data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuItem;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 更新 sku 结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SkuUpdateResp extends ErrorCode {
    private SkuItem data;
}
