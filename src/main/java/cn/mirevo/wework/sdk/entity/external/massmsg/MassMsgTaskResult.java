/*
 * Deserializes one page of per-member send records: "send_list" maps to MassMsgSendInfo entries
 * and "next_cursor" to the paging token. Lombok's toString prints only these two fields, not the
 * inherited ErrorCode ones.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * Description: 群发成员发送记录 返回体
 */
@ToString
@EqualsAndHashCode(callSuper = true)
public class MassMsgTaskResult extends ErrorCode {

    private static final long serialVersionUID = 1L;
    /**
     * 发送记录列表
     */
    @JsonAlias("send_list")
    private List<MassMsgSendInfo> sendList;
    /**
     * 下次请求带上next_cursor，用于分页获取发送记录列表
     */
    @JsonAlias("next_cursor")
    private String                nextCursor;

    public List<MassMsgSendInfo> getSendList() {
        return this.sendList;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    @JsonAlias("send_list")
    public void setSendList(final List<MassMsgSendInfo> sendList) {
        this.sendList = sendList;
    }

    /**
     * Jackson reads either "next_cursor" or "nextCursor" here, but serializing writes only
     * "nextCursor".
     */
    @JsonAlias("next_cursor")
    public void setNextCursor(final String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
