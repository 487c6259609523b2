package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.api.req.ApplyEventReq;
import cn.mirevo.wework.sdk.api.req.ApproveDetailReq;
import cn.mirevo.wework.sdk.api.req.OaTemplateDetailReq;
import cn.mirevo.wework.sdk.entity.oa.ApplyEventResp;
import cn.mirevo.wework.sdk.entity.oa.ApproveDetailResp;
import cn.mirevo.wework.sdk.entity.oa.TemplateDetailResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 微信OA审批
 */
public interface OaClient {
    /**
     * 获取审批模板详情
     *
     * @param corpId 企业ID
     * @return 获取审批模板详情
     */
    TemplateDetailResp templateDetail(String corpId, OaTemplateDetailReq req) throws WeworkException;

    /**
     * 申请审批示例
     *
     * @param corpId 企业ID
     * @param req 实例
     * @return 申请审批示例
     * @throws WeworkException
     */
    ApplyEventResp applyEvent(String corpId, ApplyEventReq req) throws WeworkException;

    /**
     * 审批详情
     *
     * @param corpId 企业ID
     * @param req 实例
     * @return 审批详情
     * @throws WeworkException
     */
    ApproveDetailResp approveDetail(String corpId, ApproveDetailReq req) throws WeworkException;
}
