package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.fund.OrderFlowDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

/**
 * 批量获取订单资金流水
 */
@Data
public class FundGetOrderFlowListResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "errcode": 0,
     *     "errmsg": "ok",
     *     "total_page": 1,
     *     "total_num": 2,
     *     "order_flow": [
     *         {
     *             "flow_type": 1,
     *             "mchid": 15635030997,
     *             "create_time": 1629111582,
     *             "settlement_total_amt": "155",
     *             "cash_fee": "155",
     *             "coupon_fee": "0",
     *             "coupon_info": [
     *                 {
     *                     "coupon_out_no": "test_c12345",
     *                     "coupon_type": 4,
     *                     "status": 1,
     *                     "platform_coupon_money": "0",
     *                     "shop_coupon_money": "0"
     *                 }
     *             ],
     *             "settlement_rule": "0",
     *             "flow_name": "订单收款",
     *             "order_id": "YT1904230010001",
     *             "remark": "",
     *             "pay_time": 1629111582,
     *             "transaction_id": "searchTest330720110720122111111192"
     *         }
     *     ]
     * }
     */

    @JsonAlias("total_page")
    private Long totalPage;

    /**
     * total_num and the size of order_flow need not match. The sample has total_num 2 and
     * total_page 1 but only one order_flow entry.
     */
    @JsonAlias("total_num")
    private Long totalNum;

    /**
     * Uses the same OrderFlowDto as FundGetOrderFlowResp, so changing that DTO changes both
     * responses. This is null, not an empty list, when order_flow is missing.
     */
    @JsonAlias("order_flow")
    private List<OrderFlowDto> orderFlow;
}
