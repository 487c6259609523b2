/*
 * Adds no fields of its own, so the delete response carries only what it inherits from ErrorCode.
 */
package cn.mirevo.wework.sdk.entity.external.productAlbum;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 删除商品图册结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeleteProductAlbumResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

}
