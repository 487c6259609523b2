package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.annotation.Retry;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactDetailList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalPendingIdResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalUserIdResp;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * 外部联系人相关
 */
public interface ExternalContactClient {


    /**
     * 修改客户备注信息
     *
     * @param corpId 企业ID
     * @param externalContactRemark
     * @throws WeworkException
     */
    @Retry
    void remark(String corpId, ExternalContactRemark externalContactRemark) throws WeworkException, CrossBarrierException;

    @Retry
    String asyncRemark(String corpId, ExternalContactRemark externalContactRemark);

    /**
     * 获取客户详情
     *
     * @param corpId 企业ID
     * @param externalUserid 外部联系人userid，注意不是企业成员的帐号
     * @return 客户详情
     */
    ExternalContactResp getDetail(String corpId, String externalUserid, String cursor) throws WeworkException;

    /**
     * 批量获取企业客户详情
     *
     * @param corpId 企业ID
     * @param userId 企业成员的userid
     * @param limit 分页最大返回数量
     * @return 客户详情列表
     */
    ExternalContactDetailList getDetailList(String corpId, String userId, String cursor, Integer limit)
            throws WeworkException;

    /**
     * 客服账号的openId和external_userid转换
     * 使用该接口需要在"管理工具-安全设置-userid改造"中开启userid改造开关
     *
     * @param corpId 企业ID
     * @param unionId 客户的unionid
     * @param openId 客户的openid
     * @return external_userid 非空：external_userid 为空：由于调用频率超限， 稍候再试
     */
    String unionIdToExternalUserId(String corpId, String unionId, String openId) throws WeworkException, CrossBarrierException;

    /**
     * userid和external_userid转换
     * @param corpId 企业ID
     * @param unionId 客户的unionid
     * @param openId 客户的openid
     * @return 客服联系人的external_userid与openid。如果客服联系人不归属于调用的微信开发者，则openid为加密的openid。
     * @throws WeworkException
     */
    ExternalUserIdResp unionIdConvert(String corpId, String unionId, String openId) throws WeworkException, CrossBarrierException;

    /**
     * 获取待接入客户列表用于分配
     * @param externalUserIds 外部联系人ID列表
     * @return
     */
    ExternalPendingIdResp userIdGetPendingId(String corpId,List<String> externalUserIds)  throws WeworkException, CrossBarrierException;

    /**
     * 注意：只支持企业服务商。
     * 获取客户列表
     * @param corpId 企业ID
     * @param userId 企业成员的userid
     * @return
     * @throws WeworkException
     */
    List<String>  list(String corpId,String userId) throws WeworkException;

}
