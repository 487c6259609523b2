package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.AddMaterialParams;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialConfigResult;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialInfo;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.UpdateMaterialParams;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 入群欢迎语素材配置接口
 */
public interface JoinGroupMaterialClient {

    /**
     * 入群欢迎语素材配置-添加入群欢迎语素材
     *
     * @param accessToken
     * @param addMaterialParams
     * @return
     */
    MaterialConfigResult add(String accessToken, AddMaterialParams addMaterialParams) throws WeworkException;

    /**
     * 入群欢迎语素材配置-异步添加入群欢迎语素材
     *
     * @param accessToken
     * @param addMaterialParams
     * @return
     */
    String asyncAdd(String accessToken, AddMaterialParams addMaterialParams);

    /**
     * 获取入群欢迎语素材-通过id查询
     *
     * @param accessToken
     * @param id
     * @return
     */
    MaterialInfo get(String accessToken, String id) throws WeworkException;

    /**
     * 更新入群欢迎语素材
     *
     * @param accessToken
     * @param updateMaterialParams
     */
    void update(String accessToken, UpdateMaterialParams updateMaterialParams) throws WeworkException;

    /**
     * 异步更新入群欢迎语素材
     *
     * @param accessToken
     * @param updateMaterialParams
     * @return
     */
    String asyncUpdate(String accessToken, UpdateMaterialParams updateMaterialParams);

    /**
     * 删除欢迎语素材
     *
     * @param accessToken
     * @param id
     */
    void delete(String accessToken, String id) throws WeworkException;

    /**
     * 异步删除欢迎语素材
     *
     * @param accessToken
     * @param id
     * @return
     */
    String asyncDelete(String accessToken, String id);

}
