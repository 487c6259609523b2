/*
 * Product query response: the ErrorCode fields plus the SpuGetData payload read from the JSON key
 * data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuGetData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpuGetResp extends ErrorCode {
    private SpuGetData data;
}
