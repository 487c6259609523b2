/*
 * Holds a parsed order-list reply: the inherited ErrorCode fields plus the orders and their count.
 * Because callSuper = false, equals and hashCode compare only orders and totalNum.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.OrderItem;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.List;

@ToString
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
@Data
public class OrderGetListResp extends ErrorCode {
    private List<OrderItem> orders;
    /**
     * 订单个数
     */
    @JsonAlias("total_num")
    private Long totalNum;
}
