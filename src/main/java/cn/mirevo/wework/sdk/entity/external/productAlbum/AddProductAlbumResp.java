/*
 * Wraps the create product album response: the fields inherited from ErrorCode plus productId,
 * accepted from product_id on input. equals and hashCode include the inherited fields.
 */
package cn.mirevo.wework.sdk.entity.external.productAlbum;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建商品图册结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddProductAlbumResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 商品id
     */
    @JsonAlias("product_id")
    private String productId;
}
