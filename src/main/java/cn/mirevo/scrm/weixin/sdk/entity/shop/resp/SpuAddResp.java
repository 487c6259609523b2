/*
 * Result of adding a product: the ErrorCode fields plus a SpuItemDto read from the JSON key data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuItemDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 添加商品结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpuAddResp extends ErrorCode {
    private SpuItemDto data;
}
