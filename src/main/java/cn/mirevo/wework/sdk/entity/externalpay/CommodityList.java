package cn.mirevo.wework.sdk.entity.externalpay;

import lombok.Data;

/**
 * 账单记录返回数据内的commodity_list字段内容
 */
@Data
public class CommodityList {
    /**
     * 商品描述
     */
    private String description;

    /**
     * 商品数量
     */
    private Integer amount;
}
