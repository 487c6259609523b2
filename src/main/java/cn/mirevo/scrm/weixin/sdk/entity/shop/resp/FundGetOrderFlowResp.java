package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.fund.OrderFlowDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 获取订单资金流水
 */
@Data
public class FundGetOrderFlowResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "errcode": 0,
     *     "errmsg": "ok",
     *     "order_flow":
     *     {
     *         "flow_type": 1,
     *         "order_id": "YT1904230010001",
     *         "create_time": 1629111582,
     *         "pay_time": 1629265102,
     *         "transaction_id": "wx0000000000000000",
     *         "settlement_total_amt": "155",
     *         "cash_fee": "155",
     *         "coupon_fee": "0",
     *         "coupon_info": [
     *             {
     *                 "coupon_out_no": "test_c12345",
     *                 "coupon_type": 4,
     *                 "status": 1,
     *                 "platform_coupon_money": "0",
     *                 "shop_coupon_money": "0"
     *             }
     *         ],
     *         "settlement_rule": "0",
     *         "flow_name": "订单收款",
     *         "mchid": 15635030997,
     *         "remark": "",
     *     }
     * }
     */
    @JsonAlias("order_flow")
    OrderFlowDto orderFlow;
}
