package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import lombok.Data;

/**
 * 获取sku实时库存请求实体
 */
@Data
public class SkuGetStockReq extends SkuIdReq {

}
