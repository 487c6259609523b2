package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 修改sku价格请求实体
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SkuUpdatePriceReq extends SkuIdReq {
    /** 销售价 */
    @JsonProperty("sale_price")
    private Long salePrice;
    /** 市场价 */
    @JsonProperty("market_price")
    private Long marketPrice;
}
