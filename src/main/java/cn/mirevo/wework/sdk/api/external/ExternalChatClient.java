package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.groupchat.ChatDetailInfo;
import cn.mirevo.wework.sdk.entity.external.groupchat.ExternalGroupChatListResp;
import cn.mirevo.wework.sdk.enums.ChatStatusFilter;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * 外部群聊接口
 */
public interface ExternalChatClient {
    /**
     * 获取客户群列表
     * @param corpId 企业ID
     * @param statusFilter 0-所有列表(即包含上下班以及已解散)
     *            1-离职待继承 2-离职继承中 3-离职继承完成
     * @param owner_filter 群主过滤。如果不填，表示获取应用可见范围内全部群主的数据
     * @param cursor 用于分页查询的游标，字符串类型，由上一次调用返回，首次调用不填
     * @param limit 分页，预期请求的数据量
     * @return
     * @throws WeworkException
     */
    ExternalGroupChatListResp list(String corpId, ChatStatusFilter statusFilter, List<String> owner_filter, String cursor,
            Integer limit) throws WeworkException;

    /**
     * 获取客户群详情
     * @param corpId 企业ID
     * @param chatId  客户群ID
     * @return
     * @throws WeworkException
     */
    ChatDetailInfo detail(String corpId, String chatId) throws WeworkException;
}
