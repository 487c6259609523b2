/*
 * Request for a product's details: the product id pair inherited from SpuProductIdReq plus the
 * need_edit_spu flag.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取商品详情请求实体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SpuGetReq extends SpuProductIdReq {
    /** 商品是否有编辑态的字段返回:  0 表示不返回；1 表示要返回编辑态字段内容 */
    @JsonProperty("need_edit_spu")
    private int needEditSpu;

    /**
     * Adds no checks, so the parent's id rule decides validity; needEditSpu is a primitive int, so
     * it is always sent, as 0 unless set.
     */
    @Override
    public void validate() {
        super.validate();

    }
}
