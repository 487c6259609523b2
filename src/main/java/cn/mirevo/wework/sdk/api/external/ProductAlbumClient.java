package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumResp;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 商品相册接口
 */
public interface ProductAlbumClient {
    /**
     * 删除商品相册
     * 企业可通过此接口删除已同步成功的商品相册。
     *
     * @param corpId 企业ID
     * @param params 删除商品相册参数
     * @return 删除商品相册响应
     * @throws WeworkException
     */
    DeleteProductAlbumResp del(String corpId, DeleteProductAlbumParams params) throws WeworkException;

    /**
     * 添加商品相册接口
     * 企业可通过此接口将自己管理的商品同步到微信侧，便于其他应用和服务引用。
     *
     * @param corpId 企业ID
     * @param params 添加商品相册参数
     * @return 添加商品相册响应
     * @throws WeworkException
     */
    AddProductAlbumResp add(String corpId, AddProductAlbumParams params) throws WeworkException;
}
