/*
 * Request body that pairs an action string with a list of domains sent under webviewdomain.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class SetWebViewDomainReq {
    @JsonProperty("action")
    private String action;

    @JsonProperty("webviewdomain")
    private List<String> webViewDomain;


}
