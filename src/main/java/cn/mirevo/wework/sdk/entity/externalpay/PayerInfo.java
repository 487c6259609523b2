/*
 * Holds payer name, phone and address from a bill record's payer_info.
 */
package cn.mirevo.wework.sdk.entity.externalpay;

import lombok.Data;

/**
 * 账单记录返回数据内的payer_info字段内容
 */
@Data
public class PayerInfo {
    private String name;

    private String phone;

    private String address;
}
