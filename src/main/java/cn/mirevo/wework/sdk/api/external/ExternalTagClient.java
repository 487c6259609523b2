package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.annotation.Retry;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagResp;
import cn.mirevo.wework.sdk.entity.external.croptag.CorpTagGroup;
import cn.mirevo.wework.sdk.entity.external.croptag.MarkTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.UpdateCorpTagParams;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.Collection;
import java.util.List;

/**
 * 外部联系人标签接口
 */
public interface ExternalTagClient {

    /**
     * 标记客户标签, 该接口允许通过添加外部联系人接口(包括后台手工添加、openApi添加、API添加、Excel导入、第三方平台同步添加等所有渠道添加的客户)，
     * 给添加的此企业的外部联系人(@客户)打标签。
     *
     * @param corpId 企业ID
     * @param params
     * @throws WeworkException
     */
    @Retry
    void markTag(String corpId, MarkTagParams params) throws WeworkException, CrossBarrierException;

    @Retry
    String asyncMarkTag(String corpId, MarkTagParams params);

    /**
     * 添加企业客户标签
     *
     * @param corpId 企业ID
     * @param addExternalContactTag
     * @return
     * @throws WeworkException
     */
    AddCorpTagResp add(String corpId, AddCorpTagParams addExternalContactTag) throws WeworkException;

    /**
     * 异步添加企业客户标签
     *
     * @param corpId 企业ID
     * @param addExternalContactTag
     * @return
     */
    String asyncAdd(String corpId, AddCorpTagParams addExternalContactTag);

    /**
     * 编辑客户企业标签
     *
     * @param corpId 企业ID
     * @param updateCorpTagParams
     * @throws WeworkException
     */
    void update(String corpId, UpdateCorpTagParams updateCorpTagParams) throws WeworkException;

    /**
     * 异步编辑客户企业标签
     *
     * @param corpId 企业ID
     * @param updateCorpTagParams
     * @return
     */
    String asyncUpdate(String corpId, UpdateCorpTagParams updateCorpTagParams);

    /**
     * 删除企业客户标签
     *
     * @param corpId 企业ID
     * @param groupIds
     * @throws WeworkException
     */
    void delete(String corpId, Collection<String> tagIds, Collection<String> groupIds) throws WeworkException;

    /**
     * 异步删除企业客户标签
     *
     * @param corpId 企业ID
     * @param groupIds
     * @return
     */
    String asyncDelete(String corpId, Collection<String> tagIds, Collection<String> groupIds);

    /**
     * 获取企业标签库
     *
     * @param corpId 企业ID
     * @param tagIds
     * @param groupIds
     * @return
     * @throws WeworkException
     */
    List<CorpTagGroup> list(String corpId, Collection<String> tagIds, Collection<String> groupIds) throws WeworkException;
}
