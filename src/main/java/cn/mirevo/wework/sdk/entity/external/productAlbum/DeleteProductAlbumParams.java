/*
 * Carries the request body for deleting a product album, naming it by productId, read and written
 * as product_id.
 */
package cn.mirevo.wework.sdk.entity.external.productAlbum;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 删除商品图册参数
 */
@Data
public class DeleteProductAlbumParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 商品id
     */
    @JsonProperty("product_id")
    private String productId;
}
