/*
 * Result of a batch SKU add: the ErrorCode fields plus a list of SkuItem entries read from the
 * JSON key data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuItem;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 批量添加 sku 结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SkuBatchAddResp extends ErrorCode {
    private List<SkuItem> data;
}
