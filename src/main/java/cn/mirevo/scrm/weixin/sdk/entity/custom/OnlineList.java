/*
 * Online customer-service list: the error-code envelope plus OnlineCustomAccount entries read from
 * the kf_online_list JSON property.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 在线客服列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OnlineList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonProperty("kf_online_list")
    private List<OnlineCustomAccount> list;
}
