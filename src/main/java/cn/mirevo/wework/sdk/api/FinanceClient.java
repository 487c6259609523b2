package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.chat.ChatData;
import cn.mirevo.wework.sdk.entity.chat.MediaData;
import cn.mirevo.wework.sdk.entity.chat.PermitUserDto;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * Only getPermitUserList matches a FinanceApi call here. Chat data and media go through ChatApi.
 * getMediaData takes its proxy per call.
 */
public interface FinanceClient {

    /**
     * 获取会话内容存档员工名单
     * @param corpId 企业ID
     * @param type 1-办公版；2-服务版；3-企业版，为空时返回全量成员
     * @return 员工名单
     */
    PermitUserDto getPermitUserList(String corpId, Integer type) throws WeworkException;

    /**
     * 获取指定时间范围的聊天数据
     * @param corpId 企业ID
     * @param seq 序列
     * @param limit 限制数量
     * @return 返回数据
     * @throws WeworkException
     */
    ChatData getChatData(String corpId, Long seq, Integer limit) throws WeworkException;

    /**
     * 获取媒体数据
     * @param corpId 企业ID
     * @param sdkFileId 文件id
     * @param proxy 代理
     * @return 获取媒体数据
     * @throws WeworkException
     */
    MediaData getMediaData(String corpId, String sdkFileId, String proxy) throws WeworkException;

}
