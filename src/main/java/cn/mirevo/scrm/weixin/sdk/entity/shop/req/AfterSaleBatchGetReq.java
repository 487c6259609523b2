package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * 商家批量查询售后单 请求参数。
 *
 */
@Data
public class AfterSaleBatchGetReq {

    /**
     * 售后单ID列表
     */
    @JsonProperty("after_sale_order_id_list")
    private List<Long> afterSaleOrderIdList;

}
