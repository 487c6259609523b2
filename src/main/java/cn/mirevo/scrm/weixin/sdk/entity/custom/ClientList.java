/*
 * Customer-service session list: the error-code envelope plus Client entries read from the
 * sessionlist JSON property into list.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 客服的会话列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClientList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonProperty("sessionlist")
    private List<Client> list;
}
