/*
 * Result of updating a product: the ErrorCode fields plus a SpuItemDto under data, the same type
 * as the add result.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuItemDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 更新商品结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpuUpdateResp extends ErrorCode {
    private SpuItemDto data;
}
