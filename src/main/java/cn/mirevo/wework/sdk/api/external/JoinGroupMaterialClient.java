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
     * @param corpId 企业ID
     * @param addMaterialParams
     * @return
     */
    MaterialConfigResult add(String corpId, AddMaterialParams addMaterialParams) throws WeworkException;

    /**
     * 入群欢迎语素材配置-异步添加入群欢迎语素材
     *
     * @param corpId 企业ID
     * @param addMaterialParams
     * @return
     */
    String asyncAdd(String corpId, AddMaterialParams addMaterialParams);

    /**
     * 获取入群欢迎语素材-通过id查询
     *
     * @param corpId 企业ID
     * @param id
     * @return
     */
    MaterialInfo get(String corpId, String id) throws WeworkException;

    /**
     * 更新入群欢迎语素材
     *
     * @param corpId 企业ID
     * @param updateMaterialParams
     */
    void update(String corpId, UpdateMaterialParams updateMaterialParams) throws WeworkException;

    /**
     * 异步更新入群欢迎语素材
     *
     * @param corpId 企业ID
     * @param updateMaterialParams
     * @return
     */
    String asyncUpdate(String corpId, UpdateMaterialParams updateMaterialParams);

    /**
     * 删除欢迎语素材
     *
     * @param corpId 企业ID
     * @param id
     */
    void delete(String corpId, String id) throws WeworkException;

    /**
     * 异步删除欢迎语素材
     *
     * @param corpId 企业ID
     * @param id
     * @return
     */
    String asyncDelete(String corpId, String id);

}
