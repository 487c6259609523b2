/*
 * Result of adding one SKU: the ErrorCode fields plus the returned SkuItem under data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuItem;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 添加 sku 结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SkuAddResp extends ErrorCode {
    private SkuItem data;
}
