package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.license.account.ActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserResp;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * Every method takes the access token as its first argument rather than reading it from the
 * client, so the caller picks the credential on each call. The doc comments allow either the
 * authorizer's token or the third party's. Failures arrive as the checked WeworkException, so
 * callers must catch or declare it. activeAccount returns nothing, so it signals success only by
 * returning without throwing. getActiveInfoByCode and getActiveInfoByUser both name their
 * parameter getActiveInfoReq. Only the request and response types tell the code lookup and the
 * user lookup apart, so read the type, not the name.
 */
public interface LicenseAccountClient {

    /**
     * 激活帐号
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param activeAccountReq 激活帐号请求
     */
    void activeAccount(String accessToken, ActiveAccountReq activeAccountReq) throws WeworkException;

    /**
     * 批量激活帐号
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param activeAccountReq 批量激活帐号请求
     * @return 批量激活帐号响应
     */
    BatchActiveAccountResp batchActiveAccount(String accessToken, BatchActiveAccountReq activeAccountReq)
            throws WeworkException;

    /**
     * 编码查询激活信息
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param getActiveInfoReq 编码查询激活信息请求
     * @return 编码查询激活信息响应
     */
    GetActiveInfoByCodeResp getActiveInfoByCode(String accessToken, GetActiveInfoByCodeReq getActiveInfoReq)
            throws WeworkException;

    /**
     * 批量编码查询激活信息
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param batchActiveInfoReq 批量编码查询激活信息请求
     * @return 批量编码查询激活信息响应
     */
    BatchGetActiveInfoByCodeResp batchGetActiveInfoByCode(String accessToken, BatchGetActiveInfoByCodeReq batchActiveInfoReq)
            throws WeworkException;

    /**
     * 获取已激活LICENSE的帐号列表
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param listActivatedAccountReq 获取已激活LICENSE的帐号列表请求
     * @return 获取已激活LICENSE的帐号列表响应
     *
     */
    ListActivatedAccountResp listActivatedAccount(String accessToken, ListActivatedAccountReq listActivatedAccountReq)
            throws WeworkException;

    /**
     * 通过用户id查询激活信息
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param getActiveInfoReq 通过用户id查询激活信息请求
     * @return 通过用户id查询激活信息响应
     */
    GetActiveInfoByUserResp getActiveInfoByUser(String accessToken, GetActiveInfoByUserReq getActiveInfoReq)
            throws WeworkException;

    /**
     * 批量转换LICENSE
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param batchTransferLicenseReq 批量转换LICENSE请求
     * @return 批量转换LICENSE响应
     */
    BatchTransferLicenseResp batchTransferLicense(String accessToken, BatchTransferLicenseReq batchTransferLicenseReq)
            throws WeworkException;

    /**
     * 批量共享激活码
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param batchShareActiveCodeReq 批量共享激活码请求
     * @return 批量共享激活码响应
     */
    BatchShareActiveCodeResp batchShareActiveCode(String accessToken, BatchShareActiveCodeReq batchShareActiveCodeReq)
            throws WeworkException;
}
