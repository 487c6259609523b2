/*
 * Paged order search by pay time range, title, sku code, buyer name, phone and status, plus an
 * Integer flag sent as on_aftersale_order_exist. The times are strings, and each filter stays null
 * unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 搜索订单请求
 */
@Data
public class OrderSearchReq {
    @JsonProperty("start_pay_time")
    private String startPayTime;

    @JsonProperty("end_pay_time")
    private String endPayTime;

    @JsonProperty("title")
    private String title;

    @JsonProperty("sku_code")
    private String skuCode;

    @JsonProperty("user_name")
    private String userName;

    @JsonProperty("tel_number")
    private String telNumber;

    @JsonProperty("on_aftersale_order_exist")
    private Integer onAfterSaleOrderExist;

    @JsonProperty("status")
    private Integer status;

    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;
}
