/*
 * Describes a request body holding an action and six domain lists, which validate() checks before
 * use, throwing IllegalArgumentException on the first failed rule.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class ModifyDomainReq {

    /**
     * 操作类型，为 get 时无需传入域名列表
     */
    @JsonProperty("action")
    private String action;

    /**
     * request 合法域名
     */
    @JsonProperty("requestdomain")
    private List<String> requestDomain;

    /**
     * socket 合法域名
     */
    @JsonProperty("wsrequestdomain")
    private List<String> wsRequestDomain;

    /**
     * uploadFile 合法域名
     */
    @JsonProperty("uploaddomain")
    private List<String> uploadDomain;

    /**
     * downloadFile 合法域名
     */
    @JsonProperty("downloaddomain")
    private List<String> downloadDomain;

    /**
     * udp 合法域名
     */
    @JsonProperty("udpdomain")
    private List<String> udpDomain;

    /**
     * tcp 合法域名
     */
    @JsonProperty("tcpdomain")
    private List<String> tcpDomain;

    /**
     * Checks action first, so the later action.equals call never runs on null. For example, action
     * "get" with every list null passes, while "set" with a null tcpDomain fails on that check.
     */
    public void validate() {
        Preconditions.checkArgument(StringUtils.isNoneBlank(action), "action不能为空");
        // The comparison is exact and case-sensitive, so only "get" skips the list checks; "GET"
        // still requires all six lists.
        if (!action.equals("get")) {
            // Only null is rejected, so an empty list passes and is sent as an empty JSON array.
            Preconditions.checkArgument(requestDomain != null, "requestDomain不能为空");
            Preconditions.checkArgument(wsRequestDomain != null, "wsRequestDomain不能为空");
            Preconditions.checkArgument(uploadDomain != null, "uploadDomain不能为空");
            Preconditions.checkArgument(downloadDomain != null, "downloadDomain不能为空");
            Preconditions.checkArgument(udpDomain != null, "udpDomain不能为空");
            Preconditions.checkArgument(tcpDomain != null, "tcpDomain不能为空");
        }
    }
}
