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
     * @param accessToken
     * @param externalContactRemark
     * @throws WeworkException
     */
    @Retry
    void remark(String accessToken, ExternalContactRemark externalContactRemark) throws WeworkException, CrossBarrierException;

    @Retry
    String asyncRemark(String accessToken, ExternalContactRemark externalContactRemark);

    /**
     * 获取客户详情
     *
     * @param accessToken 凭证
     * @param externalUserid 外部联系人userid，注意不是企业成员的帐号
     * @return 客户详情
     */
    ExternalContactResp getDetail(String accessToken, String externalUserid, String cursor) throws WeworkException;

    /**
     * 批量获取企业客户详情
     *
     * @param accessToken 凭证
     * @param talkContactIdsCursor 分页游标。通过第一次请求的「compress_data」获得.第一次请传null
     * @param limit 分页最大返回数量
     * @return 客户详情列表
     */
    ExternalContactDetailList getDetailList(String accessToken, String talkContactIdsCursor, String cursor, Integer limit)
            throws WeworkException;

    /**
     * 客服账号的openId和external_userid转换
     * 使用该接口需要在"管理工具-安全设置-userid改造"中开启userid改造开关
     *
     * @param accessToken 凭证
     * @param openId openId
     * @param externalUserId 外部联系人ID，必须是该“客服联系人”的一个外部联系人ID。
     * @return external_userid 非空：external_userid 为空：由于调用频率超限， 稍候再试
     */
    String unionIdToExternalUserId(String accessToken, String openId, String externalUserId) throws WeworkException, CrossBarrierException;

    /**
     * userid和external_userid转换
     * @param accessToken
     * @param worker 企业客服的userid。使用该接口需要在"管理工具-安全设置-userid改造"中开启userid转换开关。
     * @param external_userid 外部联系人ID，必须是客服联系人的一个外部联系人ID。
     * @return 客服联系人的external_userid与openid。如果客服联系人不归属于调用的微信开发者，则openid为加密的openid。
     * @throws WeworkException
     */
    ExternalUserIdResp unionIdConvert(String accessToken, String worker, String external_userid) throws WeworkException, CrossBarrierException;

    /**
     * 获取待接入客户列表用于分配
     * @param userIds
     * @return
     */
    ExternalPendingIdResp userIdGetPendingId(String accessToken,List<String> userIds)  throws WeworkException, CrossBarrierException;

    /**
     * 注意：只支持企业服务商。
     * 获取客户列表
     * @param accessToken
     * @param userIds
     * @return
     * @throws WeworkException
     */
    List<String>  list(String accessToken,String userIds) throws WeworkException;

}
