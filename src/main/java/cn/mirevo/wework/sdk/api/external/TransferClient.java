package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerParams;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferGroupChatResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferResult;
import cn.mirevo.wework.sdk.entity.external.transfer.UnassignedListResp;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.Set;

/**
 * 客户分配接口
 */
public interface TransferClient {
    /**
     * 分配在职成员的客户
     *
     * @param corpId 企业ID
     * @param params 参数
     * @return 分配结果
     * @throws WeworkException
     */
    TransferCustomerResp transferCustomer(String corpId, TransferCustomerParams params) throws WeworkException;

    /**
     * 异步分配在职成员的客户
     *
     * @param corpId 企业ID
     * @param params 参数
     * @return 任务Id
     */
    String asyncTransferCustomer(String corpId, TransferCustomerParams params);

    /**
     * 查询客户接替结果
     * 无论是提交分配在职成员的客户，还是分配离职成员的客户，都需要使用此接口查询转接结果
     *
     * @param handoverUserid 原跟进成员的userid,与takeover_userid一起查询
     * @param takeoverUserid 接替成员的userid,与handover_userid一起查询
     * @param cursor 分页查询的cursor
     * @return TransferResult
     * @throws WeworkException
     */
    TransferResult getTransferResult(String corpId, String handoverUserid, String takeoverUserid, String cursor)
            throws WeworkException;

    /**
     * 获取待分配的离职成员的客户列表
     *
     * @param pageId 分页查询，要查询页号
     * @param pageSize 每次查询时要返回的最大记录数目
     * @param cursor 上次请求返回的next_cursor
     * @return UnassignedListResp
     * @throws WeworkException
     */
    UnassignedListResp getUnassignedList(String corpId, Integer pageId, Integer pageSize, String cursor)
            throws WeworkException, CrossBarrierException;

    /**
     * 分配给离职成员的客户
     *
     * @param corpId 企业ID
     * @param params 参数
     * @return 分配结果
     * @throws WeworkException
     */
    TransferCustomerResp dimissionTransferCustomer(String corpId, TransferCustomerParams params) throws WeworkException;

    /**
     * 异步分配给离职成员的客户
     *
     * @param corpId 企业ID
     * @param params 参数
     * @return 任务Id
     */
    String asyncDimissionTransferCustomer(String corpId, TransferCustomerParams params);

    /**
     * 查询客户接替结果（离职转移）
     *
     * @param corpId 企业ID
     * @param handoverUserid 原跟进成员的userid,与takeover_userid一起查询
     * @param takeoverUserid 接替成员的userid,与handover_userid一起查询
     * @param cursor 分页查询的cursor
     * @return TransferResult
     * @throws WeworkException
     */
    TransferResult getTransferResultOfDimission(String corpId, String handoverUserid, String takeoverUserid, String cursor)
            throws WeworkException;

    /**
     * 分配群聊
     *
     * @param corpId 企业ID
     * @param chatIdList 需要转群主的客户群ID列表
     * @param newOwner 群主ID。该成员必须在指定的客户群 ID列表的任意一个群里
     * @return 分配结果
     * @throws WeworkException
     */
    TransferGroupChatResp transferGroupChat(String corpId, Set<String> chatIdList, String newOwner) throws WeworkException;
}
